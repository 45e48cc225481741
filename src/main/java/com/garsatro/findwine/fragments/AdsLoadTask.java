/*
 * A Runnable that fetches the advert list: it posts to /AdvertisingPhoto/ShowList, parses the
 * reply into advertList on the home fragment, and sends what 0 so HomeHandler builds the banner
 * from that shared list.
 */
package com.garsatro.findwine.fragments;

import com.garsatro.findwine.bean.AdvertisingPhotoBean;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;

import java.util.ArrayList;

//广告
class AdsLoadTask implements Runnable {
    final ShouyeFragment shouyeFragment;

    AdsLoadTask(ShouyeFragment shouyeFragment) {
        this.shouyeFragment = shouyeFragment;
    }

    @Override
    public void run() {
        try {
            NetAide.RequestParams params = new NetAide.RequestParams();
            NetAide.apiPath = "/AdvertisingPhoto/ShowList";
            shouyeFragment.advertList = new ArrayList<AdvertisingPhotoBean>();
            shouyeFragment.advertList = JsonMapper.fromJsonString(AdvertisingPhotoBean.class,
                    NetAide.postParams(params));
            shouyeFragment.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            // A failure is only printed and no message is sent, so the banner keeps whatever it
            // showed before.
            e.printStackTrace();
        }
    }
}
