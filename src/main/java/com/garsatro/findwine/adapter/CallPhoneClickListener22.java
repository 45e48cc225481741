/*
 * Handles a click by calling the stored phone number through the activity held by OrderAdapter2.
 * When the number is blank it shows a toast saying the contact number is wrong instead.
 */
package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garsatro.findwine.utils.UiHelper;

class CallPhoneClickListener22 implements View.OnClickListener {

    private final String phone;

    final OrderAdapter2 adapter;

    CallPhoneClickListener22(OrderAdapter2 adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        if (!UiHelper.isBlank(phone)) {
            // ACTION_CALL starts the call itself rather than filling in the dialer.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            adapter.activity.startActivity(callIntent);
        } else {
            UiHelper.showToast(adapter.activity, "联系电话不对");
        }
    }
}
