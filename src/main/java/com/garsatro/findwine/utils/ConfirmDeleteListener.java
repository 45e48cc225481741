/*
 * Reports the action "del" to the owning TipDialog2's callback, then dismisses the dialog;
 * showDefault puts it on the right button.
 */
package com.garsatro.findwine.utils;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener{
	private final Dialog dialog;
	final TipDialog2 owner;
	ConfirmDeleteListener(TipDialog2 owner , Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onAction("del");
		dialog.dismiss();
	}
}
