/*
 * Fetches the help links from /Tools/GetHelpURL and passes the wrapped response to HomeHandler as
 * what 3, where the about, help and default search values are stored.
 */
package com.garsatro.findwine.fragments;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class HelpUrlTask implements Runnable {
    final ShouyeFragment shouyeFragment;

    HelpUrlTask(ShouyeFragment shouyeFragment) {
        this.shouyeFragment = shouyeFragment;
    }

    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            NetAide.apiPath = "/Tools/GetHelpURL";
            String result = NetAide.postParams(params);
            ApiResponse ar = new ApiResponse(result);
            shouyeFragment.handler.obtainMessage(3, ar).sendToTarget();
        } catch (Exception e) {
            // A failure sends what -1, which HomeHandler handles like a failed goods load: it
            // closes loading and ends the refresh.
            shouyeFragment.handler.sendEmptyMessage(-1);
            e.printStackTrace();
        }
    }
}
