/*
 * Applies the order check screen's results to CheckOrderActivity by message code. These are the
 * default address (0), the freight quote (1), the submitted order (2), and the failure codes -1,
 * -2 and -3. Every coded case first closes the loading dialog. Each freight outcome rebuilds the
 * total label, either as the goods total alone or as the goods total plus the user's share of
 * freight. In both forms the amount after the colon is colored and enlarged.
 */
package com.garsatro.findwine.activity;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.bean.YunfeiVO;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.UiHelper;

import org.json.JSONException;

import java.math.BigDecimal;

class CheckOrderHandler extends Handler {
	final CheckOrderActivity activity;

	CheckOrderHandler(CheckOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code -3 comes from the exception path of SubmitOrderTask. Re-enabling the checkout
		// button lets the user try the order again.
		case -3:
			UiHelper.dismissLoading();
			activity.checkoutButton.setEnabled(true);
			break;
		// Code -2 comes from the exception path of FetchDefaultAddressTask and leaves the address
		// area as it was.
		case -2:
			UiHelper.dismissLoading();
			break;
		case -1:// 获取运费出错了
			UiHelper.dismissLoading();
			activity.footerHolder.freightText.setText("没有获取到运费");
			// Without a quote, the total falls back to the goods total alone, with no freight
			// added.
			String totalPriceStr = "合计:￥" + activity.totalPrice;
			SpannableString totalPriceSp = new SpannableString(totalPriceStr);
			totalPriceSp.setSpan(new ForegroundColorSpan(activity.activity
					.getResources().getColor(R.color.nbcolor)),
					 totalPriceStr.indexOf(":")+1,totalPriceStr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			totalPriceSp.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(
					activity.activity, 22f)),
					 totalPriceStr.indexOf(":")+1,totalPriceStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.totalPriceText.setText(totalPriceSp);
			break;
		case 0:// 获取默认收货地址
			UiHelper.dismissLoading();
			// A response that is not a success changes nothing beyond closing the dialog.
			ApiResponse addressResponse = (ApiResponse) msg.obj;
			if (addressResponse.isSuccess()) {
				try {
					// The freight lookup (in showAddress) starts only after an address is mapped,
					// because FetchFreightTask reads the province, city and district from it. On a
					// JSONException the screen is left unchanged.
					activity.address = JsonMapper.fromJsonObject(
							AddressVo.class,
							addressResponse.getJsonObject().getJSONObject("data"));
					if (activity.address != null) {
						// 填充地址信息
						activity.showAddress(activity.address);
						activity.headerHolder.addressLayout.setVisibility(View.VISIBLE);
						activity.headerHolder.marginView.setVisibility(View.GONE);
						// The label joins province, city, district and detail address with no
						// separators between them.
						activity.headerHolder.addressText.setText("收货地址："+activity.address.getProvince()
								+ activity.address.getCity()
								+ activity.address.getDistrict()
								+ activity.address.getDetailAddr());
						activity.headerHolder.nameText.setText(activity.address.getConsignee());
						activity.headerHolder.phoneText.setText(activity.address.getPhone());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 1:// 获取运费
			UiHelper.dismissLoading();
			ApiResponse response = (ApiResponse) msg.obj;
			if (response.isSuccess()) {
				try {
					// yunfei holds the quote. If it maps to null, the freight and total labels are
					// left unchanged.
					activity.yunfei = JsonMapper.fromJsonObject(YunfeiVO.class,
							response.getJsonObject().getJSONObject("data"));
					if (activity.yunfei != null) {
						activity.footerHolder.freightText.setText("减免￥"
								+ activity.yunfei.getCompanyFee() + "元,用户承担￥"
								+ activity.yunfei.getUserFee() + "元");
						// Shows the goods total plus the user's share of freight, added as exact
						// decimals. For example, 100 and 8.5 show "合计:￥108.5".
						String totalWithFreightStr = "合计:￥"
								+ new BigDecimal(String.valueOf(activity.totalPrice)).add(new BigDecimal(
										activity.yunfei.getUserFee()));
						SpannableString totalWithFreightSp = new SpannableString(
								totalWithFreightStr);
						totalWithFreightSp.setSpan(new ForegroundColorSpan(activity.activity
										.getResources()
										.getColor(R.color.nbcolor)), totalWithFreightStr
										.indexOf(":") + 1,
										totalWithFreightStr.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						totalWithFreightSp.setSpan(
								new AbsoluteSizeSpan(DensityUtils.toPx(activity.activity,
										22f)), totalWithFreightStr.indexOf(":") + 1,
										totalWithFreightStr.length(),
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						activity.totalPriceText.setText(totalWithFreightSp);
					}
				} catch (JSONException e) {
					// A reply without a usable data field gets the fallback of code -1.
					activity.handler.sendEmptyMessage(-1);
					e.printStackTrace();
				}
			} else {
				// A response that is not a success gets the same fallback as code -1: the goods
				// total without freight.
				activity.footerHolder.freightText.setText("没有获取到运费");
				totalPriceStr = "合计:￥" + activity.totalPrice;
				totalPriceSp = new SpannableString(totalPriceStr);
				totalPriceSp.setSpan(new ForegroundColorSpan(activity.activity
						.getResources().getColor(R.color.nbcolor)),
						totalPriceStr.indexOf(":") + 1,
						totalPriceStr.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				totalPriceSp.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(
						activity.activity, 22f)),
						totalPriceStr.indexOf(":") + 1,
						totalPriceStr.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				activity.totalPriceText.setText(totalPriceSp);
			}
			break;
		case 2:// 提交订单
			UiHelper.dismissLoading();
			ApiResponse orderResponse = (ApiResponse) msg.obj;
			// On success the order list opens and this screen finishes. On failure the server's
			// error text is shown and the checkout button is re-enabled so the order can be
			// submitted again.
			if (orderResponse.isSuccess()) {
				UiHelper.openActivity(activity.activity, MyOrderActivity.class);
				activity.finish();
			} else {
				UiHelper.showToast(activity.activity, orderResponse.getErrStr());
				activity.checkoutButton.setEnabled(true);
			}
			break;
		default:
			break;
		}
	}
}
