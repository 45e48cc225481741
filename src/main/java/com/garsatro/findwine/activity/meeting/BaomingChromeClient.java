/*
 * Chrome client for the sign-up web page. It auto-confirms JavaScript alerts, logs most other
 * callbacks and then defers to the default behaviour. It also moves the activity's progress bar
 * and closes the wait dialog opened by BaomingWebViewClient.
 */
package com.garsatro.findwine.activity.meeting;

import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garsatro.findwine.utils.UiHelper;

class BaomingChromeClient extends WebChromeClient {
	final ZhanhuiBaomingActivity activity;

	BaomingChromeClient(ZhanhuiBaomingActivity activity) {
		this.activity = activity;

	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		// The alert is confirmed at once and true is returned, so no dialog appears and the page
		// script goes on as if the user pressed OK.
		result.confirm();
		return true;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		UiHelper.log("onConsoleMessage");

		return super.onConsoleMessage(consoleMessage);
	}


	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		UiHelper.log("onJsBeforeUnload");
		return super.onJsBeforeUnload(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// Confirm dialogs get the WebView's default handling, with no logging.
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		UiHelper.log("onJsPrompt");
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		UiHelper.log("onShowCustomView");
		super.onShowCustomView(view, callback);
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		UiHelper.log("onCreateWindow");
		UiHelper.log("isDialog:" + isDialog);
		UiHelper.log("isUserGesture:" + isUserGesture);
		UiHelper.log("resultMsg:" + resultMsg);
		// Only logging is added; whether a new window opens is left to the default, which creates
		// none.
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		UiHelper.log("newProgress:" + newProgress);

		// The wait dialog is dismissed on every progress update, so it closes at the first one and
		// the bar shows progress from then on.
		activity.progressBar.setProgress(newProgress);
		UiHelper.dismissLoading();
		if (newProgress == 100) {
			// INVISIBLE hides the bar at 100 but keeps its space in the layout.
			activity.progressBar.setVisibility(View.INVISIBLE);

		}
	}
}
