/*
 * Closes the photo-source sheet that PhotoUtils.showPickDialog(Fragment) built when its cancel
 * button is clicked.
 */
package com.garsatro.findwine.utils;

import android.app.Dialog;
import android.view.View;

class CancelPhotoFragmentDialogListener implements View.OnClickListener{
	private final Dialog dialog;
	CancelPhotoFragmentDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
