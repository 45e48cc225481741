/*
 * Click handler that starts a direct call to a phone number using the context of the OrderAdapter
 * it holds, or shows a toast saying the number is wrong when it is blank.
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garsatro.findwine.utils.UiHelper;

class CallPhoneListener implements View.OnClickListener {
	private final String phone;
	final OrderAdapter adapter;

	CallPhoneListener(OrderAdapter adapter,String phone) {
		this.phone = phone;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (!UiHelper.isBlank(phone)) {
			// ACTION_CALL dials at once rather than opening the dialer, which on Android needs the
			// CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			adapter.context.startActivity(intent);
		} else {
			UiHelper.showToast(adapter.context, "联系电话不对");
		}
	}
}
