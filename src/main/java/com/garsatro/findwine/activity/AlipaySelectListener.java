/*
 * Click listener that writes the pay choice straight into the CheckOrderActivity it holds: its
 * payType field and the header holder's alipayIcon.
 */
package com.garsatro.findwine.activity;

import android.view.View;

class AlipaySelectListener implements android.view.View.OnClickListener {
	final CheckOrderActivity activity;

	AlipaySelectListener(CheckOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the check mark and selects pay type 0.
	 */
	@Override
	public void onClick(View v) {
		activity.headerHolder.alipayIcon.setVisibility(View.VISIBLE);
		activity.payType = 0;
	}

}
