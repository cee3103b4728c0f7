/*
 * Shows one stock's quote figures in a row of text views; the figures arrive as a serialized bean.
 * newInstance stores the bean in the arguments, and initView reads it back. initView then colors
 * the price, change and change-rate views by the sign of the change and formats each figure.
 * Prices are parsed as floats and shown to two decimals, share capital goes through setcapital,
 * and change rate and turnover are shown as received.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.ui.kline.bean.StockDetailsBean;

public class StockDetailsMoreHandicapFragment extends BaseFragment {
    @BindView(R.id.txt_nowPrice)
    TextView txtNowPrice;
    @BindView(R.id.txt_diff_money)
    TextView txtDiffMoney;
    @BindView(R.id.txt_diff_rate)
    TextView txtDiffRate;
    @BindView(R.id.txt_turnover)
    TextView txtTurnover;
    @BindView(R.id.txt_openPrice)
    TextView txtOpenPrice;
    @BindView(R.id.txt_closePrice)
    TextView txtClosePrice;
    @BindView(R.id.txt_todayMax)
    TextView txtTodayMax;
    @BindView(R.id.txt_todayMin)
    TextView txtTodayMin;
    @BindView(R.id.txt_totalcapital)
    TextView txtTotalcapital;
    @BindView(R.id.txt_currcapital)
    TextView txtCurrcapital;
    /**
     * Set only in initView from the arguments; null before then.
     */
    private StockDetailsBean.StockMarketBean bean;

    public StockDetailsMoreHandicapFragment() {
    }

    public static StockDetailsMoreHandicapFragment newInstance(StockDetailsBean.StockMarketBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        StockDetailsMoreHandicapFragment fragment = new StockDetailsMoreHandicapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses capstr as a float, treated as a count in units of 10,000 shares (万股). Below 10,000 it
     * is shown in that unit, otherwise in units of 100 million (亿股). For example "5000" shows
     * 5000.00万股 and "25000" becomes 2.50亿股. Null or non-numeric text throws from Float.parseFloat.
     */
    private void setcapital(TextView cap, String capstr) {
        Float captype;
        Float cappri = Float.parseFloat(capstr);
        if (cappri < 10000) {
            captype = cappri;
            cap.setText(String.format("%1.2f万股", captype));
        } else {
            if (cappri >= 10000) {
                captype = cappri / 10000;
                cap.setText(String.format("%1.2f亿股", captype));
            }
        }

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Throws if the fragment was not made through newInstance, since getArguments would then
        // be null.
        bean= (StockDetailsBean.StockMarketBean) getArguments().getSerializable("bean");

        // A change of exactly zero falls to the green branch, the same as a fall.
        if (Float.parseFloat(bean.getDiff_money()) > 0) {
            txtNowPrice.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffRate.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffMoney.setTextColor(getResources().getColor(R.color.line_red));
        } else {
            txtNowPrice.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffRate.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffMoney.setTextColor(getResources().getColor(R.color.line_green));
        }
        // %1.2f rounds to two decimals, so "12.3456" is shown as 12.35.
        txtNowPrice.setText(String.format("%1.2f", Float.parseFloat(bean.getNowPrice())));
        txtDiffRate.setText(bean.getDiff_rate() + "%");
        txtDiffMoney.setText(bean.getDiff_money());

        setcapital(txtTotalcapital, bean.getTotalcapital());
        setcapital(txtCurrcapital, bean.getCurrcapital());

        txtOpenPrice.setText(String.format("%1.2f", Float.parseFloat(bean.getOpenPrice())));
        txtClosePrice.setText(String.format("%1.2f", Float.parseFloat(bean.getClosePrice())));
        txtTurnover.setText(bean.getTurnover());
        txtTodayMax.setText(String.format("%1.2f", Float.parseFloat(bean.getTodayMax())));
        txtTodayMin.setText(String.format("%1.2f", Float.parseFloat(bean.getTodayMin())));
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stockdetailsmore_handicap;
    }
}
