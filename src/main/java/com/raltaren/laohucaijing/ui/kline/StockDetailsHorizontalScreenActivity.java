/*
 * Shows one full-screen chart for a stock and lets the user switch the price-adjustment type.
 * initView reads the code and position extras, builds the chart fragment for that position and
 * places it in the container. It then sets the radio group from the shared strFqType and writes
 * every change back to it.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;

/**
 * 横屏行情: the chart of the stock given by the extra "code"; the extra "position" is the period
 * tab the portrait chart was on (0 the day's minutes, 1 five days' minutes, 2 to 7 for "5", "30",
 * "60", "day", "week", "month"). strFqType is the price-adjustment type chosen here, which the
 * K-line reads back.
 */
public class StockDetailsHorizontalScreenActivity extends BaseActivity {
    /**
     * Static, so the choice outlives this screen. It starts as "bfq", which is also what any
     * unrecognised value maps to in the radio group.
     */
    public static String strFqType = "bfq";
    /**
     * Indexed by position. Slots 0 and 1 are null because those positions use the minute fragments
     * instead.
     */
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
        // For example, position 3 gives a KlineFragment for "30", while position 8 or above gives
        // no fragment.
        Fragment page = position == 0 ? MinuteChartFragment.newInstance(code, "1", "SH", true)
                : position == 1 ? MinuteChartFiveDayFragment.newInstance(code, "5", "SH", true)
                : position < PERIODS.length ? KlineFragment.newInstance(code, PERIODS[position], true) : null;
        // With no fragment the container stays empty, but the radio group still works.
        if (page != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, page).commit();
        }
        RadioGroup fq = findViewById(R.id.radio_group_fq);
        fq.check(strFqType.equals("qfq") ? R.id.rb_qfq : strFqType.equals("hfq") ? R.id.rb_hfq : R.id.rb_bfq);
        fq.setOnCheckedChangeListener((group, checked) -> {
            strFqType = checked == R.id.rb_qfq ? "qfq" : checked == R.id.rb_hfq ? "hfq" : "bfq";
            // Only a K-line page takes the new type at once; the minute charts are left alone.
            if (page instanceof KlineFragment) ((KlineFragment) page).setFqType(strFqType);
        });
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
