/*
 * Runs an action when the keyboard reports the IME action configured on the EditText, then hides
 * the soft keyboard if the field's context is an Activity.
 */
package com.garsatro.findwine.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

	private final EditText editText;
	private final Runnable action;

	EditorActionListener(EditText editText, Runnable action) {
		this.editText = editText;
		this.action = action;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the action set on this field triggers. Returning true consumes the event, so
		// default IME handling is skipped.
		if (actionId == editText.getImeOptions()) {

			action.run();

			// 隐藏输入法
			if (editText.getContext() instanceof Activity)
				UiHelper.hideKeyboard((Activity) editText.getContext());

			return true;
		}
		return false;
	}
}
