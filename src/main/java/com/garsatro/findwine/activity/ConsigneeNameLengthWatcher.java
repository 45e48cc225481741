/*
 * Keeps the consignee name field of AddAddressActivity at 20 characters or fewer by trimming the
 * Editable it is given and writing it back into nameEdit.
 */
package com.garsatro.findwine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.garsatro.findwine.utils.UiHelper;

/**
 * Limits nameEdit to 20 characters. Each character typed past the limit is removed and the caret
 * moves to the end.
 */
class ConsigneeNameLengthWatcher implements TextWatcher {
    final AddAddressActivity activity;
    private int selectionEnd;
    private int selectionStart;
    private CharSequence lastText;

    ConsigneeNameLengthWatcher(AddAddressActivity owner) {
        activity = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged fires before afterTextChanged, so lastText already holds the new text when
        // it is measured.
        lastText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Read after the edit, so the caret sits just past the character that was typed.
        selectionStart = activity.nameEdit.getSelectionStart();
        selectionEnd = activity.nameEdit.getSelectionEnd();
        // Example: typing a 21st character with the caret at 21 deletes range 20..21. The setText
        // below fires this watcher again, but the text is then 20 long, so it does not repeat.
        if (lastText.length() > 20) {
            UiHelper.showToast(activity.activity, "长度不能超过20个字");
            s.delete(selectionStart - 1, selectionEnd);
            activity.nameEdit.setText(s);
            // Puts the caret after the last kept character.
            activity.nameEdit.setSelection(s.length());
        }
    }
}
