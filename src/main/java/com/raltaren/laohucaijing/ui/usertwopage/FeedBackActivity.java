/*
 * Collects user feedback. When the title bar's submit button is pressed, the issue text and
 * optional contact details are read and passed to FeedBackPresenter.feedback. On apiSuccess the
 * screen shows a toast and closes, and the loading callbacks show or hide the loading page. Views
 * are bound in onCreate after the base class's onCreate has returned.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.usertwopage.contract.FeedBackContract;
import com.raltaren.laohucaijing.ui.usertwopage.presenter.FeedBackPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.View {

    @BindView(R.id.edit_issue)
    EditText editIssue;

    @BindView(R.id.edit_Contact_information)
    EditText editContactInformation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) searches the activity's window for the annotated views, so it can
        // only find them once a content view has been set. Here it runs after super.onCreate
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The title bar's back action just finishes the activity.
        mTitle.setTitle(true, v -> finish(),
                getResources().getString(R.string.title_feedback));
        mTitle.setRightTitle(getResources().getString(R.string.title_right_submit), v -> {
            // The fast-click guard keeps a quick double tap from sending the same feedback twice.
            if (DeviceUtils.isFastDoubleClick()) return;
            feedBack();
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void hideLoading() {
        closeLoadingPage();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void showLoading() {
        showLoadingPage(R.id.loading_lin);
    }

    private void feedBack() {
        String issueStr = editIssue.getText().toString().trim();
        String contactInformationStr = editContactInformation.getText().toString().trim();
        // Both inputs are trimmed first, so an issue made only of whitespace is rejected with a
        // toast and nothing is sent.
        if (issueStr.length() == 0) {
            ToastUtils.showShort("请输入宝贵意见");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("idea", issueStr);
            // contactMobile is added only when the trimmed contact text is non-empty. For example,
            // the issue crash with a blank contact sends only idea=crash.
            if (contactInformationStr.length() > 0) {
                map.put("contactMobile", contactInformationStr);
            }
            mPresenter.feedback(map);
        }
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void apiSuccess() {
        ToastUtils.showShort("反馈成功");
        finish();
    }

    @Override
    public void closeUserAccountSuccess() {

    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(FeedBackActivity.this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(FeedBackActivity.this);
    }
}
