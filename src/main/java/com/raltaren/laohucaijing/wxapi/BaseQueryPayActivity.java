package com.raltaren.laohucaijing.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.utils.TUtil;

import java.util.Map;

/**
 * Base of the screens a payment returns to: layout, bound views and presenter, then
 * initPresenter, initView and loadData.
 */
public abstract class BaseQueryPayActivity<P extends BasePresenter> extends AppCompatActivity {
    public P mPresenter;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initPresenter();

    public abstract void loadData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = TUtil.getT(this, 0);
        initPresenter();
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * String, Boolean and Integer values go into the intent's extras; other values are left out.
     */
    public void startActivityMap(Class<?> clazz, Map<String, Object> map) {
        Intent intent = new Intent(this, clazz);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                intent.putExtra(entry.getKey(), (String) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), (Integer) value);
            }
        }
        startActivity(intent);
    }
}
