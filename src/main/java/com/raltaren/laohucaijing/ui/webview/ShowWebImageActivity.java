/*
 * Full-screen viewer for one web image. initView paints the status bar black and has Picasso load
 * the "url" extra into a zoomable PhotoView. Tapping the image or the right-hand icon closes the
 * screen, and the pause and resume hooks report to MobclickAgent.
 */
package com.raltaren.laohucaijing.ui.webview;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.statusbar.StatusBarUtil;
import com.base.commonlibrary.widget.photoview.PhotoView;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

/**
 * 查看大图
 */
public class ShowWebImageActivity extends BaseActivity {

    @BindView(R.id.image_max)
    PhotoView imageMax;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_webimage;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.black));
        // There is no null check: the launching intent must carry extras, or this line throws
        // NullPointerException.
        String url = getIntent().getExtras().getString("url");

        Picasso.with(this).load(url).into(imageMax);
    }

    /**
     * Both ids share this handler, so either tap finishes the activity.
     */
    @OnClick({R.id.lin_right_image, R.id.image_max})
    public void onViewClicked() {
        finish();
    }
}
