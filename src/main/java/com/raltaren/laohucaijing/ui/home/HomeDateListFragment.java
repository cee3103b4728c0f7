/*
 * Shows one tab of dated list items filtered by a type code, loading a page of twenty from the
 * presenter with the current date string. The date starts from DateUtil.getTime and is replaced
 * whenever a JUMP_HOME_DATA_SUBJECT_REFRESH event carries new text; a LOGINREFRESH event resets to
 * the first page. Results go through successHomeDateList, which replaces or appends adapter data
 * by page. Tapping an item that has a PDF URL shows the loading page and downloads the file under
 * ROOT_STORAGE, named by the item id.
 */
package com.raltaren.laohucaijing.ui.home;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.home.adapter.HomeDateListItemAdapter;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateBean;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateTypeBean;
import com.raltaren.laohucaijing.ui.home.contract.HomeDateContract;
import com.raltaren.laohucaijing.ui.home.presenter.HomeDatePresenter;
import com.raltaren.laohucaijing.utils.DateUtil;
import com.raltaren.laohucaijing.utils.download.DownloadUtil;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeDateListFragment extends BaseListFragment<HomeDatePresenter> implements HomeDateContract.View {
    String filePath = "";
    /**
     * Fixed once when the class loads, as a folder on external storage ending in a slash so file
     * names can be appended.
     */
    public final static String ROOT_STORAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/laohucaijingl/";
    String selectedDate = "";
    private HomeDateListItemAdapter recyclerAdapter;

    private Set<String> alreadyLookData = new HashSet<String>();
    private int type = 0;

    LinearLayout emptyListLayout;


    /**
     * downOpenFile 下载文件
     */
    private void downOpenFile(HomeDateBean data) {
        // Each item maps to one file path, e.g. id 42 saves as ROOT_STORAGE + "42.pdf", so
        // repeated taps on an item use the same path.
        filePath = ROOT_STORAGE + data.getId() + ".pdf";
        String url = data.getPdfUrl();
        // Either outcome closes the loading page shown by the click handler; progress is ignored,
        // and the file is only saved here, not opened.
        DownloadUtil.get().download(url, filePath, data.getId() + ".pdf", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                hideLoading();
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Log.e("throwerro", String.valueOf(e.getMessage()));
                hideLoading();
            }
        });
    }

    /**
     * The type travels in the arguments bundle and initView reads it back.
     */
    public static HomeDateListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        HomeDateListFragment fragment = new HomeDateListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_list;
    }

    @Override
    public void showLoading() {
        showLoadingPage(R.id.loading_lin);
    }

    @Override
    public void hideLoading() {
        closeLoadingPage();
    }

    @Override
    public void onErrorCode(BaseModel errorBean) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // getArguments() is null unless newInstance set it, so an instance made another way fails
        // here.
        type = getArguments().getInt("type");
        selectedDate = DateUtil.getTime();
        emptyListLayout = rootView.findViewById(R.id.ll_nolist);
        smartrefreshlayout.setEnableRefresh(true);
        smartrefreshlayout.setEnableLoadMore(false);
        recyclerAdapter = new HomeDateListItemAdapter(mActivity, R.layout.item_home_datelist);
        recyclerview.setAdapter(recyclerAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int itemCount = recyclerAdapter.getData().size();
                }
            }
        });
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A repeat tap flagged by isFastDoubleClick is ignored.
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                HomeDateBean data = recyclerAdapter.getData().get(position);
                // Items without a PDF URL do nothing on tap.
                if (TextUtils.isEmpty(data.getPdfUrl())) {
                    return;
                }
                showLoading();
                // The click already runs on the UI thread, so runOnUiThread runs downOpenFile at
                // once rather than queuing it.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downOpenFile(data);
                    }
                });
            }
        });
    }

    @Override
    public void loadData() {
        // Request parameters are sent as strings: page index, a fixed page size of 20, the
        // selected date text and the tab's type.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", String.valueOf(20));
        map.put("dateStr", selectedDate);
        map.put("type", String.valueOf(type));
        Log.e("homedatelist", "homedatelist==" + map.toString());
        int size = 0;
        if (page != 0) {
            if (recyclerAdapter.getData() != null) {
                size = recyclerAdapter.getData().size();
            }
        }
        // The result arrives in successHomeDateList.
        mPresenter.HomeDateList(map, type, false);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent.getEventCode() == EventConstants.JUMP_HOME_DATA_SUBJECT_REFRESH) {
            // The page index is left unchanged here, unlike in the login branch.
            selectedDate = (String) messageEvent.getData();
            loadData();
        } else if (messageEvent.getEventCode() == EventConstants.LOGINREFRESH) {
            // Back to the first page, so successHomeDateList replaces the list instead of
            // appending.
            page = 0;
            loadData();
        } else if (messageEvent.getEventCode() == 7) {
            HomeDateBean homeDateBean = (HomeDateBean) messageEvent.getData();

        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    /**
     * Each time this tab becomes visible, the list is requested again with the current date and
     * page.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loadData();
    }

    @Override
    public void successHomeDateTypeList(List<HomeDateTypeBean> beans) {

    }

    @Override
    public void successHomeDateList(List<HomeDateBean> homeDateBeans, int totalPage) {
        // homeDateBeans may be null, so the log only reads its size when it is present.
        Log.e("HomeList", "HomeList==" + (homeDateBeans == null ? 0 : homeDateBeans.size()));
        // A null or empty result shows the empty layout and hides the list on any page, leaving
        // earlier adapter data hidden.
        if (homeDateBeans != null && homeDateBeans.size() > 0) {
            emptyListLayout.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            // Page 0 replaces the adapter's data; any later page is appended.
            if (page == 0) {
                recyclerAdapter.setNewData(homeDateBeans);
            } else {
                recyclerAdapter.addData(homeDateBeans);
            }
        } else {
            emptyListLayout.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
    }
}
