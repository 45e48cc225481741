/*
 * Shows a centred two-button confirmation dialog whose right button reports "del" to the
 * ActionCallback given at construction and whose left button only closes it. Each show method
 * inflates a fresh layout through createView and then configures the window and buttons.
 * createView fills static view fields and the dialogWidth field, so a show method must use them
 * right after calling it and before any other dialog is built.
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

public class TipDialog2 {
	public static String defaultText="";
	/**
	 * These are static and shared by every instance; each createView call replaces them with the
	 * views of the newest dialog.
	 */
	private static TextView rightButton,leftButton,titleText,contentText;
	/**
	 * Not null-checked here; the confirm listeners call it directly, so a null callback fails only
	 * when the right button is tapped.
	 */
	ActionCallback listener;
	
	
	public TipDialog2(ActionCallback listener) {
		super();
		this.listener = listener;
	}

	/**
	 * Besides inflating the layout, this stores the buttons and texts in the static fields and
	 * sets dialogWidth, which the caller needs for setLayout.
	 */
	private View createView(Activity activity) {
		
		final View itemView = LayoutInflater.from(activity).inflate(R.layout.tip_dialog, null);
		
		rightButton=(TextView) itemView.findViewById(R.id.right_button);
		
		leftButton=(TextView) itemView.findViewById(R.id.left_button);
		
		titleText =(TextView) itemView.findViewById(R.id.title_txt);
		contentText =(TextView) itemView.findViewById(R.id.content_txt);
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Leaves a margin of 30 dp across the screen width. For example, if dpToPx returns 90 on a
		// screen 1080 pixels wide, the dialog is 990 pixels wide.
		dialogWidth = dm.widthPixels - DensityUtils.dpToPx(activity, 30);
		
		return itemView;
	}

	private int dialogWidth;

	

	

	/**
	 * Shows the title and message already in the layout, unchanged. The listeners are bound to the
	 * views createView just stored.
	 */
	public void showDefault( Activity activity) {
		final Dialog dialog = new Dialog(activity, R.style.dialog_style);
		defaultText = activity.getString(R.string.unknown);

		dialog.setContentView(createView(activity));
		final Window window = dialog.getWindow();

		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		window.setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);

		rightButton.setOnClickListener(new ConfirmDeleteListener(this, dialog));
		
		leftButton.setOnClickListener(new CancelTipListener(this, dialog));
		
		dialog.show();
		
	}
	
	
	/**
	 * Sets the texts after setContentView, because the static fields point at this dialog's views
	 * only once createView has run.
	 */
	public void showWithText(Activity activity, String title,String content) {
		final Dialog dialog = new Dialog(activity, R.style.dialog_style);
		defaultText = activity.getString(R.string.unknown);

		

		dialog.setContentView(createView(activity));
		
		titleText.setText(title);
		contentText.setText(content);
		
		final Window window = dialog.getWindow();

		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		window.setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);

		rightButton.setOnClickListener(new ConfirmDeleteTextListener(this, dialog));
		
		leftButton.setOnClickListener(new CancelTextTipListener(this, dialog));
		
		dialog.show();
		
	}
}
