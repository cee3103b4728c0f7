package com.raltaren.laohucaijing.ui.kline;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;

/**
 * 横屏行情: the chart of the stock given by the extra "code"; the extra "position" is the period
 * tab the portrait chart was on (2 to 7 for "5", "30", "60", "day", "week", "month").
 * strFqType is the price-adjustment type chosen here, which the portrait K-line reads back.
 */
public class StockDetailsHorizontalScreenActivity extends BaseActivity {
    public static String strFqType = "bfq";
    private static final String[] PERIODS = {null, null, "5", "30", "60", "day", "week", "month"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stockdetails_horizontalscreen;
    }

    @Override
    protected void initView() {
        String code = getIntent().getStringExtra("code");
        int position = getIntent().getIntExtra("position", 0);
        mTitle.setTitle(true, code);
        if (position >= 2 && position < PERIODS.length) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, KlineFragment.newInstance(code, PERIODS[position], true)).commit();
        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResumeMobclickAgent() {
    }

    @Override
    protected void onPauseMobclickAgent() {
    }
}
