/*
 * Shows the logged-in user's name, phone and avatar from UserConstans and opens the rename page on
 * a tap of the name row. The fields are filled in onResume rather than initView, so they are read
 * again whenever the page comes back to the front.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import android.widget.TextView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ImageUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.constans.UserConstans;

/**
 * The logged-in user's profile: avatar, nickname (tap to change it) and phone number.
 */
public class PersonalInformationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initView() {
        mTitle.setTitle(true, "个人信息");
        findViewById(R.id.rel_user_name).setOnClickListener(v -> {
            // A quick second tap is ignored so the rename page is not opened twice.
            if (!DeviceUtils.isFastDoubleClick()) {
                startActivity(ChangeUserNameActivity.class);
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onResume() {
        // Refilled on every resume, so changes to UserConstans made while another page was open
        // show on return.
        super.onResume();
        ((TextView) findViewById(R.id.txt_user_name)).setText(UserConstans.nickName);
        ((TextView) findViewById(R.id.txt_user_mobile)).setText(UserConstans.mobile);
        // Loads the avatar as a circle, with the default avatar as both fallback pictures.
        ImageUtils.INSTANCE.setContent(this).loadContextCircleImage(UserConstans.headImg, findViewById(R.id.image_user_avatar), R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
    }

    @Override
    public void onResumeMobclickAgent() {
    }

    @Override
    public void onPauseMobclickAgent() {
    }
}
