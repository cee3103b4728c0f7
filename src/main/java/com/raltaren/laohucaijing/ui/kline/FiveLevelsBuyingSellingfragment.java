/*
 * Shows a five-level order book of five bid rows and five ask rows, each with a price and a
 * quantity. The fragment loads nothing itself. Its owner pushes a StockDetailsBean.StockMarketBean
 * into setStockDetails, which waits 200 ms and then writes the values into the TextViews that
 * FiveLevelsBuyingSellingfragment_ViewBinding binds. These views exist only between binding and
 * unbind, so the delayed update checks for a null view before writing anything.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.ui.kline.bean.StockDetailsBean;

/**
 * 五档买卖
 */
public class FiveLevelsBuyingSellingfragment extends BaseFragment {

    /**
     * Fields are declared as sell levels 5 down to 1, then buy levels 1 up to 5.
     * FiveLevelsBuyingSellingfragment_ViewBinding binds and clears all twenty together, so the
     * null state of one field stands for all of them.
     */
    @BindView(R.id.txt_selling_price_5)
    TextView txtSellingPrice5;
    @BindView(R.id.txt_selling_nums_5)
    TextView txtSellingNums5;
    @BindView(R.id.txt_selling_price_4)
    TextView txtSellingPrice4;
    @BindView(R.id.txt_selling_nums_4)
    TextView txtSellingNums4;
    @BindView(R.id.txt_selling_price_3)
    TextView txtSellingPrice3;
    @BindView(R.id.txt_selling_nums_3)
    TextView txtSellingNums3;
    @BindView(R.id.txt_selling_price_2)
    TextView txtSellingPrice2;
    @BindView(R.id.txt_selling_nums_2)
    TextView txtSellingNums2;
    @BindView(R.id.txt_selling_price_1)
    TextView txtSellingPrice1;
    @BindView(R.id.txt_selling_nums_1)
    TextView txtSellingNums1;
    @BindView(R.id.txt_buying_price_1)
    TextView txtBuyingPrice1;
    @BindView(R.id.txt_buying_nums_1)
    TextView txtBuyingNums1;
    @BindView(R.id.txt_buying_price_2)
    TextView txtBuyingPrice2;
    @BindView(R.id.txt_buying_nums_2)
    TextView txtBuyingNums2;
    @BindView(R.id.txt_buying_price_3)
    TextView txtBuyingPrice3;
    @BindView(R.id.txt_buying_nums_3)
    TextView txtBuyingNums3;
    @BindView(R.id.txt_buying_price_4)
    TextView txtBuyingPrice4;
    @BindView(R.id.txt_buying_nums_4)
    TextView txtBuyingNums4;
    @BindView(R.id.txt_buying_price_5)
    TextView txtBuyingPrice5;
    @BindView(R.id.txt_buying_nums_5)
    TextView txtBuyingNums5;

    /**
     * The arguments Bundle is empty and carries no values.
     */
    public static FiveLevelsBuyingSellingfragment newInstance() {
        Bundle args = new Bundle();
        FiveLevelsBuyingSellingfragment fragment = new FiveLevelsBuyingSellingfragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fivelevels_buyingselling;
    }

    /**
     * There is no presenter and no startup load; the rows are filled only through setStockDetails.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }


    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called from a
     * thread that has one, normally the main thread. Each call posts its own runnable, and when
     * several are pending, the last one to run decides what is shown.
     */
    public void setStockDetails(StockDetailsBean.StockMarketBean stockMarket) {
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override

            public void run() {
                // This check stops the update when it runs before binding or after unbind has
                // nulled the views. Checking one field is enough because all twenty are bound and
                // cleared together.
                if (txtBuyingNums1 == null) {
                    return;
                }
                // Quantities are integer-divided by 100, and the remainder is dropped: "12345"
                // shows as 123 and "99" as 0. Each string must parse as a plain int. Null, empty
                // or decimal text makes Integer.parseInt throw NumberFormatException inside the
                // runnable, and the rows after it stay unset.
                txtBuyingNums1.setText(Integer.parseInt(stockMarket.getBuy1_n()) / 100 + "");
                // Prices are shown with two decimals, so "10.5" becomes 10.50 and "3.456" becomes
                // 3.46. String.format uses the default locale, which decides the decimal
                // separator.
                txtBuyingPrice1.setText(String.format("%1.2f", Float.parseFloat(stockMarket.getBuy1_m())));
                txtBuyingNums2.setText(Integer.parseInt(stockMarket.getBuy2_n()) / 100 + "");
                txtBuyingPrice2.setText(String.format("%1.2f", Float.parseFloat(stockMarket.getBuy2_m())));
                txtBuyingNums3.setText(Integer.parseInt(stockMarket.getBuy3_n()) / 100 + "");
                txtBuyingPrice3.setText(String.format("%1.2f", Float.parseFloat(stockMarket.getBuy3_m())));
                txtBuyingNums4.setText(Integer.parseInt(stockMarket.getBuy4_n()) / 100 + "");
                txtBuyingPrice4.setText(String.format("%1.2f", Float.parseFloat(stockMarket.getBuy4_m())));
                txtBuyingNums5.setText(Integer.parseInt(stockMarket.getBuy5_n()) / 100 + "");
                txtBuyingPrice5.setText(String.format("%1.2f", Float.parseFloat(stockMarket.getBuy5_m())));

                // Ask levels follow the same quantity and price conversions as the bid levels.
                txtSellingNums1.setText(Integer.parseInt(stockMarket.getSell1_n()) / 100 + "");
                txtSellingPrice1.setText(String.format("%1.2f", Float.parseFloat(stockMarket.getSell1_m())));
                txtSellingNums2.setText(Integer.parseInt(stockMarket.getSell2_n()) / 100 + "");
                txtSellingPrice2.setText(String.format("%1.2f", Float.parseFloat(stockMarket.getSell2_m())));
                txtSellingNums3.setText(Integer.parseInt(stockMarket.getSell3_n()) / 100 + "");
                txtSellingPrice3.setText(String.format("%1.2f", Float.parseFloat(stockMarket.getSell3_m())));
                txtSellingNums4.setText(Integer.parseInt(stockMarket.getSell4_n()) / 100 + "");
                txtSellingPrice4.setText(String.format("%1.2f", Float.parseFloat(stockMarket.getSell4_m())));
                txtSellingNums5.setText(Integer.parseInt(stockMarket.getSell5_n()) / 100 + "");
                txtSellingPrice5.setText(String.format("%1.2f", Float.parseFloat(stockMarket.getSell5_m())));
            }
        }, 200);

    }
}
