package com.garsatro.findwine.activity;

import android.view.View;

class ToggleViewsClickListener implements
		android.view.View.OnClickListener {
	final CheckOrderActivity activity;

	ToggleViewsClickListener(CheckOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * Switches the pay panel to its expanded state. The pay-way row and arrow are hidden, the
	 * WeChat row shows, and the check moves from the Tenpay row to the Alipay row. payType is not
	 * changed here.
	 */
	@Override
	public void onClick(View v) {

			activity.headerHolder.payWayLayout.setVisibility(View.GONE);
			activity.headerHolder.payWayIcon.setVisibility(View.GONE);

			activity.headerHolder.wechatLayout.setVisibility(View.VISIBLE);
			activity.headerHolder.wechatLine.setVisibility(View.VISIBLE);

		activity.headerHolder.tenpayIcon.setVisibility(View.GONE);
		activity.headerHolder.alipayIcon.setVisibility(View.VISIBLE);

		activity.headerHolder.tenpayLayout.setVisibility(View.GONE);
		activity.headerHolder.tenpayLine.setVisibility(View.GONE);
	}

}
