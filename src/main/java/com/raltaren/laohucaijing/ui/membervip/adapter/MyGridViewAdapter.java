/*
 * Shows hot-search stocks in a grid, one cell per list entry, each with the stock name and a code
 * with its "SZ" and "SH" text removed. getCount and getItem read the list passed to the
 * constructor directly, so later changes to that list appear once the adapter is notified. getView
 * reuses recycled cells through a ViewHolder kept in each view's tag.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.membervip.bean.HotSearchBean;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

    private Context context;

    List<HotSearchBean.ManyBean> hotSearchItems;
    public MyGridViewAdapter(Context context, List<HotSearchBean.ManyBean> hotSearchItems) {
        super();
        this.context = context;
        this.hotSearchItems = hotSearchItems;
    }

    @Override
    public int getCount() {
        return hotSearchItems.size();
    }

    @Override
    public Object getItem(int position) {
        return hotSearchItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new cell is inflated only when no recycled view is offered. Its two text views are
        // cached in the tag, so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_kline_name_code, null);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_code = view.findViewById(R.id.tv_code);
            view.setTag(viewHolder);

        } else {
            // 缓存的view
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_name.setText(hotSearchItems.get(position).getStockName());
        String code = hotSearchItems.get(position).getStockCode();
        // replace removes every occurrence, not only a prefix. "SZ000001" becomes "000001" here.
        // "SH600000" passes this call unchanged and becomes "600000" at the next one.
        code = code.replace("SZ","");
        code = code.replace("SH","");
        viewHolder.tv_code.setText(code);
        return view;
    }

    static class ViewHolder {
        private TextView tv_name;
        private TextView tv_code;
    }
}
