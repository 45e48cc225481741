/*
 * Handles TipDialog's cancel button: it only closes the dialog and reports nothing to the dialog's
 * listener.
 */
package com.garsatro.findwine.utils;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{
	private final Dialog dialog;
	final TipDialog owner;
	DismissClickListener(TipDialog owner , Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
