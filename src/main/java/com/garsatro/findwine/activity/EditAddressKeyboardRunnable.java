/*
 * Runnable holding an AddAddressActivity; it does the same work as ShowDetailKeyboardRunnable and
 * reads addressDetail only when run, not when built.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.UiHelper;

class EditAddressKeyboardRunnable implements Runnable {
    final AddAddressActivity activity;

    EditAddressKeyboardRunnable(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focuses the detail-address field and brings up the keyboard when run.
        UiHelper.focusAndShowKeyboard(activity.addressDetail);
    }
}
