/*
 * Binds a phone number to the member whose id arrives in the launching intent. The user first
 * requests an SMS code; once the send succeeds, a 60-second countdown runs on the code button. The
 * user then submits the phone, code and member id to the presenter. A successful bind shows a
 * toast, posts a login refresh event and closes the screen. The countdown timer is created in
 * initView and cancelled in onDestroy, so it stops updating the button once the screen is
 * destroyed.
 */
package com.raltaren.laohucaijing.ui.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.login.contract.BindingPhoneNumContract;
import com.raltaren.laohucaijing.ui.login.presenter.BindingPhoneNumPresenter;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.raltaren.laohucaijing.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */
public class BindingPhoneNumActivity extends BaseActivity<BindingPhoneNumPresenter> implements BindingPhoneNumContract.View {

    @BindView(R.id.txt_get_verificationcode)
    TextView txtGetVerificationcode;

    @BindView(R.id.tv_user_phonenum)
    ClearEditText tv_user_phonenum;

    @BindView(R.id.et_verificationcode)
    ClearEditText et_verificationcode;

    /**
     * Created once in initView and started again on each successful code request. It is shared by
     * the success callback and onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Member id read from the intent's "info_id" extra and sent as memberId when binding.
     */
    private String userId;

    @Override
    public void initPresenter() {

        mPresenter.init(this);
    }

    @Override
    public void initView() {
        // 60000 ms in total with 1000 ms ticks, so the label counts down in whole seconds starting
        // near 60.
        timeCount = new TimeCount(60000, 1000);
        // getExtras is dereferenced directly, so the activity must be started with an extras
        // bundle.
        userId = getIntent().getExtras().getString("info_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phonenum;
    }

    /**
     * These BaseActivity and view hooks are left empty, so loading, errors and network completion
     * change nothing on this screen.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void onPauseMobclickAgent() {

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

    @OnClick({R.id.image_close, R.id.tv_binding, R.id.txt_get_verificationcode, R.id.txt_user_Agreement})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                // The close is skipped when DeviceUtils.isFastDoubleClick returns true.
                if (!DeviceUtils.isFastDoubleClick()) {
                    finish();
                }
                break;
            case R.id.tv_binding://绑定手机号
                Map<String, String> map = new HashMap<>();
                String phoneNum = tv_user_phonenum.getText().toString().trim();
                String code = et_verificationcode.getText().toString().trim();

                // Binding needs a non-empty phone and a code of exactly six characters; for
                // example, "12345" is rejected. The phone's length is checked only on the code
                // request path.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    ToastUtils.showShort("请输入正确验证码");
                    return;
                }

                map.put("mobile", phoneNum);
                map.put("smsCode", code);
                // userId is the intent extra read in initView.
                map.put("memberId", userId);
                mPresenter.bindingphonenum(map);
                break;
            case R.id.txt_get_verificationcode://获取验证码

                Map<String, String> codemap = new HashMap<>();
                String numPhone = tv_user_phonenum.getText().toString().trim();

                // A code is requested only for an 11-character phone. Empty input and wrong-length
                // input show the same prompt.
                if (TextUtils.isEmpty(numPhone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                } else if (numPhone.length() != 11) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }

                codemap.put("mobile", numPhone);
                // The countdown is not started here but in successVerificationCode, so a failed
                // send leaves the button clickable.
                mPresenter.verificationCode(codemap);

                break;
            case R.id.txt_user_Agreement:
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Opens the user agreement page through WebUtils. The same fast-click filter
                    // as the close button applies.
                    WebUtils.INSTANCE.startBrower(this, "https://cdn.example/h5/protocol.html");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void successBindingPhoneNum() {
        ToastUtils.showShort("绑定成功");
        // The LOGINREFRESH event is posted before finish, so subscribers learn of the new binding.
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH, null));
        finish();
    }

    @Override
    public void successVerificationCode() {

        ToastUtils.showShort("验证码发送成功");
        // Restarts the shared timer. The button becomes unclickable on the first tick, not at this
        // call.
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the text view after destroy. The null check
        // covers a destroy that happens before initView has run.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 验证码倒计时
     */

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the button is clickable again and its label and color are
            // reset.
            txtGetVerificationcode.setText("重新获取验证码");
            txtGetVerificationcode.setClickable(true);
            txtGetVerificationcode.setTextColor(Color.parseColor("#ff181818"));

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            txtGetVerificationcode.setTextColor(Color.parseColor("#999999"));
            txtGetVerificationcode.setClickable(false);
            // The remaining milliseconds are divided as integers, so 42500 ms left shows "(42)".
            txtGetVerificationcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }
}
