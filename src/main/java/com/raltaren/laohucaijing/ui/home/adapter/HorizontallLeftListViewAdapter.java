/*
 * A ListView adapter that shows each HorizontalLeftListBean as one row with its fund name and fund
 * code. getView inflates a row only when no recycled view is given, and keeps a ButterKnife-bound
 * ViewHolder in the view's tag so that recycled rows skip the view lookups.
 */
package com.raltaren.laohucaijing.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.CommonAdapter;
import com.raltaren.laohucaijing.bean.HorizontalLeftListBean;

public class HorizontallLeftListViewAdapter extends CommonAdapter<HorizontalLeftListBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its holder as its tag, so only new rows need
        // inflating and binding.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foundation_layout_left, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This runs for new and recycled rows alike, so every call shows the item at this
        // position.
        holder.bindView(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.txt_foundation_name)
        TextView txtFoundationName;
        @BindView(R.id.txt_foundation_code)
        TextView txtFoundationCode;


        /**
         * The fields are filled by the binding class for this holder, which throws if either id is
         * absent from the row layout.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindView(HorizontalLeftListBean item, int position) {
            // An empty name or code skips setText, so that TextView keeps whatever text it already
            // shows.
            if (!TextUtils.isEmpty(item.getFundName()))
                txtFoundationName.setText(item.getFundName());
            if (!TextUtils.isEmpty(item.getFundCode()))
                txtFoundationCode.setText(item.getFundCode());

        }
    }

}
