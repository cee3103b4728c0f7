/*
 * Shows the start-up guide: one ViewPager page per image in imageResIds, with a row of dots that
 * is rebuilt on every page change. Tapping a page calls onPageClick, which moves to the next page
 * or saves first_installation in MMKV and opens MainActivity. While the MMKV flag PrivacyAgreement
 * is false, a dialog that cannot be dismissed asks for consent. Declining opens a second dialog,
 * and declining that opens LHBrowseModeActivity. onRestart shows the first dialog again for as
 * long as the flag stays false.
 */
package com.raltaren.laohucaijing.ui.startup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.base.commonlibrary.utils.statusbar.StatusBarUtil;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.startup.adapter.GuideAdapter;
import com.raltaren.laohucaijing.utils.CommonDialog;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页
 */

public class GuideActivity extends BaseActivity implements GuideAdapter.OnPageClickListener {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Index of the last selected page, written by onPageSelected and read by onPageClick; it
     * starts at 0.
     */
    private int mPosition;
    /**
     * Two images, so the pages are 0 and 1; this length drives the page count, the number of dots
     * and the last-page check.
     */
    private int[] imageResIds = new int[]{
            R.mipmap.ic_guide_page2,
            R.mipmap.ic_guide_page3
    };
    @BindView(R.id.lin_Identification)
    LinearLayout linIdentification;
    /**
     * Shown only while the last page is selected.
     */
    @BindView(R.id.txt_once)
    TextView txtOnce;

    /**
     * Both dialogs are built on demand. onRestart calls privacyAgreementDialog.isShowing(), which
     * relies on initView having built that dialog whenever the flag is still false.
     */
    CommonDialog privacyAgreementDialog, secondAgreementDialog;


