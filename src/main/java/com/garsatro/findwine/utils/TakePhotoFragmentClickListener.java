/*
 * Hooked by PhotoUtils.showPickDialog(Fragment) to the camera entry; a click starts the capture
 * through the fragment so the result returns there.
 */
package com.garsatro.findwine.utils;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

class TakePhotoFragmentClickListener implements View.OnClickListener{
	private final Dialog dialog;
	private final Fragment fragment;
	TakePhotoFragmentClickListener(Fragment fragment , Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		PhotoUtils.takePhoto(fragment);
		dialog.dismiss();
	}
}
