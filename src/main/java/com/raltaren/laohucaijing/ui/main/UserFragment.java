/*
 * Shows the user tab: each time the fragment becomes visible it picks between a profile card and a
 * login prompt from UserConstans, fills in name and avatar, and asks HomeUserPresenter for fresh
 * user info. Taps on menu rows open screens, or call the presenter to log out, check the version
 * or send a report. The presenter answers through the View callbacks at the end. Logout clears the
 * stored user and broadcasts a refresh event, new user info redraws the header, and a version
 * reply either starts an upgrade download or shows a toast.
 */
package com.raltaren.laohucaijing.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.AppUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ImageUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.base.commonlibrary.widget.CustomPopWindow;
import com.bigman.wmzx.customcardview.library.CardView;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean;
import com.raltaren.laohucaijing.ui.login.LoginActivity;
import com.raltaren.laohucaijing.ui.main.contract.HomeUserContract;
import com.raltaren.laohucaijing.ui.main.presenter.HomeUserPresenter;
import com.raltaren.laohucaijing.ui.usertwopage.AboutMeActivity;
import com.raltaren.laohucaijing.ui.usertwopage.FeedBackActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeCollectionActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeMessageActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeRelationChartActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MeThemeActivity;
import com.raltaren.laohucaijing.ui.usertwopage.MyFocusActivity;
import com.raltaren.laohucaijing.ui.usertwopage.PersonalInformationActivity;
import com.raltaren.laohucaijing.ui.usertwopage.SettingActivity;
import com.raltaren.laohucaijing.utils.AppUpgradeUtils;
import com.raltaren.laohucaijing.utils.ExtKt;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.raltaren.laohucaijing.webutils.WebUtils;

import java.util.HashMap;
import java.util.Map;

public class UserFragment extends BaseFragment<HomeUserPresenter> implements HomeUserContract.View {


    @BindView(R.id.txt_version_num)
    TextView txtVersionNum;

