/*
 * Renders one person search result per row, with the first match of the current search text
 * highlighted in red in the name and the company shown below it. setSeachContent must supply
 * non-null text before rows with names are bound.
 */
package com.raltaren.laohucaijing.ui.search.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeopleSearchRecyclerAdapter extends BaseQuickAdapter<PeopleSearchBean, BaseViewHolder> {
    /**
     * Search text to highlight; it is shared by every row and must be set before binding.
     */
    String seachContent;

    public PeopleSearchRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder providerViewHolder, PeopleSearchBean peopleSearchBean) {

        if (!TextUtils.isEmpty(peopleSearchBean.getName())) {

            // Only the first literal match is wrapped in a red font tag before Html.fromHtml
            // parses the markup.
            providerViewHolder.setText(R.id.txt_people_name, Html.fromHtml(peopleSearchBean.getName().replaceFirst(Pattern.quote(seachContent), Matcher.quoteReplacement("<font color='#FF2828'>" + seachContent + "</font>"))));
        }
        if (!TextUtils.isEmpty(peopleSearchBean.getCompanyName())) {
            providerViewHolder.setText(R.id.txt_company, peopleSearchBean.getCompanyName());
        } else {
            providerViewHolder.setText(R.id.txt_company, "");
        }
    }

    public void setSeachContent(String seachContent) {
        this.seachContent = seachContent;
    }
}
