/*
 * Renders each relationship entry as a row that shows its relation name and one tag view per
 * company. convert sets the name, clears the row's tag container, and passes the company string to
 * addCompanyName only when it is non-empty. addCompanyName splits that comma-joined string and
 * inflates a tag_company_child view for each part.
 */
package com.raltaren.laohucaijing.ui.hotspot.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotCharacterDetailsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotsPotCharacterDetailsRelationshipCircleAdapter extends BaseQuickAdapter<HotsPotCharacterDetailsBean.ListBean, BaseViewHolder> {

    private Context context;

    public HotsPotCharacterDetailsRelationshipCircleAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Splits on every comma, so "A,B" yields two tags, A and B. String.split drops trailing empty
     * pieces, so "A," gives one tag, but a leading or doubled comma yields a tag with empty text.
     * The caller already rejects null and empty input; null would throw on contains here, and an
     * empty string would add one blank tag.
     */
    private void addCompanyName(LinearLayout llCompanyNames, String companyName) {
        llCompanyNames.removeAllViews();
        List<String> companyNameList = new ArrayList<>();
        if (companyName.contains(",")) {
            companyNameList.addAll(Arrays.asList(companyName.split(",")));
        } else {
            companyNameList.add(companyName);
        }
        for (String name : companyNameList) {
            View tagTlve = LayoutInflater.from(context)
                    .inflate(R.layout.tag_company_child, null);
            TextView tagTxtName = tagTlve.findViewById(R.id.txt_company_name);
            tagTxtName.setText(name);
            llCompanyNames.addView(tagTlve);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, HotsPotCharacterDetailsBean.ListBean bean) {
        holder.setText(R.id.txt_relationName, bean.getRelationName());
        LinearLayout llCompanyNames = (LinearLayout) holder.getView(R.id.lin_companyNames);
        // Old tags are cleared first so that, when the company string is empty or null, a recycled
        // row does not keep showing the previous item's companies.
        llCompanyNames.removeAllViews();
        if (!TextUtils.isEmpty(bean.getCompanyNames())) {
            addCompanyName(llCompanyNames, bean.getCompanyNames());
        }
    }
}
