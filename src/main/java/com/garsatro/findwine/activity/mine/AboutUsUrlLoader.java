/*
 * Runs off the main thread to fetch the page addresses from /Tools/GetHelpURL. It hands the raw
 * response, wrapped in ApiResponse, to the activity's handler as message 0; any exception becomes
 * message -1.
 */
package com.garsatro.findwine.activity.mine;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

class AboutUsUrlLoader implements Runnable {

    final AboutUsActivity activity;

    AboutUsUrlLoader(AboutUsActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            NetAide.apiPath = "/Tools/GetHelpURL";
            String response = NetAide.postParams(params);
            activity.handler.obtainMessage(0, new ApiResponse(response)).sendToTarget();
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(-1);
            e.printStackTrace();
        }
    }
}
