/*
 * Shows an about page in a WebView whose address comes from the server. onCreate binds the views
 * and configures the WebView. When the network is up, it then runs AboutUsUrlLoader on a
 * background thread. The loader posts the response to AboutUsHandler, which loads the about
 * address and attaches AboutUsChromeClient and AboutUsWebViewClient to drive the progress bar.
 */
package com.garsatro.findwine.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.BaseActivity;
import com.garsatro.findwine.bean.NetUrlVo;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

public class AboutUsActivity extends BaseActivity {

    @ViewInject(id = R.id.rl_head)
    private RelativeLayout headLayout;
    @ViewInject(id = R.id.backLayout)
    private RelativeLayout backLayout;
    @ViewInject(id = R.id.back)
    private ImageView backButton;
    @ViewInject(id = R.id.tv_title)
    private TextView titleView;


    @ViewInject(id = R.id.pb)
    ProgressBar progressBar;

    @ViewInject(id = R.id.wv)
    WebView webView;

    NetUrlVo urlInfo;

    /**
     * Created while the activity is constructed on the main thread, so it binds to the main Looper
     * and the loader's messages are handled there.
     */
    Handler handler = new AboutUsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);
        // Must come before loadHelpUrl, because injection fills webView and progressBar, which the
        // handler and the clients use once the address arrives.
        initWebView();
        loadHelpUrl();
    }

    private void loadHelpUrl() {
        // With no network, nothing is requested and no message is sent, so the WebView stays
        // empty.
        if (NetAide.isNetworkAvailable(activity)) {
            BackgroundExecutor.execute(new AboutUsUrlLoader(this));
        }
    }

    //初始化WebView
    private void initWebView() {
        ViewInjector.inject(activity);
        //开启JavaScript支持
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置是否出现缩放工具
        webView.getSettings().setBuiltInZoomControls(false);
    }
}
