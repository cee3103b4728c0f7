/*
 * Feeds one page of a paged grid of columns. The full list is shared by all pages, and each
 * adapter instance sees only the slice that starts at mIndex * mPargerSize. getCount gives the
 * slice length, and getItem, getItemId and getView add the same offset to the position. Tapping a
 * cell opens either a link screen through ExtKt.startActivityMap or the column details screen,
 * chosen by the column's type.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity;
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean;
import com.raltaren.laohucaijing.utils.ExtKt;

import java.util.HashMap;
import java.util.List;

public class MyGridViewAdpter extends BaseAdapter {
    private Context context;

    private List<ColumnBean> lists;
    /**
     * Together with mIndex this fixes the slice the adapter shows. Both are set once in the
     * constructor.
     */
    private int mPargerSize;// 每个页面数据数量
    private int mIndex;// 第几页


    public MyGridViewAdpter(Context context, List<ColumnBean> lists, int mIndex, int mPargerSize) {
        super();
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;

    }

    @Override
    public int getCount() {
        // A page is the last one when the list ends inside it. With 10 items and a page size of 4,
        // page 2 gives 10 <= 12, so it shows 10 - 8 = 2 cells. Page 0 gives 10 <= 4, which is
        // false, so it shows a full 4.
        if (lists.size() <= (mIndex + 1) * mPargerSize) {
            // 最后一页
            return lists.size() - mIndex * mPargerSize;

        } else {
            return mPargerSize;
        }
    }

    @Override
    public ColumnBean getItem(int item) {
        return lists.get(item + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the full list, so ids stay distinct across pages.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_snaphelp_new, null);
            viewHolder.theme_title = view.findViewById(R.id.theme_title);
            viewHolder.theme_desc_text = view.findViewById(R.id.theme_desc_text);
            viewHolder.theme_bgImage = view.findViewById(R.id.vip_theme_bg_image);
            viewHolder.ico_img = view.findViewById(R.id.ico_img);
            view.setTag(viewHolder);

        } else {
            // 缓存的view
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Same offset as getItem, so position 0 on page 1 with a page size of 4 reads list item 4.
        int index = position + mIndex * mPargerSize;
        ColumnBean column = lists.get(index);
        viewHolder.theme_title.setText(column.getTitle() + "");
        Glide.with(context).load(column.getImages()).into(viewHolder.ico_img);
        viewHolder.theme_desc_text.setText(column.getDescr());

        // The listener is set on every bind because a recycled view must act for the column it now
        // shows, which is captured as column.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 builds a parameter map with the link, title and description and hands it
                // to ExtKt.startActivityMap. The context is cast to Activity there, so the adapter
                // must be built with an Activity.
                if (column.getType() == 2) {
                    HashMap param = new HashMap();
                    param.put("url", column.getLinkUrl());
                    param.put("isShow", "true");
                    param.put("title", column.getTitle());
                    param.put("content", column.getDescr());
                    ExtKt.startActivityMap((Activity) context, param);
                } else {
                    Intent intent1 = new Intent(context, MemBerColumnDetailsActivity.class);
                    // Any other type opens MemBerColumnDetailsActivity, with the column id passed
                    // as the String extra "themeid".
                    intent1.putExtra("themeid", column.getId() + "");
                    context.startActivity(intent1);
                }

            }
        });
        return view;
    }

    static class ViewHolder {
        private TextView theme_title;
        private TextView theme_desc_text;
        private ImageView theme_bgImage;
        private ImageView ico_img;
    }
}
