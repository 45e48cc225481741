/*
 * Opens the address manager from the order check screen with extra code 1 and request code 1000,
 * so the chosen result returns to CheckOrderActivity.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.view.View;

class AddressClickListener implements android.view.View.OnClickListener {
	final CheckOrderActivity activity;

	AddressClickListener(CheckOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, AddressMangerActivity.class);
		intent.putExtra("code", 1);
		activity.startActivityForResult(intent, 1000);
	}

}
