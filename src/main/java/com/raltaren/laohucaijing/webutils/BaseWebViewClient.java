/*
 * Intercepts page navigations and handles URLs that WmbbUtil recognises as the app's own scheme
 * before the WebView loads them. shouldOverrideUrlLoading calls handleSchemeUrl, which switches on
 * the URL path. /kefu opens a QQ chat or the dialler, and /share opens ShareBottomDialog. /close
 * may open a target scheme URL and then finishes the activity, and any other path goes to
 * WmbbUtil.openWmbbScheme. Subclasses add the rest of the page lifecycle and can call
 * handleSchemeUrl directly.
 */
package com.raltaren.laohucaijing.webutils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog;

/**
 * web view client 基类 支持一些通用的协议处理
 */
public abstract class BaseWebViewClient extends WebViewClient {
	protected Fragment fragment;
	protected Activity activity;

	public BaseWebViewClient(Fragment fragment) {
		// A nested fragment hands its parent up, so scheme handling runs against the outer
		// fragment, while activity still comes from the fragment passed in.
		if (fragment.getParentFragment() != null) {
			this.fragment = fragment.getParentFragment();
		} else {
			this.fragment = fragment;
		}
		activity = fragment.getActivity();
	}

	/**
	 * Returns true when the URL is a scheme URL and was consumed. False lets the WebView go on as
	 * usual, which also covers the /kefu dial case below when permission is missing.
	 */
	protected boolean handleSchemeUrl(WebView view, String url) {
		if (WmbbUtil.isWmbbScheme(url)) {
			String path = Uri.parse(url).getPath();
			Parameters parameters = UrlUtils.getParamsFromUrl(url);
			// target is read up front, but only the /close branch uses it.
			String target = parameters.getParameter("target");
			parameters.getParameter("display");
			if ("/kefu".equals(path)) {
				Parameters params = UrlUtils.getParamsFromUrl(url);
				String type = params.getParameter("type");
				// Type "0" builds a QQ chat link from the qq parameter; if no app handles the
				// link, startActivity throws, and the error is caught and shown as a toast.
				if (TextUtils.equals(type, "0")) {
					try {
						String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin="
								+ params.getParameter("qq")
								+ "&version=1&src_type=web";
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(qqUrl)));
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showShort("你的设备尚未安装手机QQ，\n请下载手机QQ或者拨打客服热线电话");
					}
				} else if (TextUtils.equals(type, "1")) {
					String telUrl = "tel:" + params.getParameter("phone");
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse(telUrl));
					// Without CALL_PHONE granted the method returns false before the dial intent
					// starts, so shouldOverrideUrlLoading falls back to the default handling.
					if (ContextCompat.checkSelfPermission(activity,
							Manifest.permission.CALL_PHONE)
							!= PackageManager.PERMISSION_GRANTED) {
						return false;
					} else {
						activity.startActivity(intent);
					}
				}
			}else if ("/share".equals(path)){
				Parameters pramas = UrlUtils.getParamsFromUrl(url+"&memberId"+ UserConstans.openId);
				String content = pramas.getParameter("content");
				String shareUrl = pramas.getParameter("share_url");
				String title = pramas.getParameter("title");
				new ShareBottomDialog.Builder(activity)
						.setTitle(title)
						.setContent(content)
						.setUrl(shareUrl).show();
			}else if ("/close".equals(path)){
				// target is opened only if it is itself a scheme URL; the activity is finished
				// either way.
				if (!TextUtils.isEmpty(target) && WmbbUtil.isWmbbScheme(target)) {
					WmbbUtil.openWmbbScheme(activity, fragment, target, null, 241);
				}
				activity.finish();
			} else {
				// Any other path is passed whole to WmbbUtil, with the same 241 request code that
				// /close uses.
				WmbbUtil.openWmbbScheme(activity, fragment, url, null, 241);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A handled scheme URL never reaches the platform default.
		if (handleSchemeUrl(view, url)) {
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

}
