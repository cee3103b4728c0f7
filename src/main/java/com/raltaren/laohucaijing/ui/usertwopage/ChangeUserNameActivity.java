/*
 * Lets the user edit their nickname. The field is prefilled from UserConstans.nickName, and the
 * title bar's right button submits the new name through ChangeUserNamePresenter. The view
 * callbacks show or hide the loading page and close the screen once the presenter reports success.
 * Analytics sessions follow onPause and onResume.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.usertwopage.contract.ChangeUserNameContract;
import com.raltaren.laohucaijing.ui.usertwopage.presenter.ChangeUserNamePresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ChangeUserNameActivity extends BaseActivity<ChangeUserNamePresenter> implements ChangeUserNameContract.View {

    @BindView(R.id.edit_username)
    EditText editUsername;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(ChangeUserNameActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeMobclickAgent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_username;
    }

    @Override
    public void initView() {
        mTitle.setTitle(true, getResources().getString(R.string.title_changeusername));
        mTitle.setRightTitle("完成", v -> {
            if (DeviceUtils.isFastDoubleClick()) return;
            // The input is trimmed before any check, so text made only of spaces counts as empty
            // and shows the enter-nickname toast.
            String nickName = editUsername.getText().toString().trim();
            if (!TextUtils.isEmpty(nickName)) {
                // A name equal to the stored one is not sent. For example, a stored abc and an
                // input of " abc " trims to abc, which only shows the not-changed toast.
                if (TextUtils.equals(nickName, UserConstans.nickName)) {
                    ToastUtils.showShort("您未修改昵称");
                } else {
                    // The request map carries one entry, keyed nickName.
                    Map<String, String> map = new HashMap<>();
                    map.put("nickName", nickName);
                    mPresenter.changeUserName(map);
                }
            } else {
                ToastUtils.showShort("请输入昵称");
            }
        });
        // Prefill is skipped when no nickname is stored, leaving the field empty.
        if (!TextUtils.isEmpty(UserConstans.nickName))
            editUsername.setText(UserConstans.nickName);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initPresenter() {
        // The presenter is given this view before any request is made, so its callbacks have a
        // target.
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

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void successChangeUserName() {
        // A successful change simply closes the screen.
        finish();
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(ChangeUserNameActivity.this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(ChangeUserNameActivity.this);
    }
}
