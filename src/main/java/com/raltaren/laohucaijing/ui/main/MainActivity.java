/*
 * Hosts the app's five main tab pages and runs the start-up requests that feed them and other
 * screens. initView restores or creates the tab fragments, seeds allControlbean from the stored
 * copy, sets up the bottom bar and gray mode, and binds the media service. loadData then sends the
 * version, control, share-icon and ad requests through the presenter, plus the user requests when
 * logged in. Their success callbacks replace the static lists, show daily pop-ups or set the
 * badge. showTab alone changes the visible page and keeps current in step with it.
 */
package com.raltaren.laohucaijing.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseApplication;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.dialog.LoadingSignDialog;
import com.raltaren.laohucaijing.httpserver.ApiServer;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.service.MediaPlayerService;
import com.raltaren.laohucaijing.ui.bigevent.MainNewBigEventFragment;
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity;
import com.raltaren.laohucaijing.ui.headlines.MainHeadLinesFragment;
import com.raltaren.laohucaijing.ui.home.MainHomeNewsletterFragment;
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean;
import com.raltaren.laohucaijing.ui.kline.bean.ModlSwitchBean;
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean;
import com.raltaren.laohucaijing.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.raltaren.laohucaijing.ui.main.bean.ShareIconBean;
import com.raltaren.laohucaijing.ui.main.contract.MainContract;
import com.raltaren.laohucaijing.ui.main.presenter.CommonVersionCheckPresenter;
import com.raltaren.laohucaijing.ui.membervip.MainHuShengFragment;
import com.raltaren.laohucaijing.ui.membervip.MemberArticleDetailsActivity;
import com.raltaren.laohucaijing.ui.usertwopage.UserSignActivity;
import com.raltaren.laohucaijing.utils.AppUpgradeUtils;
import com.base.commonlibrary.utils.AppUtils;
import com.raltaren.laohucaijing.utils.ExtKt;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.widget.buttomtab.BottomBar;
import com.raltaren.laohucaijing.widget.buttomtab.BottomTabBean;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen: five tabs under the bottom bar, the module controls and share icons that the
 * other screens read, the daily pop-ups and the version check.
 */
public class MainActivity extends BaseActivity<CommonVersionCheckPresenter> implements MainContract.VersionCheckView {

    /** Module controls from the server (id, state, title), read by the tabs' screens. */
    public static List<MainControlBean> allControlbean = new ArrayList<>();
    /**
     * Filled only by shareIconListSuccess. Until that reply arrives the list is empty and
     * getImgUrl returns "".
     */
    private static List<ShareIconBean> shareIconBeans = new ArrayList<>();

    FrameLayout mainFrameLayout;
    BottomBar mainBottomBar;
    FrameLayout mainContent;

    /**
     * Indexed by tab position 0 to 4, the same index the bottom bar reports.
     */
    private final SupportFragment[] fragments = new SupportFragment[5];
    /**
     * Starts at 0, matching the page that loadMultipleRootFragment shows first.
     */
    private int current;

