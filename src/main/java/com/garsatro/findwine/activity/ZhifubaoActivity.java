/*
 * Screen that shows one payable item and turns a tap on the pay button into a payment order
 * string. initView fills the texts and the order number and starts AlipayAccountCheckRunnable.
 * ZhifubaoPayClickListener calls pay, which reads the amount back from the price text, builds the
 * parameter string with getOrderInfo and hands it to AlipayPayRunnable on BackgroundExecutor.
 */
package com.garsatro.findwine.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

/**
 * 支付宝支付页。显示商品名称、描述和价格，点“支付”后通过支付宝SDK付款，ZhifubaoHandler提示结果。
 * The String extras "goodsName", "goodsDes", "goodsPrice" and "orderNo" fill the screen; without
 * them it keeps the layout's texts and makes an order number from the time.
 */
public class ZhifubaoActivity extends BaseActivity {
	@ViewInject(R.id.tv_goodsname)
	private TextView goodsNameText;

	@ViewInject(R.id.tv_goodsdes)
	private TextView goodsDesText;

	@ViewInject(R.id.tv_goodsprice)
	private TextView goodsPriceText;

	@ViewInject(R.id.zhifu_btn)
	private Button payButton;

	private String orderNo;// 商户订单号

	Handler handler = new ZhifubaoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifubao);
		initView();
	}

	private void initView() {
		// Comes first because every line below uses the annotated view fields.
		ViewInjector.inject(activity);
		setTextIfGiven(goodsNameText, getIntent().getStringExtra("goodsName"));
		setTextIfGiven(goodsDesText, getIntent().getStringExtra("goodsDes"));
		setTextIfGiven(goodsPriceText, getIntent().getStringExtra("goodsPrice"));
		orderNo = getIntent().getStringExtra("orderNo");
		if (UiHelper.isBlank(orderNo)) {
			// Without an orderNo extra, the current time in milliseconds, as decimal text, becomes
			// the order number.
			orderNo = "" + System.currentTimeMillis();
		}
		payButton.setOnClickListener(new ZhifubaoPayClickListener(this));
		// 查询设备上是否存在支付宝账户，结果由handler提示
		BackgroundExecutor.execute(new AlipayAccountCheckRunnable(this));
	}

	private static void setTextIfGiven(TextView view, String text) {
		if (text != null) {
			view.setText(text);
		}
	}

	/**
	 * 支付。Without an amount there is nothing to pay: a dialog says so and its button closes
	 * the screen.
	 */
	void pay() {
		// Example: "￥128.00元" becomes "128.00"; only these two marks and outer spaces are removed,
		// so any other text stays in the amount.
		String price = goodsPriceText.getText().toString().replace("￥", "").replace("元", "").trim();
		if (UiHelper.isBlank(price)) {
			new AlertDialog.Builder(activity).setTitle("警告").setMessage("没有需要支付的金额")
					.setPositiveButton("确定", new ZhifubaoExitListener(this)).show();
			return;
		}
		// Name and description come from the TextViews, so the layout defaults are used when the
		// extras were absent.
		String orderInfo = getOrderInfo(goodsNameText.getText().toString(),
				goodsDesText.getText().toString(), price);
		// PayTask.pay blocks until the payment ends, so it runs in the background.
		BackgroundExecutor.execute(new AlipayPayRunnable(this, orderInfo));
	}

	/**
	 * 构造支付宝订单信息（移动支付参数串）
	 */
	private String getOrderInfo(String subject, String body, String price) {
		// Example: orderNo 42, subject A, body B and price 9.9 give
		// out_trade_no="42"&subject="A"&body="B"&total_fee="9.9", followed by the fixed fields.
		String orderInfo = "out_trade_no=" + "\"" + orderNo + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		// 未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";
		return orderInfo;
	}
}
