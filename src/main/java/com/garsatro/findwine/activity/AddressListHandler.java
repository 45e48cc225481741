/*
 * Handles the result of loading the address list on the handler's thread. Every message first
 * dismisses the loading indicator. It then either only completes the pull-to-refresh, or rebuilds
 * the list adapter from the sorted addresses using the owner's current code.
 */
package com.garsatro.findwine.activity;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.adapter.AddressAdapter;
import com.garsatro.findwine.utils.UiHelper;

class AddressListHandler extends Handler {
    final AddressMangerActivity activity;

    AddressListHandler(AddressMangerActivity owner) {
        activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        UiHelper.dismissLoading();
        switch (msg.what) {
            case -1:
                activity.refreshListView.onRefreshComplete();
                return;
            case 1:
                activity.adapter = new AddressAdapter(activity.activity, activity.sortAddresses(), activity.code);
                activity.listView.setAdapter(activity.adapter);
                activity.refreshListView.onRefreshComplete();
                return;
            // LoadAddressListRunnable sends what 2 for any mode other than 1, and that message
            // ends here with only the loading indicator dismissed.
            default:
                return;
        }
    }
}
