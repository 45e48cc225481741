/*
 * Keeps navigation inside the about WebView and shows the activity's progress bar whenever a page
 * starts loading; the chrome client hides it again.
 */
package com.garsatro.findwine.activity.mine;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsatro.findwine.utils.UiHelper;

class AboutUsWebViewClient extends WebViewClient {

    final AboutUsHandler handler;

    AboutUsWebViewClient(AboutUsHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link here and returning true keeps every followed link in this WebView
        // instead of passing it to another app.
        view.loadUrl(url);
        return true;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        UiHelper.log("onPageStarted");
        //设置进度条在加载时显示出来
        handler.activity.progressBar.setVisibility(View.VISIBLE);
        UiHelper.log("onPageStarted:" + url);
        super.onPageStarted(view, url, favicon);
    }

    public void onPageFinished(WebView view, String url) {
        UiHelper.log("onPageFinished");
        super.onPageFinished(view, url);
    }

}
