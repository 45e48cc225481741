/*
 * Handles web chrome callbacks for the owner's WebView. JavaScript alerts are acknowledged without
 * any dialog, and page progress drives the owner's progress bar. The other overrides defer to the
 * default WebChromeClient behaviour, most of them after logging.
 */
package com.garsatro.findwine.activity;

import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garsatro.findwine.utils.UiHelper;

class ZhifuChromeClient extends WebChromeClient {
    final ZhifuActivity activity;

    ZhifuChromeClient(ZhifuActivity owner) {
        activity = owner;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        UiHelper.log("onConsoleMessage");
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        UiHelper.log("onJsBeforeUnload");
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        UiHelper.log("onJsPrompt");
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        UiHelper.log("onShowCustomView");
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        UiHelper.log("onCreateWindow");
        UiHelper.log("isDialog:" + isDialog);
        UiHelper.log("isUserGesture:" + isUserGesture);
        UiHelper.log("resultMsg:" + resultMsg);
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        UiHelper.log("newProgress:" + newProgress);
        activity.progressBar.setProgress(newProgress);
        // At 100 the bar is hidden. ZhifuWebViewClient.onPageStarted makes it visible again for
        // the next page.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
