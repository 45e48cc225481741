/*
 * Keeps navigation inside the sign-up WebView and shows the progress bar and a wait dialog when a
 * page starts loading.
 */
package com.garsatro.findwine.activity.meeting;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsatro.findwine.utils.UiHelper;

class BaomingWebViewClient extends WebViewClient {
	final ZhanhuiBaomingActivity activity;

	BaomingWebViewClient(ZhanhuiBaomingActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in the same view and returning true keeps links in the app instead of
		// handing them to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		UiHelper.log("onPageStarted");
		activity.progressBar.setVisibility(View.VISIBLE);
		// 如果变开始加载网页，就显示进度

		UiHelper.log("onPageStarted:" + url);
		// The wait dialog opened here is closed in onPageFinished, or earlier by the first
		// progress change in BaomingChromeClient.
		UiHelper.showPleaseWait(activity.activity);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		UiHelper.log("onPageFinished");
		UiHelper.dismissLoading();
	
		super.onPageFinished(view, url);
	}
}
