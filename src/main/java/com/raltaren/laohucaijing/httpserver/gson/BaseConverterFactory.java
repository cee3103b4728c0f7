/*
 * Gives Retrofit one converter for every response type: a Gson adapter for the declared type,
 * wrapped in BaseResponseBodyConverter. All of them share the single Gson made in create().
 */
package com.raltaren.laohucaijing.httpserver.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every reply through BaseResponseBodyConverter, which unwraps the server's envelope.
 */
public class BaseConverterFactory extends Converter.Factory {
    private final Gson gson;

    private BaseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static BaseConverterFactory create() {
        return new BaseConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // It returns a converter for every type it is asked about, so Retrofit never consults a
        // response converter factory added after this one.
        return new BaseResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
