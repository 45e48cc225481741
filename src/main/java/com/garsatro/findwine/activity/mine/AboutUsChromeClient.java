/*
 * Receives WebView browser events for the about page and reaches the activity's progress bar
 * through the AboutUsHandler it holds. Alerts are answered at once without a dialog. Progress
 * moves the bar and hides it at 100. The other callbacks only log before deferring to the default
 * WebChromeClient behaviour.
 */
package com.garsatro.findwine.activity.mine;

import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garsatro.findwine.utils.UiHelper;

class AboutUsChromeClient extends WebChromeClient {

    /**
     * Gives access to the activity, and so to its progressBar, through the handler's activity
     * field.
     */
    final AboutUsHandler handler;

    AboutUsChromeClient(AboutUsHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Confirming and returning true tells the WebView the alert was handled, so no dialog
        // appears and the page's script carries on.
        jsResult.confirm();
        return true;
    }

    /**
     * Logs, then returns whatever the default handler returns; onJsConfirm below defers without
     * logging.
     */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        UiHelper.log("onConsoleMessage");
        return super.onConsoleMessage(consoleMessage);
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        UiHelper.log("onJsBeforeUnload");
        return super.onJsBeforeUnload(view, url, message, result);
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        UiHelper.log("onJsPrompt");
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
        UiHelper.log("onShowCustomView");
        super.onShowCustomView(view, callback);
    }

    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        UiHelper.log("onCreateWindow");
        UiHelper.log("isDialog:" + isDialog);
        UiHelper.log("isUserGesture:" + isUserGesture);
        UiHelper.log("resultMsg:" + resultMsg);
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    public void onProgressChanged(WebView view, int newProgress) {
        UiHelper.log("newProgress:" + newProgress);
        //更新进度条
        handler.activity.progressBar.setProgress(newProgress);
        // For a page reporting 10, 45, then 100, the bar tracks each step and hides only at the
        // last. INVISIBLE keeps its layout space, and AboutUsWebViewClient.onPageStarted shows it
        // again for the next page.
        if (newProgress == 100) {
            handler.activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
