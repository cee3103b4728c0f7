/*
 * Lists condition strings, colouring the one equal to the checked string blue and the rest dark
 * grey. When a type is given, the year unit is appended to every label.
 */
package com.raltaren.laohucaijing.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;

import java.util.List;

/**
 * 选择条件列表
 */

public class ChooseConditionRecAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Compared with each raw item through TextUtils.equals. A null value matches no non-null item,
     * so nothing is highlighted.
     */
    private String checkedStr;
    private String type;
    private Context context;

    /**
     * Leaves type null, so labels are shown exactly as given.
     */
    public ChooseConditionRecAdapter(int layoutResId, @Nullable List<String> data, String checkedStr, Context context) {
        super(layoutResId, data);
        this.checkedStr = checkedStr;
        this.context = context;
        this.type = null;
    }

    /**
     * type 非空时在文字后加单位“年”
     */
    public ChooseConditionRecAdapter(int layoutResId, @Nullable List<String> data, String checkedStr, Context context, String type) {
        super(layoutResId, data);
        this.checkedStr = checkedStr;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //选中项文字为蓝色
        if (TextUtils.equals(checkedStr, item)) {
            helper.setTextColor(R.id.textView, context.getResources().getColor(R.color.color_378EE1));
        } else {
            helper.setTextColor(R.id.textView, context.getResources().getColor(R.color.color_333333));
        }
        // The highlight check above uses the raw item, so the checked string must be given without
        // the unit. For example, with a type set, item "3" is shown as "3年" and is highlighted
        // only when checkedStr is "3".
        helper.setText(R.id.textView,!TextUtils.isEmpty(type)?item + "年" : item);
    }
}
