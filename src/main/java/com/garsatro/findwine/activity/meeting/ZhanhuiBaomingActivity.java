/*
 * Screen that shows a sign-up page in a WebView. The URL comes from the "signUrl" intent extra,
 * JavaScript is enabled and zoom controls are off. The two clients drive the progress bar and a
 * wait dialog while pages load.
 */
package com.garsatro.findwine.activity.meeting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.activity.BaseActivity;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

public class ZhanhuiBaomingActivity extends BaseActivity {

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
	private WebView webView;

	private String signUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhanhui_baoming);
		initWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// Injection runs after setContentView in onCreate so the annotated ids resolve, and
		// webView is null until it runs.
		ViewInjector.inject(this.activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		signUrl = getIntent().getStringExtra("signUrl");

		webView.loadUrl(signUrl);
		webView.setWebChromeClient(new BaomingChromeClient(this));
		webView.setWebViewClient(new BaomingWebViewClient(this));
	}

}
