/*
 * A FrameLayout that inflates one layout with a loading area, a failure area, a message text, two
 * buttons and a single image, then switches screen states by toggling their visibility. The
 * loading methods put the frame animation into the shared image and start it. The empty-data and
 * no-network methods enlarge that image to 150dp and show a static picture with the refresh
 * button. No method resets every view, so image size, scale type, text color and listeners carry
 * over from earlier calls.
 */
package com.base.commonlibrary.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.commonlibrary.R;
import com.base.commonlibrary.utils.DeviceUtils;

/**
 * 加载页 - 负责加载和失败状态的切换
 * 
 */
public class LoadingPage extends FrameLayout {
	private ViewGroup mLoadingLayout;
	private ViewGroup mFailedLayout;
	private LinearLayout mLinerAlpha;
	private TextView mFailedText;
	private TextView mRefreshBtn;
	private TextView mReScreenBtn;
	private Context context;
	private View.OnClickListener listener;
	private ImageView ivLoading;
	private LinearLayout mLoadingLayoutShow;

	public LoadingPage(Context context, View.OnClickListener listener) {
		super(context);
		// Assigned before initViews because initViews attaches this field to both buttons; the
		// other constructors leave it null at that point.
		this.listener = listener;
		this.context = context;
		initViews(context);
	}

	public LoadingPage(Context context) {
		super(context);
		this.context = context;
		initViews(context);
	}

