/*
 * Lets a logged-in user close the account. A tap on the close button, after the double-click and
 * login checks, asks the presenter to delete the account. closeUserAccountSuccess then clears the
 * stored user, broadcasts a login refresh and leaves the page. Failures reach only the empty error
 * callbacks, so the page stays as it is.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.usertwopage.contract.FeedBackContract;
import com.raltaren.laohucaijing.ui.usertwopage.presenter.FeedBackPresenter;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

/**
 * Closing the account: the server deletes it, then the local user is cleared and the app told
 * (event 1) that nobody is logged in.
 */
public class WriteOffActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_close_account)
    TextView tv_close_account;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_off;
    }

    @Override
    public void initView() {
        tv_title.setText("注销账号");
        // The title bar's share icon has no use on this page.
        iv_share.setVisibility(View.GONE);
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResumeMobclickAgent() {
    }

    @Override
    public void onPauseMobclickAgent() {
    }

    @OnClick({R.id.iv_back, R.id.tv_close_account})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_close_account:
                // A quick second tap is ignored so the request is not sent twice.
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (UserConstans.isLogin()) {
                        mPresenter.closeUserAccount();
                    } else {
                        // Without a login no request is made; only a toast shows.
                        ToastUtils.showShort("账号未登陆");
                    }
                }
                break;
        }
    }

    @Override
    public void closeUserAccountSuccess() {
        // The user is cleared before the event goes out, so pages refreshing on it already see
        // nobody logged in.
        UserConstans.cleanUser(this);
        // LOGINREFRESH carries no data, only the signal.
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH, null));
        ToastUtils.showShort("注销成功");
        // Closes the page once the account is gone.
        finish();
    }

    @Override
    public void apiSuccess() {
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