    @BindView(R.id.image_user_avatar)
    ImageView imageUserAvatar;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_user_mark)
    TextView txtUserMark;


    @BindView(R.id.rel_already_login)
    CardView relAlreadyLogin;
    @BindView(R.id.lin_go_login)
    LinearLayout mLinGoLogin;
    //举报弹框
    private CustomPopWindow reportPopWindow;


    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initPresenter() {
        // Attaches this fragment as the presenter's view, which the callbacks below rely on.
        mPresenter.init(this);
    }


    @Override
    public void initView() {
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to this tab, so a login or logout made elsewhere shows up here.
        // Cached name and avatar are drawn first, then getUserInfo fetches fresh data that arrives
        // in successUserInfo.
        if (UserConstans.isLogin()) {
            mLinGoLogin.setVisibility(View.GONE);
            relAlreadyLogin.setVisibility(View.VISIBLE);
            setUserInfo();
            mPresenter.getUserInfo();
        } else {
            mLinGoLogin.setVisibility(View.VISIBLE);
            relAlreadyLogin.setVisibility(View.GONE);
        }
    }

    @OnClick({2131362525, 2131362527, 2131362521, 2131362532, 2131362519, 2131362533, 2131362529, 2131362320,
            2131362619, 2131363142, 2131362526, 2131362520, 2131362528, 2131362524, 2131362522
    })
    public void onViewClicked(View view) {
        // When isFastDoubleClick reports a rapid repeat tap, the click is ignored.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        // Cases differ in how they open screens: startActivity opens login, personal info, about
        // and settings directly, while feedback, relation chart, messages, themes, follows and
        // collections go through startLoginRequiredActivity.
        switch (view.getId()) {
            case R.id.lin_go_login:
                startActivity(LoginActivity.class);
                break;

            case R.id.lin_setting_out_login:
                mPresenter.outLogin();
                break;
            case R.id.rel_already_login:
                //个人信息
                startActivity(PersonalInformationActivity.class);
                break;
            case R.id.onClick_about_me:
                startActivity(AboutMeActivity.class);
                break;
            case R.id.onclick_me_feedback:
                startLoginRequiredActivity(FeedBackActivity.class);
                break;
            case R.id.onclick_me_version_upgrade:
                // Sends the installed version code and channel; the reply is handled in
                // successVersionCheck.
                Map<String, String> map = new HashMap<>();
                map.put("versionNo", String.valueOf(AppUtils.getAppVersionCode()));
                map.put("channelNumber", AppUtils.getChannel(getActivity()));
                mPresenter.getVersionCheck(map);
                break;
            case R.id.onClick_me_relationchart:
                startLoginRequiredActivity(MeRelationChartActivity.class);
                break;
            case R.id.onClick_me_setting:
                //设置
                startActivity(SettingActivity.class);
                break;
            case R.id.onClick_me_message:
                startLoginRequiredActivity(MeMessageActivity.class);
                break;

            case R.id.onClick_me_appdisclaimer:
                WebUtils.INSTANCE.startBrower(mActivity,"https://cdnh5.finance-app.example/kjj_simu/disclaimer.html");
                break;
            case R.id.onClick_me_attention_theme:
                //关注主题
                startLoginRequiredActivity(MeThemeActivity.class);
                break;
            case R.id.onClick_me_attention:
                //我的关注
                startLoginRequiredActivity(MyFocusActivity.class);
                break;
            case R.id.onClick_me_Collection:
                //收藏
                startLoginRequiredActivity(MeCollectionActivity.class);
                break;
            case R.id.onClick_me_Report:
                //举报我们
                ExtKt.needLoginJump(mActivity, () -> {
                    reportDialog();
                    return null;
                });

                break;
        }
    }

    /**
     * 举报弹框
     */

    private void reportDialog() {
        // A second tap while the popup is still up does nothing, so only one report popup exists
        // at a time.
        if (reportPopWindow != null && reportPopWindow.isShowing()) {
            return;
        }
        // The content wraps its size, the background is dimmed, and the popup is focusable with
        // outside touches enabled.
        reportPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(R.layout.popup_main_report)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.pop_animation_center)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .create();
        // Buttons are wired on the popup's own content view before it is shown centred over the
        // activity.
        initReportPopWindow(reportPopWindow.getPopupWindow().getContentView());
        reportPopWindow.showCenter(mActivity);

    }

    private void initReportPopWindow(View view) {
        view.findViewById(R.id.text_report).setOnClickListener(view1 -> {
            if (DeviceUtils.isFastDoubleClick()) {
                return;
            }
            // A report is sent only while the popup is showing and the popup is then dismissed, so
            // a late tap after it closes sends nothing.
            if (reportPopWindow != null && reportPopWindow.isShowing()) {
                mPresenter.report();
                reportPopWindow.dissmiss();
            }
        });
        view.findViewById(R.id.text_report_cancel).setOnClickListener(view1 -> {
            if (DeviceUtils.isFastDoubleClick()) {
                return;
            }
            if (reportPopWindow != null && reportPopWindow.isShowing()) {
                reportPopWindow.dissmiss();
            }
        });
    }

    /**
     * Loading and error callbacks are left empty, so the presenter's progress and failures show
     * nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onErrorCode(BaseModel errorMsg) {

    }

    @Override
    public void success(String data) {
        // Called after logout. The stored user is cleared first, so setUserInfo then draws from
        // the cleared UserConstans values, and LOGINREFRESH is posted on the event bus for any
        // listening screen.
        UserConstans.cleanUser(getActivity());
        mLinGoLogin.setVisibility(View.VISIBLE);
        relAlreadyLogin.setVisibility(View.GONE);
        setUserInfo();
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.LOGINREFRESH,null));
    }

    @Override
    public void successUserInfo() {
        setUserInfo();
    }

    /**
     * 成功返回版本信息
     *
     * @param versionCheckBean
     */
    @Override
    public void successVersionCheck(VersionCheckBean versionCheckBean) {
        // An upgrade runs only when the server code is greater: 12 against an installed 11 starts
        // the download, while 11 against 11 shows the up-to-date toast.
        if (versionCheckBean.getV_code() > AppUtils.getAppVersionCode()) {
            AppUpgradeUtils.INSTANCE.setContent(getActivity(), versionCheckBean);
            AppUpgradeUtils.INSTANCE.startDown();
        } else {
            ToastUtils.showShort("已经是最新版本");
        }

    }

    private void setUserInfo() {
        // The avatar loads as a circle from headImg, with the default avatar passed for both image
        // fallbacks.
        txtUserName.setText(UserConstans.nickName);
        ImageUtils.INSTANCE.setContent(getContext()).loadContextCircleImage(UserConstans.headImg, imageUserAvatar, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
    }

    @Override
    public void netWorkFinish() {

    }
}
