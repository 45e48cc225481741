/*
 * Places a phone call to an order's contact number when the contact button is tapped. A blank
 * number shows a toast instead and starts nothing.
 */
package com.garsatro.findwine.adapter;

import static com.garsatro.findwine.utils.UiHelper.isBlank;
import static com.garsatro.findwine.utils.UiHelper.showToast;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallPhoneListener2 implements View.OnClickListener{
	final OrderListAdapter2 adapter;
	private final String phone;
	
	CallPhoneListener2(final OrderListAdapter2 adapter, String phone) {
		this.adapter = adapter;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		// ACTION_CALL dials at once instead of opening the dialer, and it needs the call-phone
		// permission.
		if (!isBlank(phone)) {
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + phone));
			adapter.activity.startActivity(intent);
		} else {
			showToast(adapter.activity, "联系电话不对");
		}
	}
}
