/*
 * Supplies the rows of a fund list that is paired with a horizontal scroller. getView inflates a
 * row or reuses one, and the row's holder fills in the fund name, code and eight return figures
 * from a FoundationBean. The list view, scroll view and gesture listener go unchanged to the
 * BaseAdapter superclass. Percentage figures are coloured red when positive and green otherwise,
 * and empty figures are cleared.
 */
package com.raltaren.laohucaijing.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseAdapter;
import com.raltaren.laohucaijing.listener.SyncHScrollViewGestureListener;
import com.raltaren.laohucaijing.ui.home.bean.FoundationBean;
import com.raltaren.laohucaijing.widget.listview.GestureListView;
import com.raltaren.laohucaijing.widget.listview.SyncHScrollView;

public class CurrencyFoundationRightAdapter extends BaseAdapter<FoundationBean> {


    /**
     * The three scroll-related arguments are only passed on to the superclass; this class adds row
     * binding.
     */
    public CurrencyFoundationRightAdapter(Context context, GestureListView mListView, SyncHScrollView mHScrollView, SyncHScrollViewGestureListener mGestureListener) {
        super(context, mListView, mHScrollView, mGestureListener);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means there is no row to reuse. The new holder is stored as the view's tag
        // so later calls can fetch it instead of looking the views up again.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_currencyfoundation, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // 刷新数据
        viewHolder.bindView(getItem(position),position);

        return view;
    }

    /**
     * Holds the ten text views of one row. bindView rewrites all of them on every call, so no
     * value from a reused row survives.
     */
    class ViewHolder extends BaseViewHolderList {
        @BindView(R.id.txt_ten_thousand_gains)
        TextView txtTenThousandGains;
        @BindView(R.id.txt_seven_day_annualization)
        TextView txtSevenDayAnnualization;
        @BindView(R.id.txt_nearly_one_month)
        TextView txtNearlyOneMonth;
        @BindView(R.id.txt_nearly_three_month)
        TextView txtNearlyThreeMonth;
        @BindView(R.id.txt_nearly_six_month)
        TextView txtNearlySixMonth;
        @BindView(R.id.txt_nearly_one_year)
        TextView txtNearlyOneYear;
        @BindView(R.id.txt_nearly_three_year)
        TextView txtNearlyThreeYear;
        @BindView(R.id.txt_Since_founded)
        TextView txtSinceFounded;
        @BindView(R.id.textView_productName)
        TextView textViewProductName;
        @BindView(R.id.txt_productCode)
        TextView txtProductCode;


        public ViewHolder(View view) {
            super(view);
        }
        /**
         * 赋值，正百分比为红色，其余为绿色
         */
        private void setTextViewColor(TextView itemView, String value) {
            // The text is set before parsing, so it is shown even if the colour check throws.
            itemView.setText(value);
            // Only a value containing "%" is parsed, and it is parsed without its last character,
            // so "%" must come last for the parse to succeed. For example, "1.25%" parses to 1.25
            // and turns red, "-0.50%" and "0.00%" turn green, and "1.2" is green without being
            // parsed.
            if(value.contains("%") && Float.parseFloat(value.substring(0,value.length()-1)) > 0){
                itemView.setTextColor(context.getResources().getColor(R.color.color_E93F3B));
            }else{
                itemView.setTextColor(context.getResources().getColor(R.color.color_5AD13D));
            }
        }

        /**
         * Name and code are always set. Every other field is cleared when it is empty,
         * and all of them except the per-ten-thousand gain go through the red/green colouring.
         */
        public void bindView(FoundationBean data,int position) {
            textViewProductName.setText(data.getFundName());
            //基金代码
            txtProductCode.setText(data.getFundCode());
            //万份收益
            if(!TextUtils.isEmpty(data.getTenThousandProfit()))  txtTenThousandGains.setText(data.getTenThousandProfit()); else txtTenThousandGains.setText("");
            //7日年化
            if(!TextUtils.isEmpty(data.getAnnuaDay7())) setTextViewColor(txtSevenDayAnnualization, data.getAnnuaDay7()); else txtSevenDayAnnualization.setText("");
            //近一个月
            if(!TextUtils.isEmpty(data.getRatioMonthOne()))setTextViewColor(txtNearlyOneMonth, data.getRatioMonthOne()); else txtNearlyOneMonth.setText("");
            //近三个月
            if(!TextUtils.isEmpty(data.getRatioMonthThree())) setTextViewColor(txtNearlyThreeMonth, data.getRatioMonthThree()); else txtNearlyThreeMonth.setText("");
            //近半年
            if(!TextUtils.isEmpty(data.getRatioMonthSix())) setTextViewColor(txtNearlySixMonth, data.getRatioMonthSix()); else txtNearlySixMonth.setText("");
            //近一年
            if(!TextUtils.isEmpty(data.getRatioYearOne())) setTextViewColor(txtNearlyOneYear, data.getRatioYearOne()); else txtNearlyOneYear.setText("");
            //近三年
            if(!TextUtils.isEmpty(data.getRatioYearThree())) setTextViewColor(txtNearlyThreeYear, data.getRatioYearThree()); else txtNearlyThreeYear.setText("");
            //成立以来
            if(!TextUtils.isEmpty(data.getRatioToNow())){
                setTextViewColor(txtSinceFounded, data.getRatioToNow());
            } else {
                txtSinceFounded.setText("");
            }
        }
    }
}
