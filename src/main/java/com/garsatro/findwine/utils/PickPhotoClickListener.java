/*
 * Hooked by PhotoUtils.showPickDialog(Activity) to the gallery entry; a click starts the image
 * picker for that activity, then closes the sheet.
 */
package com.garsatro.findwine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class PickPhotoClickListener implements View.OnClickListener{
	private final Dialog dialog;
	private final Activity activity;
	PickPhotoClickListener(Activity activity , Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		PhotoUtils.pickPhoto(activity);
		dialog.dismiss();
	}
}
