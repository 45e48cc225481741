/*
 * Reopens region selection at the second level for the stored province. It shows the header with
 * the province name and divider, hides the city label and the form, and loads the entries under
 * provinceId into a new adapter with selectLevel 1. It then hides the keyboard and sets step to 1.
 */
package com.garsatro.findwine.activity;

import android.view.View;

import com.garsatro.findwine.adapter.AddressAdapter2;
import com.garsatro.findwine.utils.UiHelper;

class ShowRegionSelectListener implements View.OnClickListener {
    final AddAddressActivity activity;

    ShowRegionSelectListener(AddAddressActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.addressLayout.setVisibility(View.VISIBLE);
        activity.provinceText.setVisibility(View.VISIBLE);
        activity.provinceText.setText(activity.provinceName);
        activity.divider1.setVisibility(View.VISIBLE);
        activity.cityText.setVisibility(View.GONE);
        activity.listLayout.setVisibility(View.VISIBLE);
        activity.fillLayout.setVisibility(View.GONE);
        // Uses the provinceId currently stored on the owner, so that field must already hold a
        // province.
        activity.addresses = activity.dataSource.getAddresses(activity.provinceId);
        activity.selectLevel = 1;
        activity.adapter = new AddressAdapter2(activity.activity, activity.addresses, activity.selectLevel);
        activity.listView.setAdapter(activity.adapter);
        UiHelper.hideKeyboard(activity.activity);
        activity.step = 1;
    }
}
