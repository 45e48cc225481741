/*
 * A pull-to-refresh gesture reloads the address list, clears every selection and resets the label
 * to "编辑". This leaves the owner out of edit mode, so the next tap handled by
 * EditModeToggleListener selects all.
 */
package com.garsatro.findwine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AddressListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AddressMangerActivity activity;

    AddressListRefreshListener(AddressMangerActivity owner) {
        activity = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshList();
        activity.deselectAll();
        activity.rightText.setText("编辑");
    }
}
