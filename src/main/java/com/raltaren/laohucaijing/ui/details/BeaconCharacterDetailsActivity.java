/*
 * Shows one person's page from the "info_id" and "name" extras. It asks the presenter for the
 * details and for the related articles, then fills the job line, the follow button and the article
 * list from the View callbacks. The follow state lives in followed: the details reply sets it, the
 * follow and unfollow replies flip it, and showFollow repaints the button from it each time. A tap
 * on the button builds its request inside the callback handed to ExtKt.needLoginJump. The loading,
 * error and network-finish callbacks do nothing.
 */
package com.raltaren.laohucaijing.ui.details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.details.contract.CharacterDetailsContract;
import com.raltaren.laohucaijing.ui.details.presenter.CharacterDetailsPresenter;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;
import com.raltaren.laohucaijing.utils.ExtKt;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人物详情：基本信息、关注与相关文章
 */
public class BeaconCharacterDetailsActivity extends BaseActivity<CharacterDetailsPresenter> implements CharacterDetailsContract.View {

    /**
     * Taken from the "info_id" extra and sent as "id" in the details, follow and unfollow
     * requests; it is null if the extra is missing.
     */
    private String infoId;
    /**
     * Used for the title and header text, and as the humanName the related articles are searched
     * by.
     */
    private String name;
    /**
     * False until the details or a follow reply arrive, so the button first reads "+ 关注".
     */
    private boolean followed;
    private TextView textFollow;
    /**
     * Each row uses the platform's two-line item layout, with the title above the publish time.
     */
    private final BaseQuickAdapter<NewsletterAndNewsBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
                @Override
                protected void convert(BaseViewHolder helper, NewsletterAndNewsBean item) {
                    helper.setText(android.R.id.text1, item.getTitle());
                    helper.setText(android.R.id.text2, item.getPublishTime());
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beacon_character_details;
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void initView() {
        infoId = getIntent().getStringExtra("info_id");
        name = getIntent().getStringExtra("name");
        mTitle.setTitle(true, name);
        ((TextView) findViewById(R.id.text_name)).setText(name);
        textFollow = findViewById(R.id.text_follow);
        // The button is painted before any reply arrives, so it never shows blank text.
        showFollow();
        // The callback reads followed when it runs and sends unfollow when it is true, follow
        // otherwise.
        textFollow.setOnClickListener(v -> ExtKt.needLoginJump(this, () -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", infoId);
            if (followed) {
                mPresenter.cancelFollowPeople(map);
            } else {
                mPresenter.followPeople(map);
            }
            return null;
        }));
        RecyclerView list = findViewById(R.id.recyclerView_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            NewsletterAndNewsBean item = adapter.getData().get(position);
            Map<String, Object> map = new HashMap<>();
            map.put("newsId", item.getNewsId());
            // Type "1" opens the newsletter page with only newsId. Any other type, null included,
            // opens the article page and also passes type and reading_number.
            if (!"1".equals(item.isType())) {
                map.put("type", item.isType());
                map.put("reading_number", item.getClickAmount());
            }
            startActivityMap("1".equals(item.isType()) ? NewsletterDetailsActivity.class : NewsDetailsActivity.class, map);
        });
    }

    @Override
    protected void loadData() {
        // Two separate requests are sent, and each reply fills its own views, so neither depends
        // on the other.
        Map<String, String> details = new HashMap<>();
        details.put("id", infoId);
        mPresenter.getCharacterDetails(details);
        Map<String, String> news = new HashMap<>();
        news.put("humanName", name);
        // Always page 0 with 20 rows; this screen never asks for a further page.
        news.put("pageIndex", "0");
        news.put("pageSize", "20");
        mPresenter.getCharacterRelatedArticles(news);
    }

    private void showFollow() {
        textFollow.setText(followed ? "已关注" : "+ 关注");
    }

    @Override
    public void successCharacterDetails(PeopleSearchBean bean) {
        ((TextView) findViewById(R.id.text_job)).setText(bean.getCompanyName() + " " + bean.getJobPost());
        // The server's flag replaces the default false, and the button is repainted from it.
        followed = bean.isFollow();
        showFollow();
    }

    @Override
    public void successCharacterRelatedArticles(List<NewsletterAndNewsBean> newsBeans) {
        // Hides the empty hint that nodataList shows, then replaces all rows with the reply.
        findViewById(R.id.text_no_data).setVisibility(View.GONE);
        adapter.setNewData(newsBeans);
    }

    @Override
    public void successfollowPeople(boolean success) {
        // The success argument is not read; the reply by itself marks the person as followed.
        followed = true;
        showFollow();
    }

    @Override
    public void successcancelFollowPeople(boolean success) {
        followed = false;
        showFollow();
    }

    @Override
    public void nodataList() {
        findViewById(R.id.text_no_data).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResumeMobclickAgent() {
        // MobclickAgent's page timing is paired through these two hooks, resume here and pause
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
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
