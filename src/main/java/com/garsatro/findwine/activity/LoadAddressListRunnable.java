/*
 * Fetches the current user's address list from the server, stores it on the owner, and then
 * signals the owner's handler. It sends 1 for mode 1 and 2 for any other mode. Any exception sends
 * -1 instead.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

import org.json.JSONObject;

class LoadAddressListRunnable implements Runnable {
    final AddressMangerActivity activity;
    private final int mode;

    LoadAddressListRunnable(AddressMangerActivity owner, int mode) {
        activity = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            NetAide.apiPath = "/UserAddress/list/" + UserPrefs.getUid();
            // The parsed list is stored on the owner before the handler is signalled, so the
            // handler reads the new addresses.
            activity.addresses = JsonMapper.listFromData(AddressVo.class, new JSONObject(NetAide.postParams(params)));
            activity.handler.sendEmptyMessage(mode == 1 ? 1 : 2);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(-1);
        }
    }
}
