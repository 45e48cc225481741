/*
 * Opens AddAddressActivity from the owner's context and passes the owner's code as the "code"
 * extra; only code 0 waits for a result, under request code 1000.
 */
package com.garsatro.findwine.activity;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements View.OnClickListener {
    final AddressMangerActivity activity;

    AddAddressClickListener(AddressMangerActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, AddAddressActivity.class);
        intent.putExtra("code", activity.code);
        if (activity.code == 0) {
            activity.startActivityForResult(intent, 1000);
            return;
        }
        activity.startActivity(intent);
    }
}
