/*
 * Hooked by PhotoUtils.showPickDialog(Fragment) to the gallery entry; a click starts the picker
 * through the fragment so the result returns there.
 */
package com.garsatro.findwine.utils;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

class PickPhotoFragmentClickListener implements View.OnClickListener{
	private final Dialog dialog;
	private final Fragment fragment;
	PickPhotoFragmentClickListener(Fragment fragment , Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		PhotoUtils.pickPhoto(fragment);
		dialog.dismiss();
	}
}
