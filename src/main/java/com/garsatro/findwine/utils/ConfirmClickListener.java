/*
 * Handles TipDialog's confirm button by first calling the owner's listener and then closing the
 * dialog.
 */
package com.garsatro.findwine.utils;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    private final Dialog dialog;
    final TipDialog owner;
    ConfirmClickListener(TipDialog owner , Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // owner.listener is read at click time, so it must be non-null by then.
        owner.listener.onConfirm();
        dialog.dismiss();
    }
}
