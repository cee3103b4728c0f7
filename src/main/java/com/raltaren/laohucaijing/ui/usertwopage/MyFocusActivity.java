/*
 * Lists the people the user follows and lets a row be unfollowed. loadData asks the presenter for
 * the list, which comes back through successMeFollowPeople. A child click sends an unfollow
 * request carrying the row's position, and successcancelFollowPeople removes that row. The
 * presenter must be bound in initPresenter before either request.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MyFocusRecyclerAdapter;
import com.raltaren.laohucaijing.ui.usertwopage.contract.MyFocusContract;
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MyFocusPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注: the people the user follows; the follow button on a row unfollows that person.
 */
public class MyFocusActivity extends BaseActivity<MyFocusPresenter> implements MyFocusContract.View {
    private final MyFocusRecyclerAdapter adapter = new MyFocusRecyclerAdapter(R.layout.item_myfocus);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myfocus;
    }

    @Override
    protected void initView() {
        mTitle.setTitle(true, "我的关注");
        RecyclerView recyclerView = findViewById(R.id.recyclerView_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Any child view click the adapter reports is taken as an unfollow; the row's infoId is
        // sent under the key id.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", adapter.getData().get(position).getInfoId());
            // The position rides along with the request so the reply can remove the same row.
            mPresenter.cancelFollowPeople(map, position);
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void loadData() {
        mPresenter.getMeFollowPeople();
    }

    @Override
    public void successMeFollowPeople(List<PeopleSearchBean> list) {
        // Replaces the whole shown list with the one from the server.
        adapter.setNewData(list);
    }

    @Override
    public void successcancelFollowPeople(boolean isSuccess, int position) {
        // Drops the row at the position that was sent with the request.
        adapter.remove(position);
    }

    @Override
    protected void onResumeMobclickAgent() {
    }

    @Override
    protected void onPauseMobclickAgent() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onErrorCode(BaseModel model) {
    }

    @Override
    public void netWorkFinish() {
    }
}
