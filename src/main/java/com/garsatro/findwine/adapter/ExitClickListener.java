/*
 * Dialog button handler that finishes the OrderAdapter2's activity, whichever button was pressed.
 */
package com.garsatro.findwine.adapter;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final OrderAdapter2 adapter;

    ExitClickListener(OrderAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.activity.finish();
    }
}
