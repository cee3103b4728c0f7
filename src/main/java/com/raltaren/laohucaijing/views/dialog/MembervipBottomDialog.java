/*
 * Bottom-sheet dialog that shows the dialog_membervip_list layout over a transparent sheet
 * background and closes when the txt_close view is clicked. Builder collects share-related values
 * with chainable setters: texts, url, images, ids, type values and a listener. Its show() creates
 * the dialog with itself and displays it. ButterKnife.bind in init attaches the click handler
 * through MembervipBottomDialog_ViewBinding, which routes clicks to onClickShare.
 */
package com.raltaren.laohucaijing.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.IdRes;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.listener.ShareCompleteListener;

/*
会员底部弹框
 */
public class MembervipBottomDialog extends BottomSheetDialog {

    private Activity mActivity;
    private Builder mBuilder;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException.
     * Builder.show passes the Builder's own context, so that context must be an Activity too.
     */
    public MembervipBottomDialog(final Context context, Builder builder) {
        super(context);
        mActivity = (Activity) context;
        mBuilder = builder;
        init(context);

    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.dialog_membervip_list, null);
        // Binds against the freshly inflated view, so the txt_close lookup searches this view tree
        // rather than the window.
        ButterKnife.bind(this, view);
        // After the content is set, the next line finds the sheet's container view through the
        // AppCompat delegate and gives it a transparent background.
        setContentView(view);
        ((View) getDelegate().findViewById(R.id.design_bottom_sheet)).setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        initViews();
    }

    @OnClick({2131363067})
    public void onClickShare(View target) {
        // Any id other than txt_close falls to default and does nothing.
        switch (target.getId()){
            default:
                break;
            case R.id.txt_close:
                dismiss();

                break;
        }


    }


    private void initViews() {

    }


    /**
     * Holds the values for one dialog. Every setter returns the same Builder so calls chain, and
     * the getters read the values back.
     */
    public static class Builder {
        private String mContent;
        private String mTitle;
        private String mViewTitle;
        private String mUrl;
        private String mWxCircleTitle;
        private String mWbContent;
        private String mImageUrl;
        private Bitmap bitmap;
        private int mId;
        private int mType;
        private int fromPage;
        private Context mContext;
        /**
         * Stays 0 unless setResType is called.
         */
        private int resType = 0;
        /**
         * The IdRes annotation marks this int as a view id resource.
         */
        private @IdRes
        int iconRes;
        private Bitmap shareIconBitMap;

        private ShareCompleteListener completeListener;

        /**
         * Starts with no share listener; setShareListener replaces it.
         */
        public Builder(Context context) {
            mContext = context;
            this.completeListener = null;
        }

        public String getViewTitle() {
            return mViewTitle;
        }

        public Builder setViewTitle(String mViewTitle) {
            this.mViewTitle = mViewTitle;
            return this;
        }

        public String getContent() {
            return mContent;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public String getTitle() {
            return mTitle;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public String getUrl() {
            return mUrl;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public String getWxCircleTitle() {
            return mWxCircleTitle;
        }

        public Builder setWxCircleTitle(String wxCircleTitle) {
            this.mWxCircleTitle = wxCircleTitle;
            return this;
        }

        public String getWbContent() {
            return mWbContent;
        }

        public Builder setWbContent(String wbContent) {
            this.mWbContent = wbContent;
            return this;
        }

        public Builder setShareListener(ShareCompleteListener shareListener) {
            this.completeListener = shareListener;
            return this;
        }

        public String getImage() {
            return mImageUrl;
        }

        public Builder setImageUrl(String imageUrl) {
            this.mImageUrl = imageUrl;
            return this;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public int getId() {
            return mId;
        }

        public Builder setId(int id) {
            this.mId = id;
            return this;
        }


        public int getType() {
            return mType;
        }

        public Builder setType(int type) {
            this.mType = type;
            return this;
        }

        public Builder setFromPage(int fromPage) {
            this.fromPage = fromPage;
            return this;
        }

        public Context getContext() {
            return mContext;
        }

        public int getResType() {
            return resType;
        }

        public Builder setResType(int resType) {
            this.resType = resType;
            return this;
        }


        public int getIconRes() {
            return iconRes;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Bitmap getShareIconBitMap() {
            return shareIconBitMap;
        }

        /**
         * Stores into shareIconBitMap, the field that getShareIconBitMap returns.
         */
        public Builder setShareBitMap(Bitmap specialBitmap) {
            this.shareIconBitMap = specialBitmap;
            return this;
        }

        /**
         * Each call builds and shows a new dialog from this Builder and returns it, so two calls
         * show two dialogs.
         */
        public MembervipBottomDialog show() {
            MembervipBottomDialog dialog = new MembervipBottomDialog(mContext, this);
            dialog.show();
            return dialog;
        }

    }
}
