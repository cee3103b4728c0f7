/*
 * Full-screen browser that puts a CustomBrowserFragment into root_container2 and turns its intent
 * extras into the fragment's arguments. A deep link carrying relationChart= is rewritten into url,
 * title and share extras first. A fragment restored after recreation is found again by its tag,
 * and the listeners are attached again. The title bar shows either a fixed title or the page
 * title. Back moves through the WebView history before finishing. The right button runs the page's
 * share function, or a share action when an icon is supplied. Activity results go to the Umeng
 * share SDK.
 */
package com.raltaren.laohucaijing.webutils.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.webutils.CustomBrowserFragment;
import com.raltaren.laohucaijing.webutils.UrlUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class BrowserActivity extends BaseFragmentActivity implements View.OnClickListener, BaseBrowserFragment.IFragmentListener {
    public static final String EXTRA_URI = "jumpuri";
    /**
     * The same key BaseBrowserFragment.onCreate reads the start URL from.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_POPUP = "display";
    public static final String EXTRA_TITLE = "title";
    /**
     * Drawable resource id for the right title button; 0 means no icon, and the close text stays
     * visible.
     */
    public static final String EXTRA_RIGHTRES = "rightRes";
    public static final String EXTRA_SHARE_TITLE = "share_title";
    public static final String EXTRA_NAV_TYPE = "nav";
    public static final String EXTRA_ISREFRESH = "isRefresh";

    /**
     * Added or found under the tag single_pane in initView; stays null if initView fails before
     * that point.
     */
    private CustomBrowserFragment customBrowserFragment;

    private RelativeLayout mTitleLayout;
    private ImageView mBackIv;
    private TextView mTitleTv;
    private TextView mRightTitleJsBtn;

    private String mUriStr;

    private String mShareJs;

    private String mTitle;
    private int rightRes;
    private String shareTitle;
    private String navType;

    // 评论相关布局
    private LinearLayout mCommentLayout;
    private EditText mInputEdit;
    private TextView mPublishBtn;

    private String mCommentApiUrl;

    private String mCommentOtherStr;

    @BindView(R.id.tv_close)
    TextView txtClose;

    /**
     * Returns the first charset in the order GB2312, ISO-8859-1, UTF-8, GBK in which str survives
     * a round trip of encode then decode unchanged. An exception from a charset is ignored and the
     * next one is tried, and "" comes back when none matches. Example: "abc" round-trips in
     * GB2312, so "GB2312" is returned.
     */
    public static String getEncoding(String str) {
        String encode = "GB2312";
        try {
            if (str.equals(new String(str.getBytes(encode), encode))) {
                return encode;
            }
        } catch (Exception e) {
        }
        encode = "ISO-8859-1";
        try {
            if (str.equals(new String(str.getBytes(encode), encode))) {
                return encode;
            }
        } catch (Exception e) {
        }
        encode = "UTF-8";
        try {
            if (str.equals(new String(str.getBytes(encode), encode))) {
                return encode;
            }
        } catch (Exception e) {
        }
        encode = "GBK";
        try {
            if (str.equals(new String(str.getBytes(encode), encode))) {
                return encode;
            }
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * Reads the display extras and sets up the title bar. It uses mTitleLayout and mTitleTv, so
     * initView calls it only after looking those views up.
     */
    private void init() {
        if(getActionBar() != null) {
            getActionBar().hide();
        }
        //获取参数
        Intent intent = getIntent();
        navType = intent.getStringExtra(EXTRA_NAV_TYPE);
        mTitle = intent.getStringExtra(EXTRA_TITLE);
        rightRes = intent.getIntExtra(BrowserActivity.EXTRA_RIGHTRES, 0);
        shareTitle = intent.getStringExtra(EXTRA_SHARE_TITLE);


        //获取title，显示布局设置
        navType = "1";
        // navType has just been set to "1", so the bar is visible and the normal-display branch is
        // taken.
        mTitleLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(navType)) {
            if ("1".equals(navType)) {
                //正常显示
                mTitleLayout.setVisibility(View.VISIBLE);
            } else {
                //隐藏导航栏
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.root_layout2).getLayoutParams();
                // Other nav types remove the content's top margin; "0" also hides the title bar,
                // and any other value keeps the bar with an empty title.
                params.topMargin = 0;
                if ("0".equals(navType)) {
                    mTitleLayout.setVisibility(View.GONE);
                } else {
                    mTitleLayout.setVisibility(View.VISIBLE);
                    mTitleTv.setText("");
                }
            }
        }
    }

    @Override
    public void onPauseMobclickAgent() {
        // Reports pause and resume of this page to Umeng analytics.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_layout;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(UserConstans.openId)) {
            if (customBrowserFragment != null && !TextUtils.isEmpty(customBrowserFragment.initialUrl)) {
                String url = customBrowserFragment.initialUrl;
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        try {
            mTitleLayout = (RelativeLayout) findViewById(R.id.layout_title);
            mTitleTv = (TextView) findViewById(R.id.title);
            mBackIv = (ImageView) findViewById(R.id.back);
            mRightTitleJsBtn = (TextView) findViewById(R.id.right_btn);
            mRightTitleJsBtn.setOnClickListener(this);
            mCommentLayout = (LinearLayout) findViewById(R.id.comment_layout);
            mInputEdit = (EditText) findViewById(R.id.reply_edit);
            mInputEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
            mPublishBtn = (TextView) findViewById(R.id.btn_publish);
            // txtClose is set by BrowserActivity_ViewBinding, so it must be bound before this line
            // runs.
            txtClose.setOnClickListener(this);
            mBackIv.setOnClickListener(this);
            mTitleTv.setText("正在载入");

            final Intent intent = getIntent();
            // Only a first launch creates and adds the fragment. After recreation the fragment
            // manager has already restored it, and adding again would create a second one.
            if (savedInstanceState == null) {


                if (intent.getData() != null) {
                    Uri data = intent.getData();

                    LogUtil.e("----------" + data.toString());
                    String[] datas = data.toString().split("relationChart=");
                    if (datas.length > 1) {
                    LogUtil.e("---------" + datas[1]);
                    String title = data.getQueryParameter("title");
                    intent.putExtra(EXTRA_URL, datas[1]).putExtra(EXTRA_TITLE, title).putExtra(BrowserActivity.EXTRA_RIGHTRES, R.mipmap.ic_title_shape).putExtra(BrowserActivity.EXTRA_SHARE_TITLE, title);
                    }

                }
                customBrowserFragment = new CustomBrowserFragment();
                // The extras, including any written just above, become the fragment's arguments.
                customBrowserFragment.setArguments(intentToFragmentArguments(intent));
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.root_container2, customBrowserFragment, "single_pane")
                        .commit();
            } else {
                customBrowserFragment = (CustomBrowserFragment) getSupportFragmentManager().findFragmentByTag("single_pane");
            }

            // The listeners are plain fields on the fragment and are not restored with it, so they
            // are set again on every create.
            customBrowserFragment.setmIFragmentListener(this);
            customBrowserFragment.setmIShouldOverrideUrlLoadingListener(new BaseBrowserFragment.IShouldOverrideUrlLoadingListener() {
                @Override
                public void overrideLoading(String url) {

                }
            });

            init();

            mUriStr = getIntent().getStringExtra(EXTRA_URI);

            // A right_btn_title query parameter in the EXTRA_URI string, when present, becomes the
            // right button's text.
            String rightBtnTitle = UrlUtils.getParamsFromUrl(mUriStr).getParameter("right_btn_title");
            if (!TextUtils.isEmpty(rightBtnTitle)) {
                mRightTitleJsBtn.setText(rightBtnTitle);
            }

            // With an icon, the close text is hidden and the icon is drawn to the left of the
            // right button's text.
            if (rightRes != 0) {
                txtClose.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(this, rightRes);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRightTitleJsBtn.setCompoundDrawables(drawable, null, null, null);
                // This listener replaces the one set earlier, so onClick's right_btn branch no
                // longer runs. It takes effect only when DeviceUtils.isFastDoubleClick() is false,
                // and then appends to the share title. Example: "A" becomes "A  关系图谱", and an
                // empty title becomes the fixed text.
                mRightTitleJsBtn.setOnClickListener(v -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        if (TextUtils.isEmpty(shareTitle)) {
                            shareTitle = "今日主推  关系图谱";
                        } else {
                            shareTitle = shareTitle + "  关系图谱";
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during setup is logged, and the rest of initView is skipped.
            LogUtil.e("initView error: " + e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share SDK so that its share flows receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // Goes back one step in the WebView history; the activity finishes only when there is
            // no earlier page.
            if (customBrowserFragment == null) {
                finish();
                return;
            }
            WebView curWebView = customBrowserFragment.getCurrentWebView();
            if (curWebView.canGoBack()) {
                curWebView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.right_btn) {
            if (customBrowserFragment == null) {
                return;
            }
            WebView curWebView = customBrowserFragment.getCurrentWebView();
            // Calls the page's own openNativeShareWin function through a javascript: URL. Nothing
            // happens unless the loaded page defines that function.
            mShareJs = "javascript:(function() { openNativeShareWin()})()";
            if (curWebView != null) {
                curWebView.loadUrl(mShareJs);
            }
        } else if (v.getId() == R.id.tv_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView() != null) {
            // Clears the WebView's memory and disk cache before the activity and its fragment are
            // torn down.
            customBrowserFragment.getCurrentWebView().clearCache(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. History pages load from cache when possible and from the
        // network otherwise, and an empty history finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView().canGoBack()) {
                customBrowserFragment.getCurrentWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                customBrowserFragment.getCurrentWebView().goBack();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onTitleChanged(String newTitle) {
        // A title passed in EXTRA_TITLE takes precedence over the page title. Example: with
        // EXTRA_TITLE "News", a page titled "Home" still shows "News".
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        } else {
            mTitleTv.setText(newTitle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity is paused.
        DeviceUtils.hintKeyboard(this);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {

    }
}
