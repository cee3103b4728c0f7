/*
 * Fills an AdapterView row by row from a list of ColumnBean themes, showing each theme's image,
 * title and followed state. Rows are recycled: a ViewHolder is created once for each inflated row,
 * kept in the row's tag, and bound again for every position shown. Tapping a row flips the item's
 * concern flag in place, updates the selected icon, and reports the id and new state to the
 * listener given to the constructor.
 */
package com.raltaren.laohucaijing.ui.theme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.commonlibrary.utils.ImageUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.CommonAdapter;
import com.raltaren.laohucaijing.listener.ThemeAttentionTopThemeSelectedListener;
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean;

public class ThemeAttentionTopThemeAdapter extends CommonAdapter<ColumnBean> {

    private Context mContext;
    private ImageUtils imageUtils;
    private ThemeAttentionTopThemeSelectedListener selectedListener;

    public ThemeAttentionTopThemeAdapter(Context mContext, ThemeAttentionTopThemeSelectedListener selectedListener) {
        this.mContext = mContext;
        // One ImageUtils instance, set up with the constructor's context, is shared by every row
        // for image loading.
        imageUtils = ImageUtils.INSTANCE.setContent(mContext);
        this.selectedListener = selectedListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so the layout is inflated with
        // attachToRoot false and its holder is stored in the tag. Otherwise the tag already holds
        // that view's holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_themeattentiontoptheme, parent, false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //数据开始绑定
        viewHolder.bindView(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.image_content)
        ImageView imageContent;
        @BindView(R.id.image_is_selected)
        ImageView imageisSelected;
        @BindView(R.id.text_theme_title)
        TextView textThemeTitle;
        private View mView;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            mView = v;
        }

        public void bindView(ColumnBean item, int position) {
            imageUtils.loadRoundRoundImage(item.getImages(), imageContent, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3);
            imageisSelected.setSelected(item.isConcern());
            textThemeTitle.setText(item.getProductName());
            // The click listener is replaced on every bind so that a recycled row acts on its
            // current item, not the one it showed before.
            mView.setOnClickListener(v -> {
                // The flag is changed on the bean itself, so the new state survives scrolling and
                // is what bindView shows when the row is bound again.
                item.setConcern(!item.isConcern());
                imageisSelected.setSelected(item.isConcern());
                // selectedListener may be null, and then a tap only changes the local state and
                // the icon.
                if (selectedListener != null) {
                    selectedListener.callBack(item.getId(), item.isConcern());
                }
            });
        }
    }
}
