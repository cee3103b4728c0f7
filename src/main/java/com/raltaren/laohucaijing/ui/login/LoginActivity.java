/*
 * Runs a login screen that offers SMS-code login by phone number and third-party login through
 * Umeng for the WEIXIN and QQ platforms. Clicks arrive in onViewClicked, which checks the
 * agreement checkbox and hands parameter maps to the presenter. The presenter answers through the
 * LoginContract.View callbacks, such as successVerificationCode, loginSuccess and
 * needBandingPhone. A successful code request starts a 60-second TimeCount that locks the resend
 * button. The lifecycle methods forward activity results, saved state and release to UMShareAPI so
 * the third-party flow can finish.
 */
package com.raltaren.laohucaijing.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.login.contract.LoginContract;
import com.raltaren.laohucaijing.ui.login.presenter.LoginPresenter;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.raltaren.laohucaijing.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.tv_user_phonenum)
    ClearEditText tvUserPhone;
    @BindView(R.id.et_verificationcode)
    ClearEditText etVerificationcode;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.checkbox_agreement)
    CheckBox checkBox;
    @BindView(R.id.txt_get_verificationcode)
    TextView txtGetVerificationcode;


    /**
     * Created once in initView and started on each successful code request; cancelled in onDestroy
     * so later ticks don't touch the view.
     */
    private TimeCount timeCount;
    /**
     * Reassigned on every third-party attempt; the lifecycle hooks call UMShareAPI.get(this)
     * directly instead of reading this field.
     */
    private UMShareAPI umShareAPI;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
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

    @Override
    public void initView() {
        // On every global layout pass the scroll view smoothly scrolls to y = 200 pixels; the
        // listener is never removed, so it reruns after each relayout.
        scrollview.getViewTreeObserver().addOnGlobalLayoutListener(() -> scrollview.smoothScrollTo(0, 200));
        etVerificationcode.bindingChange(new ClearEditText.haveTextContent() {
            @Override
            public void onChange(boolean isHaveContent) {
                // The login button is enabled only while the code field has text; the exact length
                // of 6 is checked later in phoneLogin.
                mTvLogin.setEnabled(isHaveContent);
            }
        });
        // 60000 ms total with 1000 ms ticks; onTick shows whole seconds by integer division, e.g.
        // 45500 ms left shows 45秒.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void initPresenter() {
        // Registers this activity as the presenter's view so its results return through the
        // callbacks below.
        mPresenter.init(this);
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
    public void showError(String msg) {
        LogUtil.e("showError");
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void successVerificationCode() {
        // The countdown starts only after the presenter reports that the code was sent, so a
        // failed request leaves the button clickable.
        timeCount.start();
    }

    @Override
    public void loginSuccess() {
        ToastUtils.showShort("登录成功");
        // Broadcasts LOGINREFRESH with a null payload so subscribers can refresh before this
        // screen closes.
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH,null));
        finish();
    }



    /**
     * Single handler for seven views; the switch on the view id picks the action.
     */
    @OnClick({R.id.image_close, R.id.login_wx, R.id.login_qq, R.id.tv_login, R.id.txt_get_verificationcode, R.id.txt_user_Agreement, R.id.disclaimer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_close://关闭
                finish();
                break;
            case R.id.login_wx://微信登录
                // The WEIXIN, QQ and phone-login branches ignore rapid repeat taps and require the
                // agreement checkbox; otherwise they only show a toast.
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (checkBox.isChecked()) {
                        authLogin(SHARE_MEDIA.WEIXIN);
                        // authLogin only starts the asynchronous authorization, so this event
                        // counts attempts, not successful logins.
                        MobclickAgent.onEvent(mActivity, getString(R.string.mine_login_thirdPart_click), "Wechat");
                    } else {
                        ToastUtils.showShort("请确认勾选协议");
                    }
                }

                break;
            case R.id.login_qq://QQ登录
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (checkBox.isChecked()) {
                        authLogin(SHARE_MEDIA.QQ);
                        MobclickAgent.onEvent(mActivity, getString(R.string.mine_login_thirdPart_click), "QQ");
                    } else {
                        ToastUtils.showShort("请确认勾选协议");
                    }
                }
                break;
            case R.id.tv_login://手机号快速登录
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (checkBox.isChecked()) phoneLogin();
                    else
                        ToastUtils.showShort("请确认勾选协议");
                }
                break;
            case R.id.txt_get_verificationcode://发送验证码接口
                String phonenicknumber = tvUserPhone.getText().toString().trim();
                // Only the trimmed length is checked, so any text of exactly 11 characters is sent
                // as the mobile value.
                if (TextUtils.isEmpty(phonenicknumber) || phonenicknumber.length() != 11) {
                    ToastUtils.showShort("请输入正确手机号");
                } else {
                    String phoneNumber = tvUserPhone.getText().toString().trim();
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("mobile", phoneNumber);
                    // The presenter reports success through successVerificationCode, which starts
                    // the countdown.
                    mPresenter.verificationCode(stringMap);
                }
                break;
            case R.id.txt_user_Agreement://用户协议
                WebUtils.INSTANCE.startBrower(this, "https://h5.finance.example/kjj_simu/protocol.html");
                break;
            case R.id.disclaimer://免责声明
                WebUtils.INSTANCE.startBrower(this, "https://h5.finance.example/kjj_simu/discl.html");
                break;
        }
    }

    /**
     * 第三方登录的回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Map<String, String> loginParams = new HashMap<>();
            loginParams.put("nickName", data.get("name"));
            loginParams.put("city", data.get("city"));
            loginParams.put("channel", AppUtils.getChannel(LoginActivity.this));
            loginParams.put("sex", data.get("gender"));
            loginParams.put("headImg", data.get("iconurl"));
            // loginType is "3" for QQ and "2" for WEIXIN; onViewClicked calls authLogin with only
            // these two platforms.
            if (platform == SHARE_MEDIA.QQ) {
                loginParams.put("loginType", "3");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                loginParams.put("loginType", "2");
            }
            loginParams.put("sourceType", "0");
            loginParams.put("accessToken", data.get("accessToken"));
            loginParams.put("openId", data.get("openid"));
            loginParams.put("unionId", data.get("uid"));
            mPresenter.weixinQQLogin(loginParams);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The throwable's message follows 错误; a null message appears as the text null.
            ToastUtils.showLong("错误" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showLong("用户已取消");
        }
    };
    /**
     * 微信，QQ登录
     */
    private void authLogin(SHARE_MEDIA shareMedia) {
        // A fresh config that requires authorization before user info is fetched is applied on
        // each call. getPlatformInfo then reports through authListener once onActivityResult
        // forwards the result to Umeng.
        UMShareConfig umShareConfig = new UMShareConfig();
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.setShareConfig(umShareConfig);
        umShareAPI.getPlatformInfo(this, shareMedia, authListener);

    }

    /**
     * 手机号登录的接口
     */
    private void phoneLogin() {
        Map<String, String> stringMap = new HashMap<>();
        String phoneNumber = tvUserPhone.getText().toString().trim();
        String verificationCode = etVerificationcode.getText().toString().trim();
        // Checks run in order: an empty phone first, then a code that is empty or not exactly 6
        // characters; the phone's length is not checked here.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("请输入手机号");
        } else if (TextUtils.isEmpty(verificationCode) || verificationCode.length() != 6) {
            ToastUtils.showShort("请输入正确验证码");
        } else {
            stringMap.put("mobile", phoneNumber);
            stringMap.put("smsCode", verificationCode);
            stringMap.put("channel", AppUtils.getChannel(this));
            stringMap.put("sourceType", "0");
            mPresenter.mobilelogin(stringMap);
        }
        // Sent on every call, even when validation fails and no request is made.
        MobclickAgent.onEvent(mActivity, getString(R.string.lh_login_click));
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // For example, new TimeCount(60000, 1000) runs 60 seconds and ticks about once per
            // second.
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Runs only when time runs out; cancel in onDestroy does not trigger it, and it
            // restores the button's text, clickability and darker color.
            txtGetVerificationcode.setText("重新获取验证码");
            txtGetVerificationcode.setClickable(true);  //重新获得点击
            txtGetVerificationcode.setTextColor(Color.parseColor("#ff181818"));
        }

        @Override
        public void onTick(long l) {//用剩余时间除以1000表示秒
            // Each tick re-applies the grey color and disables clicks, so the button stays locked
            // for the whole countdown.
            txtGetVerificationcode.setTextColor(Color.parseColor("#999999"));
            txtGetVerificationcode.setClickable(false);//防止获取频繁
            txtGetVerificationcode.setText(l / 1000 + "秒");
        }
    }

    /**
     * 跳转到手机号绑定
     *
     * @param bindingId 当前返回的bindingId
     */
    @Override
    public void needBandingPhone(String bindingId) {
        // The binding id travels under the key info_id; finish removes login from the back stack,
        // so leaving the binding screen doesn't return here.
        Bundle bundle = new Bundle();
        bundle.putString("info_id", bindingId);
        startActivity(BindingPhoneNumActivity.class, bundle);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs this result to complete the third-party authorization and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // timeCount is null until initView runs; cancelling stops pending ticks from updating a
        // destroyed view.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
        // Releases Umeng's hold on this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets Umeng store its pending authorization state along with the activity's own.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

}
