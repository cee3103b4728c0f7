/*
 * A RecyclerView adapter that renders flash-news rows: the collection icon, an optional
 * related-chart image, a time header, the click count, the content text, the publish time and a
 * strip of tags. Expansion state is kept outside the rows, in `integers`, as a list of newsIds.
 * Tapping the content toggles a row. Expanding shows all lines and the chart. Collapsing also
 * marks the item read, saves the read set through MMKV and restyles the text in read colours.
 * setAlreadyLookData must be called before any row is collapsed, because the collapse path adds to
 * that set. Tag and chart taps go to the NewsletterSearchListener, and the icon taps go to
 * BaseQuickAdapter's child-click listener.
 */
package com.raltaren.laohucaijing.ui.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.commonlibrary.utils.AppTimeUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ImageUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.listener.NewsletterSearchListener;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.column.bean.TagData;
import com.raltaren.laohucaijing.utils.ExtKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NewsletterRecyclerAdapter extends BaseQuickAdapter<NewsletterAndNewsBean, BaseViewHolder> {
    /**
     * Used for inflating tag views, reading colours and loading images.
     */
    private Context mContext;

    /**
     * May be null; every callback checks it first.
     */
    private NewsletterSearchListener adapterListener;
    /**
     * Read once in the constructor and used to size the chart image in each row.
     */
    private float screenWidth;
    /**
     * newsIds of expanded rows; a row is expanded when its item's newsId is in this list.
     */
    private List<String> integers = new ArrayList<>();
    //快讯已读的标签
    private Set<String> alreadyLookData;

    private AppTimeUtils timeUtils = AppTimeUtils.INSTANCE;

    /**
     * layoutResId is the row layout that BaseQuickAdapter inflates for every item.
     */
    public NewsletterRecyclerAdapter(Context context, int layoutResId,
                                     NewsletterSearchListener listener) {
        super(layoutResId);
        mContext = context;
        screenWidth = DeviceUtils.getScreenWidth(mContext);
        adapterListener = listener;
    }

    /**
     * A chart counts as present only when images, relationUrl and relationTitle are all non-empty
     * and imagesWidth is non-zero. The same four-part test appears in convert, initTag and
     * setTextContentOpenOrClose.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsletterAndNewsBean item) {
        ImageView image_relation_chart = helper.getView(R.id.image_relation_chart);
        if (item.isConcern()) {
            helper.setBackgroundRes(R.id.image_Collection, R.mipmap.ic_newsletter_already_collected);
        } else {
            helper.setBackgroundRes(R.id.image_Collection, R.mipmap.ic_newsletter_not_collected);
        }
        // Taps on this view reach the adapter's OnItemChildClickListener, not a listener set here.
        helper.addOnClickListener(R.id.image_Collection);
        // 关联图表
        if (!TextUtils.isEmpty(item.getImages()) && !TextUtils.isEmpty(item.getRelationUrl()) && !TextUtils.isEmpty(item.getRelationTitle())
                && item.getImagesWidth() != 0) {
            // The view height keeps a 67:36 ratio to the screen width. For example, 1080 gives
            // 1080 / 67 × 36 ≈ 580.3, stored as 580.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image_relation_chart.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) ((screenWidth / 67f) * 36f);
            image_relation_chart.setLayoutParams(params);

            // The crop height uses the same 67:36 ratio on the image's own width. For example, 670
            // gives 360.
            Float im_height = item.getImagesWidth() / 67f * 36f;

            // The URL query asks the image server for a centre crop of imagesWidth by im_height,
            // so the fetched picture already matches the view's ratio.
            String imageUrl = String.format("%s?x-oss-process=image/crop,w_%d,h_%d,g_center",
                    item.getImages(), item.getImagesWidth(), im_height.intValue());

            // The default thumbnail serves as both placeholder and error image; 3 is the rounding
            // argument.
            ImageUtils.INSTANCE.setContent(mContext).loadRoundRoundImage(imageUrl,
                    image_relation_chart, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default,
                    3);
            helper.addOnClickListener(R.id.image_relation_chart);
        } else {
            // For BaseViewHolder, setGone(id, false) means GONE; only an expanded row with a
            // complete chart turns this block back on.
            helper.setGone(R.id.rel_relation_chart, false);
        }
        if (!TextUtils.isEmpty(item.getHeadTime())) {
            // The first row never shows its header or its top line, even when it has a headTime.
            // setVisible(false) makes a view INVISIBLE, so it still takes up space.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.line_top, false);
                helper.setGone(R.id.txt_head, false);
            } else {
                helper.setVisible(R.id.txt_head, true);
                helper.setText(R.id.txt_head, item.getHeadTime());
                helper.setVisible(R.id.line_top, false);
            }
        } else {
            // Without a headTime, the row shows the divider line and no header.
            helper.setVisible(R.id.line_top, true);
            helper.setGone(R.id.txt_head, false);
        }
        helper.setText(R.id.txt_clickAmount, ExtKt.getClickAmount(item.getClickAmount()));
        //快讯内容
        TextView newsletter_content = helper.getView(R.id.txt_newsletter_content);
        // Type 0 is the first render: it applies the row's current expand state and builds the
        // styled text.
        setTextContentOpenOrClose(0, helper, item, image_relation_chart, newsletter_content);
        // The listener is replaced on every bind, so it always acts on the item currently shown in
        // this holder.
        newsletter_content.setOnClickListener(v -> {
            // Taps that come too soon after the previous one are ignored, so one double tap does
            // not expand and then collapse the row.
            if (DeviceUtils.isFastDoubleClick()) {
                return;
            }

            // Collapsing goes through the read path: the id leaves the expanded list, and the
            // shared read set is updated and saved whole under "newsletter_looked_data". Type 2
            // then rebuilds the text in read colours.
            if (integers.contains(item.getNewsId())) {
                integers.remove(item.getNewsId());
                alreadyLookData.add(String.valueOf(item.getNewsId()));
                item.setAlreadyLooked(true);
                MMKVUtils.INSTANCE.encode("newsletter_looked_data", alreadyLookData);
                setTextContentOpenOrClose(2, helper, item, image_relation_chart, newsletter_content);
            } else {
                // Expanding uses type 1, which only changes line count and chart visibility and
                // keeps the current text.
                integers.add(item.getNewsId());
                setTextContentOpenOrClose(1, helper, item, image_relation_chart, newsletter_content);
            }
        });

        if (!TextUtils.isEmpty(item.getPublishTime())) {
            // Values shorter than 8 characters leave txt_time_ms as it was. Longer ones are parsed
            // as "yyyy-MM-dd HH:mm:ss" and shown as hour and minute, so a time of 09:05:30 shows
            // 09:05.
            if (item.getPublishTime().length() >= 8) {
                String toData = timeUtils.showDataTampShowData(item.getPublishTime(),
                        "yyyy-MM-dd HH:mm:ss", "HH:mm");
                helper.setText(R.id.txt_time_ms, toData);
            }
        }

        // The tag strip appears when the row has at least one tag or a complete chart, since the
        // chart also adds an entry to the strip.
        if ((item.getList() != null && item.getList().size() > 0) || (!TextUtils.isEmpty(item.getImages())
                && !TextUtils.isEmpty(item.getRelationUrl()) && !TextUtils.isEmpty(item.getRelationTitle())
                && item.getImagesWidth() != 0)) {
            LinearLayout new_lin_tag_list = helper.getView(R.id.lin_tag);
            new_lin_tag_list.setVisibility(View.VISIBLE);
            initTag(new_lin_tag_list, item);
        } else {
            helper.setGone(R.id.lin_tag, false);
        }
        helper.addOnClickListener(R.id.ll_stick_share);

        helper.addOnClickListener(R.id.image_Collection);
    }

    /**
     * The strip is cleared first, because recycled rows would otherwise keep the views added for
     * an earlier item. Tag entries come first, then at most one chart entry.
     */
    private void initTag(LinearLayout new_lin_tag_list, NewsletterAndNewsBean item) {
        new_lin_tag_list.removeAllViews();

        // item.getList() may be null when only a complete chart is present; then no tags are
        // added.
        if (item.getList() != null) for (TagData tag : item.getList()) {
            // Inflating with no parent drops the root's layout_ attributes from the XML; addView
            // then gives the view LinearLayout's default params.
            View newsView = LayoutInflater.from(mContext).inflate(R.layout.add_view_newsletter_tag, null);
            TextView textTag = newsView.findViewById(R.id.text_tag);
            textTag.setText(tag.getName());
            // Each tag view captures its own TagData, so a tap reports that tag through commonTag.
            newsView.setOnClickListener(v -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (adapterListener != null) {
                        adapterListener.commonTag(tag);
                    }
                }
            });
            new_lin_tag_list.addView(newsView);
        }

        //关联图标
        if (!TextUtils.isEmpty(item.getImages()) && !TextUtils.isEmpty(item.getRelationUrl())
                && !TextUtils.isEmpty(item.getRelationTitle())
                && item.getImagesWidth() != 0) {
            View newsView = LayoutInflater.from(mContext).inflate(R.layout.add_view_newsletter_map, null);
            // A tap on the chart entry passes the whole item to relationChartTag.
            newsView.setOnClickListener(v -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (adapterListener != null) {
                        adapterListener.relationChartTag(item);
                    }
                }
            });
            new_lin_tag_list.addView(newsView);
        }
    }

    /**
     * The adapter adds to this same set object when a row collapses and writes it back to MMKV, so
     * the caller's set sees each change.
     */
    public void setAlreadyLookData(Set<String> look) {
        alreadyLookData = look;
    }

    /**
     * type is 0 for the first render, 1 for expand and 2 for collapse. For all three, layout
     * follows whether newsId is in `integers`, and only types 0 and 2 rebuild the spanned text. An
     * expanded row shows every line, plus the chart block if the chart is complete. A collapsed
     * row is capped at 3 lines.
     */
    private void setTextContentOpenOrClose(int type, BaseViewHolder helper,
                                           NewsletterAndNewsBean item,
                                           ImageView image_relation_chart,
                                           TextView newsletter_content) {
        if (integers.contains(item.getNewsId())) {
            newsletter_content.setMaxLines(Integer.MAX_VALUE);
            if ((!TextUtils.isEmpty(item.getImages()) && !TextUtils.isEmpty(item.getRelationUrl()) && !TextUtils.isEmpty(item.getRelationTitle()) && item.getImagesWidth() != 0)) {
                helper.setGone(R.id.rel_relation_chart, true);
            } else {
                helper.setGone(R.id.rel_relation_chart, false);
            }
            // requireStatus "0" is set to "1" before calling addReadingNumber. Expanding again, or
            // re-binding the same item, therefore reports the read only once. Nothing is reported,
            // and the status stays "0", while the listener is null.
            if (TextUtils.equals("0", item.getRequireStatus()) && adapterListener != null){
                item.setRequireStatus("1");
                adapterListener.addReadingNumber(helper.getAdapterPosition(), item.getNewsId());
            }
        } else {
            newsletter_content.setMaxLines(3);
            // The chart is hidden on collapse only when images is non-empty; otherwise convert
            // already hid it.
            if (!TextUtils.isEmpty(item.getImages())) {
                helper.setGone(R.id.rel_relation_chart, false);
            }
        }

        // An expanded row keeps the text built at bind time or at the last collapse.
        if (type == 1) return;

        SpannableStringBuilder spannableSb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.getTitle())) {
            spannableSb.append(item.getTitle());

            // The title is always medium weight. Its colour is color_666666 once the item has been
            // read and black before that.
            if (item.isAlreadyLooked()) {
                spannableSb.setSpan(new TypefaceSpan("sans-serif-medium"), 0,
                        item.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableSb.setSpan(new ForegroundColorSpan(
                                mContext.getResources().getColor(R.color.color_666666)), 0
                        , item.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableSb.setSpan(new TypefaceSpan("sans-serif-medium"), 0,
                        item.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableSb.setSpan(new ForegroundColorSpan(
                                mContext.getResources().getColor(R.color.black)), 0
                        , item.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //内容无<Br/>标签
        String newsContent = item.getContent().replace("<br/>", "");
        // contentStart is the title's length, or 0 when there is no title. For example, title "AB"
        // and content "xyz" give content spans from 2 to 5.
        if (!TextUtils.isEmpty(newsContent)) {
            int contentStart = spannableSb.length();
            spannableSb.append(newsContent);
            // imId "1" styles the content like a title. imId "2" colours the whole text, title
            // included, in the color_F26868 or color_FF4040 family. Any other imId, or none,
            // colours only the content, by read state.
            if (!TextUtils.isEmpty(item.getImId())) {
                if (TextUtils.equals("1", item.getImId())) {
                    // imId "1" makes the content medium weight like the title; the spans start
                    // after the title, if any.
                    spannableSb.setSpan(new TypefaceSpan("sans-serif-medium"), contentStart, spannableSb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (item.isAlreadyLooked()) {
                        spannableSb.setSpan(new ForegroundColorSpan(
                                        mContext.getResources().getColor(R.color.color_666666)), contentStart
                                , spannableSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableSb.setSpan(new ForegroundColorSpan(
                                        mContext.getResources().getColor(R.color.black)), contentStart
                                , spannableSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (TextUtils.equals("2", item.getImId())) {
                    if (item.isAlreadyLooked()) {
                        spannableSb.setSpan(new ForegroundColorSpan(
                                        mContext.getResources().getColor(R.color.color_F26868)), 0
                                , spannableSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableSb.setSpan(new ForegroundColorSpan(
                                        mContext.getResources().getColor(R.color.color_FF4040)), 0
                                , spannableSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    if (item.isAlreadyLooked()) {
                        spannableSb.setSpan(new ForegroundColorSpan(
                                        mContext.getResources().getColor(R.color.color_666666)), contentStart
                                , spannableSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableSb.setSpan(new ForegroundColorSpan(
                                        mContext.getResources().getColor(R.color.black)), contentStart
                                , spannableSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                if (item.isAlreadyLooked()) {
                    spannableSb.setSpan(new ForegroundColorSpan(
                                    mContext.getResources().getColor(R.color.color_666666)), contentStart
                            , spannableSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableSb.setSpan(new ForegroundColorSpan(
                                    mContext.getResources().getColor(R.color.black)), contentStart
                            , spannableSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        newsletter_content.setText(spannableSb);
    }
}
