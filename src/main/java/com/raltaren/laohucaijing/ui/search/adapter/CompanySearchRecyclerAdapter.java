/*
 * Renders one company search result per row, with the first match of the current search text shown
 * in red inside the company name. The other fields (code, registered capital, listing date, legal
 * person) are copied into their views only when non-empty. setSeachContent must be called with
 * non-null text before any row with a name is bound, because Pattern.quote cannot take null.
 */
package com.raltaren.laohucaijing.ui.search.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.base.commonlibrary.utils.AppTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompanySearchRecyclerAdapter extends BaseQuickAdapter<CompanySearchBean, BaseViewHolder> {

    /**
     * Search text to highlight; it is shared by every row and read on each bind.
     */
    String seachContent;

    public CompanySearchRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder providerViewHolder, CompanySearchBean companyBean) {

        if (!TextUtils.isEmpty(companyBean.getCompanyName())) {

            // Pattern.quote makes the search text match literally and Matcher.quoteReplacement
            // keeps any $ or \ in the replacement literal. Only the first match is wrapped: "Alpha
            // Tech" with search "Tech" becomes "Alpha <font color='#FF2828'>Tech</font>". If the
            // search text is absent, the name is shown unchanged.
            providerViewHolder.setText(R.id.txt_companyName, Html.fromHtml(companyBean.getCompanyName().replaceFirst(Pattern.quote(seachContent), Matcher.quoteReplacement("<font color='#FF2828'>" + seachContent + "</font>"))));
        }
        if (!TextUtils.isEmpty(companyBean.getGpdm())) {
            providerViewHolder.setText(R.id.txt_companycode, companyBean.getGpdm());
        }
        if (!TextUtils.isEmpty(companyBean.getRegistrationCost())) {
            providerViewHolder.setText(R.id.text_registered_capital, companyBean.getRegistrationCost());
        }
        if (!TextUtils.isEmpty(companyBean.getEstablishmentTime())) {
            // The listing time is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "yyyy-MM-dd", so
            // "2020-01-02 09:30:00" appears as "2020-01-02".
            providerViewHolder.setText(R.id.text_time_market, AppTimeUtils.INSTANCE.showDataTampShowData(companyBean.getListedTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        if (!TextUtils.isEmpty(companyBean.getLegalPerson())) {
            providerViewHolder.setText(R.id.text_Legal_person, companyBean.getLegalPerson());
        }

    }

    public void setSeachContent(String seachContent) {
        this.seachContent = seachContent;
    }
}
