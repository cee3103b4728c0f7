/*
 * Builds its sheet in code: a row of four platform targets over a cancel line, shown at the bottom
 * at full width. A tap on a target first checks that the platform's app is installed. It then
 * builds either an image or a web-link share from the Builder's fields and hands it to the Umeng
 * ShareAction, with the dialog itself as the callback. The dialog closes as soon as the share
 * starts. Only a successful result is passed on, to the Builder's ShareCompleteListener. All
 * configuration lives in the Builder, and show creates a new dialog each time.
 */
package com.raltaren.laohucaijing.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.listener.HttpImgIconCallBackListener;
import com.raltaren.laohucaijing.listener.ShareCompleteListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The share sheet: WeChat, Moments, QQ or Weibo, sharing a web link (title, text, url, thumb) or,
 * with type 1, a picture.
 */
public class ShareBottomDialog extends Dialog implements UMShareListener {
    /**
     * The value of type that selects a picture share. Any other value, including the default 0,
     * shares a link.
     */
    private static final int TYPE_IMAGE = 1;
    private final Builder builder;
    private final Activity activity;

    private ShareBottomDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // The Activity is needed by UMShareAPI and ShareAction. The Builder's context must
        // therefore be an Activity or wrap one.
        this.activity = activityOf(builder.context);
        // Must come before setContentView, since Android rejects window features requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(sheet());
        Window window = getWindow();
        if (window != null) {
            // Pins the sheet to the bottom edge at full screen width and at the height of its
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until an Activity is reached. If the chain ends at a
        // context that is not an Activity, the cast throws ClassCastException.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    private LinearLayout sheet() {
        Context context = getContext();
        // 16 dp in pixels, used as the vertical padding of the target row and of the cancel line.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(0, pad, 0, pad);
        // The order here is the left-to-right order on screen.
        addTarget(row, "微信", SHARE_MEDIA.WEIXIN);
        addTarget(row, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
        addTarget(row, "QQ", SHARE_MEDIA.QQ);
        addTarget(row, "微博", SHARE_MEDIA.SINA);
        sheet.addView(row);
        TextView cancel = text("取消");
        cancel.setPadding(0, pad, 0, pad);
        // Cancel only closes the sheet. No listener hears about it.
        cancel.setOnClickListener(v -> dismiss());
        sheet.addView(cancel);
        return sheet;
    }

    private TextView text(String label) {
        TextView view = new TextView(getContext());
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        return view;
    }

    private void addTarget(LinearLayout row, String label, SHARE_MEDIA platform) {
        TextView target = text(label);
        target.setOnClickListener(v -> share(platform));
        // A width of 0 with weight 1 gives the four targets equal shares of the row.
        row.addView(target, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void share(SHARE_MEDIA platform) {
        // If the app is missing, a toast is shown and the sheet stays open, so the user can pick
        // another platform.
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            ToastUtils.showShort("未安装该应用");
            return;
        }
        BaseMediaObject media;
        // Type 1 without a bitmap falls back to the web-link share.
        if (builder.type == TYPE_IMAGE && builder.bitmap != null) {
            UMImage image = new UMImage(activity, builder.bitmap);
            // The same bitmap is used as its own thumbnail.
            image.setThumb(new UMImage(activity, builder.bitmap));
            media = image;
        } else {
            UMWeb web = new UMWeb(builder.url);
            // On Moments, the title and the thumbnail are chosen differently; see thumb.
            boolean moments = platform == SHARE_MEDIA.WEIXIN_CIRCLE;
            // Moments shows only the title, so pages (fromPage > 0) put their description there.
            web.setTitle(moments && builder.fromPage > 0 && builder.content != null ? builder.content : builder.title);
            web.setDescription(builder.content);
            // With no content set, the description is null too.
            web.setThumb(thumb(moments));
            media = web;
        }
        // Passing this as the callback routes the outcome to onResult, onError and onCancel below.
        new ShareAction(activity).setPlatform(platform).withMedia(media).setCallback(this).share();
        // The sheet closes right after the share starts, without waiting for the outcome.
        dismiss();
    }

    /**
     * The given picture, else Moments' own icon for the kind of content (resType), else the icon.
     */
    private UMImage thumb(boolean moments) {
        // A given shareBitMap wins on every platform, before any icon.
        if (builder.shareBitMap != null) {
            return new UMImage(activity, builder.shareBitMap);
        }
        // An unknown resType gives 0 here, so the thumbnail falls through to the general icon.
        int momentsIcon = momentsIcon(builder.resType);
        if (moments && momentsIcon != 0) {
            return new UMImage(activity, momentsIcon);
        }
        // An iconRes of 0 means none was set, so the app logo is used.
        return new UMImage(activity, builder.iconRes != 0 ? builder.iconRes : R.mipmap.ic_logo);
    }

    /**
     * Maps the kind of content to its Moments icon: resType 6 gives the information icon. Any
     * other value, including the default -1, gives 0.
     */
    private static int momentsIcon(int resType) {
        switch (resType) {
            case 1:
                return R.mipmap.ic_shape_icon_wxq_column;
            case 6:
                return R.mipmap.ic_shape_icon_wxq_information;
            case 7:
                return R.mipmap.ic_shape_icon_wxq_original;
            case 8:
                return R.mipmap.ic_shape_icon_wxq_authority;
            case 9:
                return R.mipmap.ic_shape_icon_wxq_subject;
            case 10:
                return R.mipmap.ic_shape_icon_wxq_member;
            default:
                return 0;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Only a successful share reaches the listener. Errors and cancels are dropped.
        if (builder.shareListener != null) {
            builder.shareListener.completed();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    /**
     * Every field is optional except the context. Unset strings stay null, and unset numbers keep
     * the defaults shown.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String url;
        private int iconRes;
        /**
         * -1 matches no case in momentsIcon, so Moments gets the general icon unless a type is
         * set.
         */
        private int resType = -1;
        /**
         * Above 0, Moments shows the content instead of the title (see share).
         */
        private int fromPage;
        private int type;
        private Bitmap bitmap;
        private Bitmap shareBitMap;
        private ShareCompleteListener shareListener;
        private HttpImgIconCallBackListener iconListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * The kind of content (see ShareConstans); it picks Moments' icon.
         */
        public Builder setResType(int resType) {
            this.resType = resType;
            return this;
        }

        public Builder setFromPage(int fromPage) {
            this.fromPage = fromPage;
            return this;
        }

        /**
         * 1 shares the picture given by setBitmap instead of a link.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setShareBitMap(Bitmap shareBitMap) {
            this.shareBitMap = shareBitMap;
            return this;
        }

        public Builder setShareListener(ShareCompleteListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        /**
         * The listener that loaded the share picture; a share's outcome does not go to it.
         */
        public Builder setIconFinshListener(HttpImgIconCallBackListener iconListener) {
            this.iconListener = iconListener;
            return this;
        }

        /**
         * Each call builds and shows a new dialog from the Builder's current values.
         */
        public ShareBottomDialog show() {
            ShareBottomDialog dialog = new ShareBottomDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