    /**
     * Second consent dialog, shown after the first is declined; it ignores outside touches and
     * cancel, so one of its two buttons must be pressed.
     */
    private void TwoAgreementDialog() {
        View customView = LayoutInflater.from(this).inflate(R.layout.popup_main_agreement_two, null);
        secondAgreementDialog = new CommonDialog(mContext, customView);
        secondAgreementDialog.setCanceledTouchOutside(false).setComonCancelable(false).show();
        initLayoutView1(customView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {

        // Makes the status bar translucent so the guide images can fill the screen.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        List<ImageView> imageViews = new ArrayList<>();
        //初始化图片资源
        for (int i = 0; i < imageResIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(imageResIds[i]);
            imageViews.add(imageView);
        }
        // Page taps reach onPageClick through this listener.
        GuideAdapter guideAdapter = new GuideAdapter(imageViews);
        guideAdapter.setOnPageClickListener(this);
        mViewPager.setAdapter(guideAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // With two images the last index is 1, so the skip text appears only on page 1.
                if (mPosition == imageResIds.length - 1) {
                    txtOnce.setVisibility(View.VISIBLE);
                } else {
                    txtOnce.setVisibility(View.GONE);
                }
                initIdentification(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Draws the dots for the starting page before any selection event arrives.
        initIdentification(0);
        if (!MMKVUtils.INSTANCE.decodeBoolean("PrivacyAgreement", false)) {
            //第一次进来配置用户协议和隐私权政策
            privacyAgreementDialog();
        }
    }

    /**
     * 占位条数
     */
    private void initIdentification(int mPosition) {
        // Each call clears and re-inflates one dot per image, filled for the given position. For
        // example, position 1 of 2 gives one empty dot followed by one filled dot. Position 2
        // leaves the row empty.
        linIdentification.removeAllViews();
        if (mPosition == 2) {
            return;
        }
        for (int i = 0; i < imageResIds.length; i++) {
            View addView1 = (View) LayoutInflater.from(this).inflate(R.layout.addview_identification, null);
            ImageView image_dentification = addView1.findViewById(R.id.image_dentification);
            if (i == mPosition) {
                image_dentification.setImageResource(R.drawable.selected_radius_guide);
            } else {
                image_dentification.setImageResource(R.drawable.unselected_radius_guide);
            }
            linIdentification.addView(addView1);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPageClick() {
        // Page 0 moves to page 1. Page 1 saves first_installation, opens MainActivity and finishes
        // this activity.
        switch (mPosition) {
            case 0:
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                MMKVUtils.INSTANCE.encode("first_installation", true);
                startActivity(MainActivity.class);
                finish();
            case 3:
                MMKVUtils.INSTANCE.encode("first_installation", true);
                startActivity(MainActivity.class);
                finish();
                break;
            case 1:
                mViewPager.setCurrentItem(2);
                MMKVUtils.INSTANCE.encode("first_installation", true);
                startActivity(MainActivity.class);
                finish();
                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows consent again when the user returns without accepting, for example after opening a
        // protocol page in the browser; the isShowing check avoids stacking a second copy.
        if (!MMKVUtils.INSTANCE.decodeBoolean("PrivacyAgreement", false)) {
            //第一次进来配置用户协议和隐私权政策
            if (!privacyAgreementDialog.isShowing()) {
                privacyAgreementDialog();
            }
        }
    }

    /**
     * 用户协议和隐私权政策
     */
    private void privacyAgreementDialog() {
        View customView = LayoutInflater.from(this).inflate(R.layout.popup_main_privacyagreement, null);
        privacyAgreementDialog = new CommonDialog(mContext, customView);
        // Neither outside touches nor cancel close the dialog, so the user must press agree or
        // disagree.
        privacyAgreementDialog.setCanceledTouchOutside(false).setComonCancelable(false).show();
        initLayoutView(customView);
    }

    /**
     * 控件点击事件初始化
     */
    private void initLayoutView(View customView) {
        // All buttons of both dialogs share one listener that dispatches on the view id.
        customView.findViewById(R.id.text_user_agreement).setOnClickListener(agreementClickListener);
        customView.findViewById(R.id.text_Privacy_agreement).setOnClickListener(agreementClickListener);
        customView.findViewById(R.id.text_Agreement).setOnClickListener(agreementClickListener);
        customView.findViewById(R.id.text_disAgreement).setOnClickListener(agreementClickListener);
    }

    private void initLayoutView1(View customView) {
        customView.findViewById(R.id.tv_Agreement).setOnClickListener(agreementClickListener);
        customView.findViewById(R.id.tv_disAgreement).setOnClickListener(agreementClickListener);
    }

    /**
     * 用户协议弹窗点击
     */
    View.OnClickListener agreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //同意
                case R.id.text_Agreement:
                    if (!DeviceUtils.isFastDoubleClick()) {
                        if (privacyAgreementDialog.getLayoutView() != null) {
                            // The flag is saved and the dialog closes only when the box is ticked.
                            CheckBox check = privacyAgreementDialog.getLayoutView().findViewById(R.id.checkbox_agreement);
                            if (check.isChecked()) {
                                MMKVUtils.INSTANCE.encode("PrivacyAgreement", true);
                                privacyAgreementDialog.dismiss();
                                int sdkInt = Build.VERSION.SDK_INT;
                            } else {
                                // The dialog stays open and the flag stays false until the box is
                                // ticked.
                                ToastUtils.showShort("请确认勾选项");
                            }
                        }
                    }
                    break;
                //不同意
                case R.id.text_disAgreement:
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // The first dialog is dismissed before the second one is built, so only
                        // one is on screen.
                        privacyAgreementDialog.dismiss();
                        TwoAgreementDialog();
                    }
                    break;
                case R.id.tv_Agreement:
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // The second dialog saves the same flag without asking for the checkbox.
                        MMKVUtils.INSTANCE.encode("PrivacyAgreement", true);
                        secondAgreementDialog.dismiss();
                    }
                    break;
                case R.id.tv_disAgreement:
                    if (!DeviceUtils.isFastDoubleClick()) {
                        secondAgreementDialog.dismiss();
                        // The flag stays false here, so restarting this activity shows the first
                        // dialog again.
                        startActivity(LHBrowseModeActivity.class);
                    }
                    break;
                case R.id.text_user_agreement:
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // Opens the user agreement page in a browser while the dialog stays open;
                        // onRestart covers the return.
                        WebUtils.INSTANCE.startBrower(mContext, "https://cdn.example/kjj_simu/protocol.html");
                    }
                    break;
                case R.id.text_Privacy_agreement:
                    if (!DeviceUtils.isFastDoubleClick()) {
                        WebUtils.INSTANCE.startBrower(mContext, "https://cdn.example/kjj_simu/discl.html");
                    }
                    break;
            }
        }
    };


    @Override
    public void onPauseMobclickAgent() {
        // Paired with onResumeMobclickAgent to report this screen's pause and resume to Umeng
        // analytics.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code other than 1024, or any denied entry, shows the toast and opens this
        // app's details page in system settings.
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.parse("package:" + getPackageName()));
            startActivity(i);
        }
    }

    /**
     * Results [GRANTED, DENIED] give false; an empty array gives true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

}
