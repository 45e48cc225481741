/*
 * Runs an action when the hardware Enter key is released in the field and then hides the soft
 * keyboard. UiHelper.setOnEnterListener installs it next to EditorActionListener.
 */
package com.garsatro.findwine.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class EnterKeyListener implements View.OnKeyListener {

	private final Runnable action;
	private final EditText editText;

	EnterKeyListener(Runnable action, EditText editText) {
		this.action = action;
		this.editText = editText;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// If the event is a key-up event on the "enter" button
		if ((keyCode == KeyEvent.KEYCODE_ENTER)
				&& event.getAction() == KeyEvent.ACTION_UP) {
			action.run();

			// 隐藏输入法
			if (editText.getContext() instanceof Activity)
				UiHelper.hideKeyboard((Activity) editText.getContext());

			return true;
		}
		return false;
	}
}
