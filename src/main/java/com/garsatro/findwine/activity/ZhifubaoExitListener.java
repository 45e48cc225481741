/*
 * Dialog button handler that finishes the ZhifubaoActivity whichever button was pressed.
 */
package com.garsatro.findwine.activity;

import android.content.DialogInterface;

class ZhifubaoExitListener implements DialogInterface.OnClickListener {
    final ZhifubaoActivity activity;

    ZhifubaoExitListener(ZhifubaoActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
