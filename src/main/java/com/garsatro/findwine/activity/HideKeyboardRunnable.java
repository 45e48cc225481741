package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.UiHelper;

/**
 * Moves focus to the detail-address field and brings up the soft keyboard for it.
 */
class HideKeyboardRunnable implements Runnable {
    final AddAddressActivity activity;

    HideKeyboardRunnable(AddAddressActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        UiHelper.focusAndShowKeyboard(activity.addressDetail);
    }
}
