/*
 * Renders each dated item as a bold 【type】 prefix followed by its display text. When the item has
 * a PDF link, an inline PDF icon and a blue underlined link label follow the text. The publish
 * time is reformatted into a year-month-day date. setTextContentOpenOrClose limits a text view to
 * three lines unless its layout position is in the expanded list, and can rebuild the text from
 * the item's title.
 */
package com.raltaren.laohucaijing.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.base.commonlibrary.utils.AppTimeUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateBean;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HomeDateListItemAdapter extends BaseQuickAdapter<HomeDateBean, BaseViewHolder> {
    private float screenWidth;
    private Context mContext;
    /**
     * Layout positions whose text is shown in full; every other position is limited to three
     * lines.
     */
    private List<Integer> integers = new ArrayList<>();
    /**
     * Replaced as a whole reference by setAlreadyLookData.
     */
    private Set<String> alreadyLookData;
    private AppTimeUtils timeUtils = AppTimeUtils.INSTANCE;

    public HomeDateListItemAdapter(Context context, int layoutResId) {
        super(layoutResId);
        mContext = context;
        // The screen width is read once, at construction.
        this.screenWidth = DeviceUtils.getScreenWidth(mContext);
    }



    /**
     * 设置全文/关闭
     */
    private void setTextContentOpenOrClose(int tag, BaseViewHolder helper, HomeDateBean item, TextView txtContent) {
        // Keyed by layout position, so the expanded state follows the row's position rather than
        // the item.
        if (integers.contains(helper.getLayoutPosition())) {
            txtContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            txtContent.setMaxLines(3);
        }
        // Tag 1 only applies the line limit and keeps the current text. Any other tag rebuilds the
        // text from the title.
        if (tag == 1) {
            return;
        }
        //提取标题
        SpannableStringBuilder mContent = new SpannableStringBuilder();
        // Without a title, the text view receives an empty builder and shows nothing.
        if (!TextUtils.isEmpty(item.getTitle())) {
            mContent.append(item.getTitle());
            // Both spans cover exactly the title's characters.
            mContent.setSpan(new TypefaceSpan("sans-serif-medium"), 0, item.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContent.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_666666)), 0, item.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        item.getContent();
        txtContent.setText(mContent);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeDateBean item) {
        TextView view = helper.getView(R.id.textView);

        //【类型】标题，有PDF时附加查看原文链接
        if (null != item) {
            // Without a PDF link, only the prefix is styled. Its length includes both brackets, so
            // type "AB" gives "【AB】" with a span over 0..4.
            if (TextUtils.isEmpty(item.getPdfUrl())) {

                String maskType = "【" + item.getTypeDesc() + "】";
                String maskTitle = item.getShowText();
                SpannableString spannableString = new SpannableString(maskType + maskTitle);
                spannableString.setSpan(new TypefaceSpan("sans-serif-black"), 0, maskType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spannableString);

            } else {
                String maskType = "【" + item.getTypeDesc() + "】";
                String maskTitle = item.getShowText();
                String mPDF = "[icon]查看PDF原文";

                SpannableString spannableString = new SpannableString(maskType + maskTitle + mPDF);
                // Offsets index into the joined text: the 6-character "[icon]" placeholder follows
                // the title, and the next 7 characters are the link label. For example, a prefix
                // of length 4 and a title of length 10 put the icon at 14..20 and the label at
                // 20..27, the end of the string.
                int start = maskType.length() + maskTitle.length() + 6;
                int end = maskType.length() + maskTitle.length() + 6 + 7;

                //用PDF图标替换标题后的"[icon]"占位
                Drawable pdfIcon = QMUIDrawableHelper.getVectorDrawable(mContext, R.mipmap.icon_pdf);
                // The minimum width is used for both bounds, so the icon is drawn as a square.
                pdfIcon.setBounds(0, 0, pdfIcon.getMinimumWidth(), pdfIcon.getMinimumWidth());

                spannableString.setSpan(new TypefaceSpan("sans-serif-black"), 0, maskType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The image span covers the placeholder, so the icon is drawn in place of
                // "[icon]".
                spannableString.setSpan(new QMUIAlignMiddleImageSpan(pdfIcon, -100, 2.2f), maskType.length() + maskTitle.length(), start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_378EE1)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spannableString);

            }
            //发布时间
            String publishTime = item.getPublishTime();
            if (!TextUtils.isEmpty(publishTime)) {
                // Publish times shorter than 8 characters are skipped and the time view is left as
                // it is.
                if (publishTime.length() >= 8) {
                    // The input is parsed as yyyy-MM-dd HH:mm:ss and shown as year, month and day
                    // with Chinese unit characters.
                    helper.setText(R.id.txt_time_ms, timeUtils.showDataTampShowData(item.getPublishTime(),"yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日"));
                }
            }

        }

    }

    /**
     * Stores the given set by reference; no copy is made.
     */
    public void setAlreadyLookData(Set<String> alreadyLookData) {
        this.alreadyLookData = alreadyLookData;
    }

}
