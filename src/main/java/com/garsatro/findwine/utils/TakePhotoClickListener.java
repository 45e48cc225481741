/*
 * Hooked by PhotoUtils.showPickDialog(Activity) to the camera entry; a click starts a capture into
 * a fresh file, then closes the sheet.
 */
package com.garsatro.findwine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class TakePhotoClickListener implements View.OnClickListener{
	private final Dialog dialog;
	private final Activity activity;
	TakePhotoClickListener(Activity activity , Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		PhotoUtils.takePhoto(activity);
		dialog.dismiss();
	}
}
