/*
 * Limits the message box to 150 characters. After each edit the counter shows 150 minus the
 * current length. If the text grew past 150, the character before the cursor is deleted, the text
 * is set back and the cursor moves to the end.
 */
package com.garsatro.findwine.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** 最多150个字符联动显示 */
class MessageLengthWatcher implements TextWatcher
{
	/** 外部类引用 */
	final HelpYouFindWineActivity helpActivity;
	
	private CharSequence previousText;

	private int selectionStart;

	private int selectionEnd;

	MessageLengthWatcher(HelpYouFindWineActivity helpActivity)
	{
		this.helpActivity = helpActivity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Keeps the text as it stands after the change; afterTextChanged uses it to test the
		// limit.
		previousText = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// 最多150字符
		selectionStart = helpActivity.contentEdit.getSelectionStart();
		selectionEnd = helpActivity.contentEdit.getSelectionEnd();
		// For example, 148 characters shows 2 in the counter.
		helpActivity.countText.setText(String.valueOf(150 - s.length()));
		if (previousText.length() > 150)
		{
			// Removes from one before the selection start up to the selection end, then writes the
			// shortened text back into the box.
			s.delete(selectionStart - 1, selectionEnd);
			helpActivity.contentEdit.setText(s);
			helpActivity.contentEdit.setSelection(s.length());
		}
	}
}
