/*
 * Shows the about screen: the title, the installed app version, and rows that open agreement pages
 * in a browser, start the account write-off screen or open the dialer. Analytics sessions are
 * paused and resumed with the activity lifecycle through MobclickAgent. Nothing is loaded and no
 * presenter is set up.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.umeng.analytics.MobclickAgent;

public class AboutMeActivity extends BaseActivity {

    @BindView(R.id.txt_version_name)
    TextView txtVersionName;

    @Override
    protected void onPause() {
        super.onPause();
        onPauseMobclickAgent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeMobclickAgent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView() {
        mTitle.setTitle(true, getResources().getString(R.string.title_about_me));
        // The version label joins a fixed prefix with the name from AppUtils, so a version name of
        // 1.2.3 shows as 当前版本V1.2.3.
        txtVersionName.setText("当前版本V" + AppUtils.getAppVersionName());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * One handler receives clicks from all six bound rows and branches on the clicked view's id.
     */
    @OnClick({R.id.rel_write_off, R.id.rel_Disclaimer, R.id.lin_Official_website, R.id.lin_call_phone, R.id.rel_user_agreement, R.id.rel_Privacy_agreement})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rel_user_agreement:
                // Each browser or screen launch is skipped when DeviceUtils reports a fast
                // repeated click, so a quick double tap does not open it twice.
                if (!DeviceUtils.isFastDoubleClick()) {
                    WebUtils.INSTANCE.startBrower(this, "https://static.newsapp.example/kjj_simu/protocol.html");
                }
                break;
            case R.id.rel_Privacy_agreement:
                if (!DeviceUtils.isFastDoubleClick()) {
                    WebUtils.INSTANCE.startBrower(this, "https://static.newsapp.example/kjj_simu/discl.html");
                }
                break;
            case R.id.rel_Disclaimer:
                if (!DeviceUtils.isFastDoubleClick()) {
                    WebUtils.INSTANCE.startBrower(this, "https://static.newsapp.example/kjj_simu/disclaimer.html");
                }
                break;
            case R.id.rel_write_off:
                if (!DeviceUtils.isFastDoubleClick()) {
                    startActivity(new Intent(mContext, WriteOffActivity.class));
                }
                break;
            case R.id.lin_call_phone:
                // ACTION_DIAL only fills the dialer with the number from the tel: URI. The user
                // still places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "000-12345678");
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(AboutMeActivity.this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(AboutMeActivity.this);
    }
}