	public LoadingPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflated with no parent, so the root's own layout attributes are dropped and addView
		// gives it default FrameLayout params.
		View v = LayoutInflater.from(context).inflate(R.layout.common_loading_layout, null);
		addView(v);
		mLoadingLayoutShow = (LinearLayout) v.findViewById(R.id.loading_layout_show);
		mLoadingLayout = (ViewGroup) v.findViewById(R.id.loading_layout);
		mFailedLayout = (ViewGroup) v.findViewById(R.id.failed_layout);
		mFailedText = (TextView) v.findViewById(R.id.failed_message_text);
		mRefreshBtn = (TextView) v.findViewById(R.id.refresh_btn);
		mReScreenBtn = (TextView) v.findViewById(R.id.rescreen_btn);
		ivLoading = (ImageView) v.findViewById(R.id.iv_loading);
		mLinerAlpha = (LinearLayout) v.findViewById(R.id.line_alpha);
		mRefreshBtn.setOnClickListener(listener); // 监听刷新
		mReScreenBtn.setOnClickListener(listener);
	}

	private void setLoadingMarginTop(int paddingTop) {
		// Replaces the loading content's params with new RelativeLayout ones, so that content's
		// parent must be a RelativeLayout; the top margin is a fixed 209dp converted to pixels.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, DeviceUtils.dip2px(context, 209), 0, 0);
		mLoadingLayoutShow.setLayoutParams(params);
	}

	// 无数据
	public void loadingNullData(String text, String btnTxt, View.OnClickListener listener) {
		setVisibility(View.VISIBLE); // 显示失败layout

		mFailedLayout.setVisibility(View.VISIBLE);
		mLoadingLayout.setVisibility(View.VISIBLE);
		mRefreshBtn.setVisibility(View.VISIBLE);
		// Replaces any listener set by the constructor, so later clicks on the refresh button go
		// only to this one.
		mRefreshBtn.setOnClickListener(listener);
		mRefreshBtn.setText(btnTxt);

		mFailedText.setText(text);
		mLinerAlpha.setAlpha(1);

		//获取ImageView布局属性
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivLoading.getLayoutParams();
		// The image's parent must be a LinearLayout for the cast above; the image is widened to a
		// 150dp square for the empty-state picture.
		linearParams.width = DeviceUtils.dip2px(context, 150); //赋值宽
		linearParams.height = DeviceUtils.dip2px(context, 150); //赋值高
		ivLoading.setLayoutParams(linearParams);//使设置好的布局参数应用到控件上

		//动态设置Imageview控件比例
		ivLoading.setImageResource(R.mipmap.loading_no_data);
		ivLoading.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	// 无数据
	public void loadingNullData(String txt) {
		setVisibility(View.VISIBLE); // 显示失败layout

		mFailedLayout.setVisibility(View.VISIBLE);
		mLoadingLayout.setVisibility(View.VISIBLE);
		// Shows the refresh button without changing its listener, so it keeps whatever the
		// constructor or an earlier call attached.
		mRefreshBtn.setVisibility(View.VISIBLE);

		mFailedText.setText(txt);
		mLinerAlpha.setAlpha(1);

		//获取ImageView布局属性
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivLoading.getLayoutParams();
		linearParams.width = DeviceUtils.dip2px(context, 150); //赋值宽
		linearParams.height = DeviceUtils.dip2px(context, 150); //赋值高
		ivLoading.setLayoutParams(linearParams);//使设置好的布局参数应用到控件上

		//动态设置Imageview控件比例
		ivLoading.setImageResource(R.mipmap.loading_no_data);
		ivLoading.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	/**
	 * Shows the animated loading state over a tinted overlay: id is used directly as a color value
	 * for the overlay background, params as its alpha, and color as a color resource id for the
	 * message.
	 */
	public void loadingStartAlpha(int paddingTop, float params, int id, CharSequence text, int color) {
		setVisibility(View.VISIBLE); // 显示失败layout
		setLoadingMarginTop(paddingTop);
		mFailedLayout.setVisibility(View.VISIBLE);
		mLoadingLayout.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the button's space so the layout does not shift; the
		// image size stays as the last call left it.
		mRefreshBtn.setVisibility(View.INVISIBLE);
		mLinerAlpha.setBackgroundColor(id);
		mLinerAlpha.setAlpha(params);
		mFailedText.setText(text);
		mFailedText.setTextColor(getResources().getColor(color));
		ivLoading.setImageResource(R.drawable.frame_loading);
		// The cast requires frame_loading to inflate as an AnimationDrawable; the frames do not
		// run until start is called.
		AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
		animationDrawable.start();
	}

	//失败
	public void failed(String text) {
		setVisibility(View.VISIBLE); // 显示失败layout
		mLoadingLayout.setVisibility(View.INVISIBLE);
		mFailedLayout.setVisibility(View.VISIBLE);
		// A null text keeps the previous message, for example the one set by an earlier
		// loadingNullData call.
		if (text != null) {
			mFailedText.setText(text);
		}
	}

	public void failed(int text) {
		setVisibility(View.VISIBLE); // 显示失败layout
		mLoadingLayout.setVisibility(View.INVISIBLE);
		mFailedLayout.setVisibility(View.VISIBLE);
		// text is a string resource id resolved through the context; an unknown id makes getString
		// throw.
		mFailedText.setText(getContext().getString(text));
	}

	/**
	 * 是否加载失败
	 */
	public boolean isFailed() {
		// Reads only the failure layout's visibility, so it is also true after the empty-data,
		// no-network and alpha loading states, which show that layout too.
		return mFailedLayout.getVisibility() == View.VISIBLE ? true : false;
	}

	/**
	 * 显示加载中
	 */
	public void loading(float loading_alpha) {
		setVisibility(View.VISIBLE); // 显示加载layout
		// GONE removes the failure area from layout so the small spinner sits alone; the message
		// is cleared below.
		mFailedLayout.setVisibility(View.GONE);
		mLoadingLayout.setVisibility(View.VISIBLE);
		mRefreshBtn.setVisibility(View.GONE);
		mLinerAlpha.setAlpha(loading_alpha);
		mFailedText.setText("");

		//获取ImageView布局属性
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivLoading.getLayoutParams();
		// Shrinks the shared image to a 50dp square, undoing the 150dp size an empty or no-network
		// state may have left.
		linearParams.width = DeviceUtils.dip2px(context, 50); //赋值宽
		linearParams.height = DeviceUtils.dip2px(context, 50); //赋值高
		ivLoading.setLayoutParams(linearParams);//使设置好的布局参数应用到控件上

		ivLoading.setImageResource(R.drawable.frame_loading);
		ivLoading.setLayoutParams(linearParams);
		AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
		animationDrawable.start();
	}

	public void loadingNoWifi(View.OnClickListener listener) {
		setVisibility(View.VISIBLE); // 显示失败layout
		mFailedLayout.setVisibility(View.VISIBLE);
		mLoadingLayout.setVisibility(View.VISIBLE);
		mRefreshBtn.setVisibility(View.VISIBLE);
		mRefreshBtn.setOnClickListener(listener);
		mFailedText.setText("网络不给力");
		mLinerAlpha.setAlpha(1);

		//获取ImageView布局属性
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivLoading.getLayoutParams();
		linearParams.width = DeviceUtils.dip2px(context, 150); //赋值宽
		linearParams.height = DeviceUtils.dip2px(context, 150); //赋值高
		ivLoading.setLayoutParams(linearParams);//使设置好的布局参数应用到控件上

		//动态设置Imageview控件比例
		ivLoading.setImageResource(R.mipmap.loading_nowifi);
		// CENTER_CROP fills the 150dp square and crops any overflow; later loading calls do not
		// reset it.
		ivLoading.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

}
