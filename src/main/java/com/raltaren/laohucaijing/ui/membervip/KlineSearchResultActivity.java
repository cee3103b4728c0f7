/*
 * Stock search screen. It shows the stored search history as tappable chips and, while the user
 * types, sends a debounced query to SearchOptionalPresenter and lists the results in a
 * RecyclerView. Each keystroke posts the current text to mHandler with a one-second delay, and the
 * handler searches only if the field still holds that exact text, so only a pause in typing
 * triggers a request. Results arrive through successSearchStockList or noSearchStockList, which
 * switch between the results list, the no-data text and the history area.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;
import com.raltaren.laohucaijing.ui.membervip.adapter.SearchKlineRecyclerAdapter;
import com.raltaren.laohucaijing.ui.membervip.adapter.VpKlineAdapter;
import com.raltaren.laohucaijing.ui.membervip.contract.SearchOptionalContract;
import com.raltaren.laohucaijing.ui.membervip.presenter.SearchOptionalPresenter;
import com.raltaren.laohucaijing.views.SPUtils;
import com.raltaren.laohucaijing.views.ZFlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K线 历史搜索结果界面
 */
public class KlineSearchResultActivity extends BaseActivity<SearchOptionalPresenter> implements SearchOptionalContract.View {

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.image_clear)
    ImageView imgClear;
    @BindView(R.id.history_fl)
    ZFlowLayout historyFl;
    @BindView(R.id.clear_location)
    ImageView clearLacation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    SearchKlineRecyclerAdapter searchAdapter;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Shared between the history chips and the search results: initHistory fills it from SPUtils,
     * and successSearchStockList replaces it with the returned list.
     */
    List<StockRelationChartBean> stockRelationList;
    private List<Fragment> fragments;
    /**
     * Message id used both when posting to mHandler and in its switch.
     */
    private final int searchWhat=1;
    private String code = "399001.SZ";
    private VpKlineAdapter mAdapter;
    private String titleName;
    /**
     * Public and static; it holds the raw typed text while the field is not blank, an empty string
     * otherwise, and is handed to the adapter with each result.
     */
    public static String searchContent = "";

    @Override
    public void initPresenter() {
        // Gives the presenter this view; search results come back through successSearchStockList
        // and noSearchStockList.
        mPresenter.init(this);
    }


    @SuppressLint({"LongLogTag", "WrongConstant"})
    @Override
    public void initView() {
        //设置状态栏颜色
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();//暗色状态栏
        stockRelationList = new ArrayList<>();
        showSoftInputFromWindow(editSearch);
        initHistory();
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input such as "   " takes the else branch and restores the history view,
                // just as an empty field does.
                if (s.length() != 0 && s.toString().trim().length() != 0) {
                    imgClear.setVisibility(View.VISIBLE);
                    searchContent = editSearch.getText().toString();
                    rvList.setVisibility(View.VISIBLE);
                    Message message = Message.obtain();
                    message.what = searchWhat;
                    message.obj = s.toString();
                    // Debounce example: typing "60" and then "600" within a second queues two
                    // messages. When the "60" message arrives the field holds "600", so only the
                    // later message sends a search.
                    mHandler.sendMessageDelayed(message, 1000);
                } else {
                    searchContent = "";
                    imgClear.setVisibility(View.GONE);
                    rvList.setVisibility(View.GONE);
                    rvList.removeAllViews();
                    llLocation.setVisibility(View.VISIBLE);
                    tvNodata.setVisibility(View.GONE);
                    initHistory();
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs the else branch of afterTextChanged, which hides the
                // list and rebuilds the history.
                editSearch.setText("");
                imgClear.setVisibility(View.GONE);
                rvList.removeAllViews();
            }
        });
        clearLacation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the stored history as well as the chips, so the history stays empty when
                // onResume reloads it.
                SPUtils.cleanHistory();
                historyFl.removeAllViews();
                historyFl.setVisibility(View.GONE);
            }
        });
        List<Map<String, String>> menuList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("menu_name", "浦发银行" + i);
            map.put("menu_title", "code" + i);
            menuList.add(map);
        }

    }

    //历史搜索列表
    private void initHistory() {
        stockRelationList = SPUtils.getHistoryBeanList();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // These margins are in pixels, not dp, and the same params object is reused for every
        // chip.
        layoutParams.setMargins(15, 15, 15, 15);
        historyFl.removeAllViews();
        if (stockRelationList == null || stockRelationList.size() == 0) {
            historyFl.setVisibility(View.GONE);
        } else {
            historyFl.setVisibility(View.VISIBLE);
            //逆序输出
            Collections.reverse(stockRelationList);
            for (int j = 0; j < stockRelationList.size(); j++) {
                View view = getLayoutInflater().inflate(R.layout.item_kline_text, null);
                // 为按钮绑定点击事件监听器
                TextView tvItem = view.findViewById(R.id.tv_history_name);
                tvItem.setText(stockRelationList.get(j).getStockName());
                historyFl.addView(view, layoutParams);
                // A copy of j, so the anonymous listener can capture it.
                int indexs = j;
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the tapped entry again, then opens the detail screen, which reads
                        // the name and code extras.
                        SPUtils.saveBean(stockRelationList.get(indexs));
                        Intent intent = new Intent(mActivity, KlineOneStockActivity.class);
                        intent.putExtra("name", stockRelationList.get(indexs).getStockName());
                        intent.putExtra("code", stockRelationList.get(indexs).getStockCode());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    private void recyclerCreate() {
        //创建布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置Adapter
        searchAdapter = new SearchKlineRecyclerAdapter(this, stockRelationList);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(searchAdapter);
    }

    //搜索股票的列表
    private void searchStockList(String stockName) {
        Map<String, String> map = new HashMap<>();
        map.put("searchStr", stockName);
        mPresenter.searchStockList(map);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case searchWhat:
                    // Compares the queued text with the current field; a message whose text no
                    // longer matches is dropped without a search.
                    if (msg.obj.toString().equals(editSearch.getText().toString())) {
                        searchStockList(editSearch.getText().toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_klinesearch;
    }

    @Override
    public void onErrorCode(BaseModel baseModel) {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void netWorkFinish() {


    }


    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the chips on every resume, so an entry saved by a chip tap shows up on return.
        initHistory();
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Keeps the keyboard open when the screen appears, with focus on the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void successSearchStockList(List<StockRelationChartBean> list) {
        tvNodata.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        llLocation.setVisibility(View.GONE);
        // Replaces the history list with the results and builds a new adapter for them on every
        // response.
        stockRelationList = list;
        //创建布局管理
        recyclerCreate();
        searchAdapter.setSearch(searchContent);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void noSearchStockList() {
        // Hides the history area too, so a search with no matches shows only the no-data text.
        tvNodata.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        llLocation.setVisibility(View.GONE);
    }
}
