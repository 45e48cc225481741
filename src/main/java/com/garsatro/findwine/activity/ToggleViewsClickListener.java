package com.garsatro.findwine.activity;

import android.view.View;

class ToggleViewsClickListener implements
		android.view.View.OnClickListener {
	final CheckOrderActivity activity;

	ToggleViewsClickListener(CheckOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * Switches the pay panel to its expanded state. The collapsed row and arrow are hidden, and
	 * the check moves from otherPayCheck to payCheck. payType is not changed here.
	 */
	@Override
	public void onClick(View v) {

			activity.headerHolder.collapsedLayout.setVisibility(View.GONE);
			activity.headerHolder.collapsedArrow.setVisibility(View.GONE);

			activity.headerHolder.expandedLayout.setVisibility(View.VISIBLE);
			activity.headerHolder.expandedDivider.setVisibility(View.VISIBLE);

		activity.headerHolder.otherPayCheck.setVisibility(View.GONE);
		activity.headerHolder.payCheck.setVisibility(View.VISIBLE);

		activity.headerHolder.otherPayLayout.setVisibility(View.GONE);
		activity.headerHolder.otherPayDivider.setVisibility(View.GONE);
	}

}
