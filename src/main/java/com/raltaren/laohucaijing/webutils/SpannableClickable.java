/*
 * Base ClickableSpan that draws its text in one colour with no underline and no shadow, and leaves
 * onClick to subclasses such as the anonymous spans in UrlUtils. The no-argument constructor looks
 * up a colour resource through the application, while the other takes a ready colour value.
 */
package com.raltaren.laohucaijing.webutils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.base.commonlibrary.utils.Utils;
import com.raltaren.laohucaijing.R;

/**
 * 可点击文本的基类
 */
public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {
    /**
     * 内部文本的颜色ID，非最终颜色值
     */
    private int DEFAULT_COLOR_ID = R.color.color_378EE1;
    private int textColor;

    public SpannableClickable() {
        // The resource is resolved once per span at construction, so later theme or resource
        // changes do not affect it.
        textColor = Utils.getApp().getResources().getColor(DEFAULT_COLOR_ID);
    }

    /**
     * 设置文本字体颜色
     */
    public SpannableClickable(int textColor) {
        // Expects a final ARGB colour value, not a resource id like DEFAULT_COLOR_ID.
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // ClickableSpan's own updateDrawState applies the link colour and an underline; the
        // settings below override both, so they must stay after this call.
        super.updateDrawState(paint);
        //设置文本的字体颜色
        paint.setColor(textColor);
        //是否设置文本背景的下划线
        paint.setUnderlineText(false);//取消下划线
        //清除设置的任何阴影层
        paint.clearShadowLayer();
    }
}
