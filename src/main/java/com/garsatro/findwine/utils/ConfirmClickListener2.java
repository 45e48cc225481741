package com.garsatro.findwine.utils;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener{
    private final Dialog dialog;
    final TipDialog owner;
    ConfirmClickListener2(TipDialog owner , Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onConfirm();
        dialog.dismiss();
    }
}
