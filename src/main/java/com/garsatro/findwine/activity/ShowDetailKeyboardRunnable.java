/*
 * Runnable holding an AddAddressActivity whose addressDetail field is read only at run time and
 * handed to UiHelper.focusAndShowKeyboard.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.UiHelper;

/**
 * Moves focus to the detail-address field and brings up the soft keyboard for it.
 */
class ShowDetailKeyboardRunnable implements Runnable {
    final AddAddressActivity activity;

    ShowDetailKeyboardRunnable(AddAddressActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        UiHelper.focusAndShowKeyboard(activity.addressDetail);
    }
}
