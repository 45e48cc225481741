/*
 * Shows a two-button confirm dialog with the given title and text, centred and 30dp narrower than
 * the display. The right button goes through ConfirmClickListener, which calls
 * listener.onConfirm() and then dismisses the dialog; the left button only dismisses it. Each show
 * builds a new Dialog, so one TipDialog can be shown again and again with the same listener.
 */
package com.garsatro.findwine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.garsatro.findwine.R;

/**
 * Confirm dialog whose confirm button calls listener.onConfirm().
 */
public class TipDialog {
	/**
	 * Package-private so that the click listeners can read it when a button is clicked.
	 */
	ActionCallback listener;

	public TipDialog(ActionCallback listener) {
		this.listener = listener;
	}

	public void show(Activity activity, String title, String content) {
		final Dialog dialog = new Dialog(activity, R.style.dialog_style);
		View itemView = LayoutInflater.from(activity).inflate(R.layout.tip_dialog, null);
		dialog.setContentView(itemView);

		((TextView) itemView.findViewById(R.id.title_txt)).setText(title);
		((TextView) itemView.findViewById(R.id.content_txt)).setText(content);

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		final Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		// For example, 1080 px at density 3 gives 1080 − 90 = 990 px wide; the height wraps the
		// content.
		window.setLayout(dm.widthPixels - DensityUtils.dpToPx(activity, 30), LayoutParams.WRAP_CONTENT);
		// A touch outside closes the dialog as the left button does, without calling the listener.
		dialog.setCanceledOnTouchOutside(true);

		itemView.findViewById(R.id.right_button).setOnClickListener(new ConfirmClickListener(this, dialog));
		itemView.findViewById(R.id.left_button).setOnClickListener(new DismissClickListener(this, dialog));

		dialog.show();
	}
}
