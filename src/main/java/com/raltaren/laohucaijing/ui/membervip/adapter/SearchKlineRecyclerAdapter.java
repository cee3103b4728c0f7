/*
 * Lists stock search results in a RecyclerView, paints every occurrence of the search term in the
 * name and code blue, and opens the stock's chart screen on tap. setSearch must be called before
 * any item is bound, because onBindViewHolder passes the term to String.replace. After the screen
 * is started, the tapped stock is handed to SPUtils.saveBean.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity;
import com.raltaren.laohucaijing.views.SPUtils;

import java.util.List;

public class SearchKlineRecyclerAdapter extends RecyclerView.Adapter<SearchKlineRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<StockRelationChartBean> data;
    private String search;
    public SearchKlineRecyclerAdapter(Context context, List<StockRelationChartBean> data) {
        super();
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setSearch(String search){
        this.search = search;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The name is set only when present.
        if(data.get(position).getStockName()!=null){
            // Each match is wrapped in a font tag and the result is parsed by Html.fromHtml. For
            // example, the term "00" in "600000" is replaced left to right without overlap, giving
            // "6", two highlighted "00" runs and a trailing "0".
            holder.name.setText(Html.fromHtml(data.get(position).getStockName().replace(search, "<font color= '#378EE1'>" + search + "</font>")));

        }
        holder.code.setText(Html.fromHtml(data.get(position).getStockCode().replace(search,"<font color= '#378EE1'>" + search + "</font>")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick filters a rapid second tap, so the chart screen is not started
                // twice.
                if (!DeviceUtils.isFastDoubleClick()) {
                    //k线图
                    Intent intent = new Intent(context, KlineOneStockActivity.class);
                    intent.putExtra("name", data.get(position).getStockName());
                    intent.putExtra("code", data.get(position).getStockCode());
                    context.startActivity(intent);
                    SPUtils.saveBean(data.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false keeps the row's layout params without
        // adding the row to the parent, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_stock_addoptional,parent,false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView code;
        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_stock_name);
            code = view.findViewById(R.id.txt_stock_code);
        }
    }
}
