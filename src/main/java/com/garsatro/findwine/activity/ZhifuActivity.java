/*
 * Opens an order's payment page in a WebView. It reads the "PayType" extra (default -1) and the
 * "orderId" extra, builds a URL from the server, a path chosen by pay type, the order id and the
 * user id, loads it, and then attaches chrome and page clients that receive this activity.
 */
package com.garsatro.findwine.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

public class ZhifuActivity extends BaseActivity {
	@ViewInject(R.id.rl_head)
	private RelativeLayout headLayout;

	@ViewInject(R.id.backLayout)
	private RelativeLayout backLayout;

	@ViewInject(R.id.back)
	private ImageView backButton;

	@ViewInject(R.id.tv_title)
	private TextView titleTxt;

	@ViewInject(R.id.pb)
	ProgressBar progressBar;// 加载webview的进度条

	@ViewInject(R.id.wv)
	private WebView webView;

	private int payType;// 支付类型
	private String orderId;// 订单号
	private String payUrl;// 网页支付的url

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifu);
		initView();
	}

	private void initView() {
		ViewInjector.inject(activity);

		// 启用JavaScript
		webView.getSettings().setJavaScriptEnabled(true);

		// 关闭内置缩放控件
		webView.getSettings().setBuiltInZoomControls(false);

		// 支付类型
		payType = this.getIntent().getIntExtra("PayType", -1);

		// 订单号
		orderId = this.getIntent().getStringExtra("orderId");

		// Type 0 selects the alipay path and type 1 the wechatpay path, giving for example server
		// + "/alipay/pay/" + orderId + "/" + uid.
		if (payType == 0) {
			payUrl = NetAide.getServer() + "/alipay/pay/" + orderId + "/"
					+ UserPrefs.getUid();
		} else if (payType == 1) {
			payUrl = NetAide.getServer() + "/wechatpay/pay/" + orderId + "/" + UserPrefs.getUid();
		}

		webView.loadUrl(payUrl);

		webView.setWebChromeClient(new ZhifuChromeClient(this));

		webView.setWebViewClient(new ZhifuWebViewClient(this));
	}
}
