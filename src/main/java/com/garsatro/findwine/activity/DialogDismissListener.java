/*
 * Click listener that dismisses the Dialog it was constructed with, whatever view it is attached
 * to, so the dialog passed in must be non-null.
 */
package com.garsatro.findwine.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final WineGoodDetailsActivity activity;
    private final Dialog dialog;

    DialogDismissListener(WineGoodDetailsActivity wineGoodDetailsActivity, Dialog dialog) {
        this.activity = wineGoodDetailsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