    /** The share image of the given share type (1 original, 2 column, 3 information), or "". */
    public static String getImgUrl(int type) {
        // The first bean whose shareType string equals the number wins. For example, type 2
        // matches "2" but not "02".
        for (ShareIconBean bean : shareIconBeans) {
            if (String.valueOf(type).equals(bean.getShareType())) return bean.getVxUrl();
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void initView() {
        // Found when the system recreates the activity with its fragments restored, and null on a
        // fresh start.
        fragments[0] = findFragment(MainHomeNewsletterFragment.class);
        // The tabs read their module controls as they are made: the list kept from the last run, until the server's arrives.
        List<MainControlBean> kept = JsonUtils.deserialize(MMKVUtils.INSTANCE.decodeString("maincontrol_content", ""),
                new TypeToken<List<MainControlBean>>() { }.getType());
        // A null result keeps the existing list instead of clearing it.
        if (kept != null) allControlbean = kept;
        // Only a fresh start creates and loads all five pages. On recreation they already exist
        // and are looked up instead, so none are added twice.
        if (fragments[0] == null) {
            fragments[0] = MainHomeNewsletterFragment.newInstance();
            fragments[1] = MainNewBigEventFragment.Companion.newInstance();
            fragments[2] = MainHeadLinesFragment.newInstance();
            fragments[3] = MainHuShengFragment.Companion.newInstance();
            fragments[4] = MainMeFragment.Companion.newInstance();
            // Loads all five pages into the container, showing index 0 and hiding the rest.
            loadMultipleRootFragment(R.id.fl_container, 0, fragments);
        } else {
            fragments[1] = findFragment(MainNewBigEventFragment.class);
            fragments[2] = findFragment(MainHeadLinesFragment.class);
            fragments[3] = findFragment(MainHuShengFragment.class);
            fragments[4] = findFragment(MainMeFragment.class);
        }
        // The stored server tab bean is used only when it asks for network content; otherwise null
        // is passed to the bar.
        BottomTabBean tabBean = MMKVUtils.INSTANCE.decodeParcelable("maintab_content", BottomTabBean.class);
        mainBottomBar.init(getResources().getStringArray(R.array.main_tab_titles),
                tabBean != null && tabBean.isShowNetContent() ? tabBean : null);
        // Taps go through showTab, the same path that events use, so current stays correct.
        mainBottomBar.setOnTabSelectedListener(this::showTab);
        applyGrayMode();
        // Bound with the application's shared connection, which onDestroy unbinds.
        bindService(new Intent(this, MediaPlayerService.class),
                ((BaseApplication) getApplication()).getServiceConnection(), Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void loadData() {
        Map<String, String> version = new HashMap<>();
        // The version check sends the installed version code and channel.
        version.put("versionNo", String.valueOf(AppUtils.getAppVersionCode()));
        version.put("channelNumber", AppUtils.getChannel(this));
        mPresenter.getVersionCheck(version);
        mPresenter.AllControllList();
        mPresenter.shareIconList();
        mPresenter.postMainTab();
        mPresenter.postShowSwitch(new HashMap<>());
        // successSplashAd does nothing with this reply; only the ad from the other seat is shown.
        mPresenter.getSplashAd(seat("1"));
        // The main ad is requested only when today's date differs from the one stored when an ad
        // was last shown, so it appears at most once a day.
        if (!today().equals(UserConstans.getAlertAdvertTime())) mPresenter.getMainAd(seat("2"));
        // Per-user requests need a login, and the sign-in pop-up uses the same once-a-day date
        // check.
        if (UserConstans.isLogin()) {
            if (!today().equals(UserConstans.getAlertSignTime())) mPresenter.homeSigned();
            mPresenter.postUnReadMessageNum();
            mPresenter.getMeTopicIds();
            mPresenter.getAttentionThemeList();
            mPresenter.postAttentionSubjectList();
        }
        // Only the intent that started this activity is checked for a notification payload.
        openPushMessage(getIntent());
    }

    /**
     * A notification's payload ("JMessageExtra", its "n_extras" naming the article): reports its
     * arrival and opens the article, a member article (type 3) or a news article, with the payload.
     */
    private void openPushMessage(Intent intent) {
        String message = intent.getStringExtra("JMessageExtra");
        // An empty or absent payload returns at once.
        if (TextUtils.isEmpty(message)) return;
        try {
            // n_extras is itself a JSON string inside the payload, so it is parsed twice. A bad or
            // missing value throws and is only logged, and no page opens.
            JSONObject extras = new JSONObject(new JSONObject(message).optString("n_extras"));
            Map<String, String> arrive = new HashMap<>();
            arrive.put("newsId", extras.optString("newsId"));
            mPresenter.pushMessageArrive(arrive);
            // Any type other than "3", including none, opens the news page. The whole payload is
            // passed on for that page to read.
            Class<?> page = "3".equals(extras.optString("type")) ? MemberArticleDetailsActivity.class : NewsDetailsActivity.class;
            startActivity(new Intent(this, page).putExtra("JMessageExtra", message));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the one-entry request body that both ad calls take.
     */
    private static Map<String, String> seat(String seatId) {
        Map<String, String> map = new HashMap<>();
        map.put("seatId", seatId);
        return map;
    }

    private static String today() {
        // The fixed locale and pattern keep the text stable, so stored and current dates compare
        // equal.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private void showTab(int position) {
        // Re-selecting the current tab does nothing, which also avoids hiding and showing the same
        // fragment.
        if (position == current) return;
        // Hides only the previous page and shows the new one, so the other pages keep their state.
        showHideFragment(fragments[position], fragments[current]);
        current = position;
        // Keeps the bar's highlight in step when the switch came from an event rather than a tap.
        mainBottomBar.setCurrentItem(position);
    }

    /** Gray mode: the switch is on and its date is empty or today. */
    private void applyGrayMode() {
        String date = UserConstans.getGrayPatternTime();
        // With the switch on, an empty date or one starting with today's "yyyy-MM-dd" continues.
        // Any other day, or the switch off, returns without change.
        if (!UserConstans.getGrayPatternSwitch() || !(TextUtils.isEmpty(date) || date.startsWith(today()))) return;
        ColorMatrix matrix = new ColorMatrix();
        // Zero saturation turns every colour gray.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Filtering the decor view's hardware layer grays the whole window, all tabs included,
        // with a single paint.
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Event codes not listed here are ignored.
        switch (event.getEventCode()) {
            case EventConstants.JUMP_MAIN_ONE:
                showTab(0);
                break;
            case EventConstants.JUMP_MAIN_MEMBER:
                showTab(3);
                break;
            case EventConstants.GET_HUAWEI_TOKEN:
                // The data is sent as text through toString, and a null payload skips the token
                // upload.
                if (event.getData() != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("pushToken", event.getData().toString());
                    mPresenter.postHuaWeiToken(map, 1);
                }
                break;
        }
    }

    @Override
    public void successVersionCheck(VersionCheckBean bean) {
        // Only a strictly higher server code starts the upgrade. An equal or lower code, or a null
        // reply, does nothing, and is_force is not read here.
        if (bean != null && bean.getV_code() > AppUtils.getAppVersionCode()) {
            AppUpgradeUtils.INSTANCE.setContent(this, bean);
            AppUpgradeUtils.INSTANCE.startDown();
        }
    }

    @Override
    public void successSplashAd(AdBean bean) {
    }

    @Override
    public void successMainAd(AdBean bean) {
        // Storing today before showing the ad makes loadData skip the main ad for the rest of the
        // day.
        UserConstans.setAlertAdvertTime(today());
        ExtKt.showRelatedAd(this, bean);
    }

    @Override
    public void returnHomeSigned(String imgUrl) {
        // Uses the same kind of date marker as the ad, stored here so the sign-in pop-up shows
        // once a day.
        UserConstans.setAlertSignTime(today());
        // The sign-in page needs its address.
        Bundle page = new Bundle();
        page.putString("url", ApiServer.userSignin);
        // Shows the image from the reply. Tapping it closes the dialog first, then opens the
        // sign-in page.
        Dialog dialog = new LoadingSignDialog(this).showDialog(this, imgUrl);
        dialog.findViewById(R.id.image_ad).setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(UserSignActivity.class, page);
        });
        dialog.show();
    }

    @Override
    public void AllControllListSuccess(List<MainControlBean> controlBeans) {
        // Replaces the shared list as a whole. It is not written back to the stored copy here.
        allControlbean = controlBeans;
    }

    @Override
    public void shareIconListSuccess(List<ShareIconBean> beans) {
        // getImgUrl searches this list from now on.
        shareIconBeans = beans;
    }

    @Override
    public void successShowSwitch(ModlSwitchBean bean) {
    }

    @Override
    public void dataUnReadMessageNum(Integer num) {
        // The badge on tab 4 shows only for a positive count; null or zero clears it.
        mainBottomBar.setBadge(4, num != null && num > 0);
    }

    @Override
    public void isShowPointsMall(boolean isShow) {
    }

    @Override
    public void onBackPressedSupport() {
        // Back sends the app to the background instead of finishing, so the tabs and the service
        // binding stay alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Released before super so the connection bound in initView ends along with this activity.
        unbindService(((BaseApplication) getApplication()).getServiceConnection());
        super.onDestroy();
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
