/*
 * Opens region selection at its top level. It hides the address header and the form, shows the
 * list, and loads the top-level entries from dataSource into a new adapter with selectLevel 0. It
 * then hides the keyboard and sets step to 0.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.adapter.AddressAdapter2;
import com.garsatro.findwine.utils.UiHelper;

class ShowAddressListListener implements View.OnClickListener {
    final AddAddressActivity activity;

    ShowAddressListListener(AddAddressActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.addressLayout.setVisibility(View.GONE);
        activity.listLayout.setVisibility(View.VISIBLE);
        activity.fillLayout.setVisibility(View.GONE);
        activity.addresses = activity.dataSource.getAddresses();
        activity.selectLevel = 0;
        activity.adapter = new AddressAdapter2(activity.activity, activity.addresses, activity.selectLevel);
        activity.listView.setAdapter(activity.adapter);
        UiHelper.hideKeyboard(activity.activity);
        activity.step = 0;
    }
}
