/*
 * Keeps navigation inside the owner's WebView and shows the progress bar whenever a page starts
 * loading. ZhifuChromeClient hides the bar again when progress reaches 100.
 */
package com.garsatro.findwine.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsatro.findwine.utils.UiHelper;

class ZhifuWebViewClient extends WebViewClient {
    final ZhifuActivity activity;

    ZhifuWebViewClient(ZhifuActivity owner) {
        activity = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL, whatever its scheme, is loaded into this same WebView. Returning true marks
        // the navigation as handled here.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        UiHelper.log("onPageStarted");
        activity.progressBar.setVisibility(View.VISIBLE);
        UiHelper.log("onPageStarted:" + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        UiHelper.log("onPageFinished");
        super.onPageFinished(view, url);
    }

}
