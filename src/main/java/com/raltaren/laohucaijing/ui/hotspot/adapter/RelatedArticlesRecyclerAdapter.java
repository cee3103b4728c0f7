/*
 * Binds news items to article rows: title, an author or product label, publish date, view count, a
 * rounded thumbnail, and a title colour that marks articles already read. fromPageType is fixed at
 * construction and turns the author slot off when it is 1. setArticleLookedData only stores the
 * set of read news ids, which convert checks on each bind. Title colours therefore change only
 * when rows are rebound.
 */
package com.raltaren.laohucaijing.ui.hotspot.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.base.commonlibrary.utils.AppTimeUtils;
import com.base.commonlibrary.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.news.bean.NewsBean;
import com.raltaren.laohucaijing.utils.ExtKt;

import java.util.Set;

public class RelatedArticlesRecyclerAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private Context context;
    private AppTimeUtils appTimeUtils;
    private Set<String> articleLookedData;
    /**
     * Stays 0 through the first constructor. A value of 1 hides the author slot and keeps the
     * product-name label below from replacing it.
     */
    private int fromPageType = 0;

    public RelatedArticlesRecyclerAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        appTimeUtils = AppTimeUtils.INSTANCE;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsBean data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getTitle())) {
                holder.setText(R.id.txt_title, data.getTitle());
            }
            if (fromPageType == 1) {
                holder.setGone(R.id.txt_author, false);
            } else if (!TextUtils.isEmpty(data.getUName())) {
                holder.setVisible(R.id.txt_author, true);
                holder.setText(R.id.txt_author, data.getUName());
                holder.setTextColor(R.id.txt_author, context.getResources().getColor(R.color.color_999999));
            } else {
                holder.setGone(R.id.txt_author, false);
            }

            // Runs after the author branch and overrides it. When isType is "2" and a product name
            // exists, the slot shows the product name in blue instead of the user name. It is also
            // registered as a clickable child view, so taps reach the adapter's item-child click
            // listener.
            if (fromPageType != 1 && !TextUtils.isEmpty(data.getIsType()) && TextUtils.equals(data.getIsType(), "2") && !TextUtils.isEmpty(data.getProductName())) {
                holder.setVisible(R.id.txt_author, true);
                holder.setText(R.id.txt_author, data.getProductName());
                holder.setTextColor(R.id.txt_author, context.getResources().getColor(R.color.color_378EE1));
                holder.addOnClickListener(R.id.txt_author);
            }

            if (!TextUtils.isEmpty(data.getPublishTime())) {
                // Parses the timestamp using the full date-time pattern and reformats it as a
                // dot-separated date with no time part.
                String publishTime = appTimeUtils.showDataTampShowData(data.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
                holder.setText(R.id.txt_date, publishTime);
            }

            // In this library's holder, setGone with false sets the view to GONE and with true
            // makes it visible. A zero count hides the counter; any other value is formatted by
            // ExtKt.getClickAmount.
            if (data.getClickAmount() != 0) {
                holder.setGone(R.id.txt_number_viewers, true);
                holder.setText(R.id.txt_number_viewers, ExtKt.getClickAmount(data.getClickAmount()));
            } else {
                holder.setGone(R.id.txt_number_viewers, false);
            }

            ImageView imageThumbnail = holder.getView(R.id.image_thumbnail);
            ImageUtils.INSTANCE.setContent(context)
                    .loadRoundRoundImage(data.getImages(),
                            imageThumbnail, R.mipmap.ic_news_thumbnail_default,
                            R.mipmap.ic_news_thumbnail_default, 3);

            // News ids are compared as strings, so the set must hold String.valueOf of each id. A
            // null set leaves every title in the darker unread colour.
            if (articleLookedData != null && articleLookedData.contains(String.valueOf(data.getNewsId()))) {
                holder.setTextColor(R.id.txt_title, context.getResources().getColor(R.color.color_999999));
            } else {
                holder.setTextColor(R.id.txt_title, context.getResources().getColor(R.color.color_333333));
            }
        }

    }

    public void setArticleLookedData(Set<String> articleLookedData) {
        this.articleLookedData = articleLookedData;
    }

    public RelatedArticlesRecyclerAdapter(Context context, int layoutResId, int fromPageType) {
        super(layoutResId);
        this.context = context;
        appTimeUtils = AppTimeUtils.INSTANCE;
        this.fromPageType = fromPageType;
    }
}
