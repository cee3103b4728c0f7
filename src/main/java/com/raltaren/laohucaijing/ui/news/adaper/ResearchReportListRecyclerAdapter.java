/*
 * Fills one research-report row: the title, the publish time reformatted to the date-only pattern,
 * and up to three tags from the item's nested list. The base adapter calls convert for each bind.
 * It first hides every tag view and then shows only the tags whose name is non-empty. Click
 * listeners are registered on the right image block and on the left tag. The adapter's item-child
 * click listener receives those clicks and decides what to open.
 */
package com.raltaren.laohucaijing.ui.news.adaper;

import android.content.Context;
import android.text.TextUtils;

import com.base.commonlibrary.utils.AppTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.constans.AppConstans;
import com.raltaren.laohucaijing.ui.news.bean.ResearchReportItemBean;

import java.util.List;

/**
 * Binds one research report row. Views are recycled by the base adapter. The tag, mark and author
 * views are hidden before each bind, but an empty title or time is not reset, so a reused row can
 * keep that text from an earlier item.
 */
public class ResearchReportListRecyclerAdapter extends BaseQuickAdapter<ResearchReportItemBean, BaseViewHolder> {
    private Context context;
    private AppTimeUtils timeUtils;

    public ResearchReportListRecyclerAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
        timeUtils = AppTimeUtils.INSTANCE;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResearchReportItemBean item) {

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.txt_title, item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getPublishTime())) {
            // Converts from the full date-time input pattern to an output pattern with no
            // time-of-day fields, so the row shows only the date.
            helper.setText(R.id.txt_release_time, timeUtils.showDataTampShowData(item.getPublishTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
        }
        // In this adapter library, setGone(id, false) sets the view to GONE. All four tag views
        // start hidden on every bind, so a recycled row never shows tags left over from the
        // previous item.
        helper.setGone(R.id.txt_make_left, false)
                .setGone(R.id.txt_mark_top, false)
                .setGone(R.id.txt_mark_buttom, false)
                .setGone(R.id.txt_Author, false);
        if (item.getList() != null) {
            List<ResearchReportItemBean.ListBean> listBean = item.getList();
            // Only a list of exactly three entries is drawn: index 0 is the left tag, index 1 the
            // two-line mark, index 2 the author. Any other size leaves the tag views hidden.
            if (listBean.size() == 3) {
                if (listBean.get(1) != null) {
                    ResearchReportItemBean.ListBean listBean1 = listBean.get(1);
                    if (!TextUtils.isEmpty(listBean1.getName())) {
                        // The mark name is split over two short lines. A name of at most 2
                        // characters goes on top only. "ABC" becomes "AB" and "C", and "ABCD"
                        // becomes "AB" and "CD". A 6-character name keeps only characters 0–1 and
                        // 2–3, and the last two are dropped.
                        if (listBean1.getName().length() <= 2) {
                            helper.setVisible(R.id.txt_mark_top, true);
                            helper.setGone(R.id.txt_mark_buttom, false);
                            helper.setText(R.id.txt_mark_top, listBean1.getName());
                        } else {
                            if (listBean1.getName().length() > 2 && listBean1.getName().length() <= 4) {
                                helper.setVisible(R.id.txt_mark_top, true);
                                helper.setVisible(R.id.txt_mark_buttom, true);
                                helper.setText(R.id.txt_mark_top, listBean1.getName().substring(0, 2));
                                helper.setText(R.id.txt_mark_buttom, listBean1.getName().substring(2, listBean1.getName().length()));
                            } else {
                                helper.setVisible(R.id.txt_mark_top, true);
                                helper.setVisible(R.id.txt_mark_buttom, true);
                                helper.setText(R.id.txt_mark_top, listBean1.getName().substring(0, 2));
                                helper.setText(R.id.txt_mark_buttom, listBean1.getName().substring(2, 4));
                            }

                        }
                        // The right image block is clickable only when the middle entry has a
                        // name. Without one, no listener is added for it in this bind.
                        helper.addOnClickListener(R.id.lin_right_image);
                    } else {
                        helper.setGone(R.id.txt_mark_top, false);
                        helper.setGone(R.id.txt_mark_buttom, false);
                    }
                }
                if (listBean.get(0) != null) {
                    ResearchReportItemBean.ListBean listBean1 = listBean.get(0);
                    if (!TextUtils.isEmpty(listBean1.getName())) {
                        helper.setGone(R.id.txt_make_left, true);
                        helper.setText(R.id.txt_make_left, listBean1.getName() );
                        // Type membership in the shared blueBgType collection picks the style. A
                        // match gives blue text on the 4dp shape. Any other type gives grey text
                        // on the 8dp grey shape.
                        if (AppConstans.blueBgType.contains(listBean1.getType())) {
                            helper.setTextColor(R.id.txt_make_left, context.getResources().getColor(R.color.color_378EE1))
                                    .setBackgroundRes(R.id.txt_make_left, R.drawable.shape_359ffb_4dp);
                        } else {
                            helper.setTextColor(R.id.txt_make_left, context.getResources().getColor(R.color.color_999999))
                                    .setBackgroundRes(R.id.txt_make_left, R.drawable.shape_999999_8dp);
                        }
                    }
                    // This listener is added whenever entry 0 is non-null, even when its name is
                    // empty and the view therefore stays hidden.
                    helper.addOnClickListener(R.id.txt_make_left);

                }
                if (listBean.get(2) != null) {
                    ResearchReportItemBean.ListBean listBean1 = listBean.get(2);
                    if (!TextUtils.isEmpty(listBean1.getName())) {
                        // The author tag always uses the grey 8dp background. Unlike the left tag,
                        // it gets no type-based styling and no click listener.
                        helper.setGone(R.id.txt_Author, true);
                        helper.setText(R.id.txt_Author, listBean1.getName())
                                .setBackgroundRes(R.id.txt_Author, R.drawable.shape_999999_8dp);
                    }
                }


            }

        }


    }
}
