/*
 * Runs on the main thread and turns AboutUsUrlLoader's message into a loaded about page. It maps
 * the response's data object to NetUrlVo, stores it on the activity, and loads its about address
 * into the WebView.
 */
package com.garsatro.findwine.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.bean.NetUrlVo;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.JsonMapper;

import org.json.JSONException;

class AboutUsHandler extends Handler {

    final AboutUsActivity activity;

    AboutUsHandler(AboutUsActivity context) {
        activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only code 0 is acted on; the -1 sent when the request throws falls through the
            // switch with no effect.
            case 0:
                ApiResponse apiResponse = (ApiResponse) msg.obj;
                if (apiResponse.isSuccess()) {
                    try {
                        activity.urlInfo = JsonMapper.fromJsonObject(NetUrlVo.class, apiResponse.getJsonObject().getJSONObject("data"));
                        if (activity.urlInfo != null) {
                            activity.webView.loadUrl(activity.urlInfo.getAbout());
                            activity.webView.setWebChromeClient(new AboutUsChromeClient(this));
                            activity.webView.setWebViewClient(new AboutUsWebViewClient(this));
                        }
                    } catch (JSONException e) {
                        // A missing or malformed data object ends here, leaving urlInfo unset and
                        // the WebView empty.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}
