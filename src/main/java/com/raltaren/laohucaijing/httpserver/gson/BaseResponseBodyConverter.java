/*
 * Retrofit converter that unwraps the server's JSON envelope. A code of 200 returns the "data"
 * field parsed by the Gson type adapter. Any other code throws BaseException with the "msg" text
 * and that code. Text that is not valid JSON throws BaseException with code 1001, and the body is
 * closed in every case.
 */
package com.raltaren.laohucaijing.httpserver.gson;

import com.base.commonlibrary.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.raltaren.laohucaijing.base.BaseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class BaseResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private Gson gson;

    BaseResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is read once here and reused for parsing and
        // logging.
        String jsonString = value.string();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            LogUtil.d("数据请求返回 - jsonstring = " + jsonString);
            // optInt returns 0 when "code" is missing or not numeric, so such a reply throws
            // BaseException with code 0.
            int code = jsonObject.optInt("code");
            if (code != 200) {
                String messString = jsonObject.optString("msg");
                throw new BaseException(messString, code);
            } else {
                String data = jsonObject.optString("data");
                return adapter.fromJson(data.trim());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new BaseException("解析数据失败", 1001);
        } finally {
            // Runs after a successful return and after either thrown exception.
            value.close();
        }
    }
}
