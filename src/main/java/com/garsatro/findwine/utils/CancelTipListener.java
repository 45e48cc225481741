/*
 * Dismisses the dialog it was built with on click; TipDialog2.showDefault puts it on the left
 * button.
 */
package com.garsatro.findwine.utils;

import android.app.Dialog;
import android.view.View;

class CancelTipListener implements View.OnClickListener{
	private final Dialog dialog;
	final TipDialog2 owner;
	CancelTipListener(TipDialog2 owner , Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
