/*
 * Lists fund-type labels and colours the one matching the checked value blue, with every other
 * label dark grey.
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
 * 选择基金类型列表
 */

public class ChooseFundationTypeRecAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String checkedStr;
    private Context context;

    public ChooseFundationTypeRecAdapter(int layoutResId, @Nullable List<String> data, String checkedStr, Context context) {
        super(layoutResId, data);
        this.context=context;
        // A checked value of "0" is mapped to the label "全部", so that entry is highlighted. Any
        // other value must equal a label exactly to be highlighted.
        if(TextUtils.equals(checkedStr,"0")){
            this.checkedStr="全部";
        }else {
            this.checkedStr = checkedStr;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //选中项文字为蓝色
        if (TextUtils.equals(checkedStr, item)) {
            helper.setTextColor(R.id.textView, context.getResources().getColor(R.color.color_378EE1));
        } else {
            helper.setTextColor(R.id.textView, context.getResources().getColor(R.color.color_333333));
        }
        // Labels are shown unchanged; only their colour depends on selection.
        helper.setText(R.id.textView, item);
    }
}
