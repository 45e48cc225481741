package com.garsatro.findwine.fragments;

import android.os.Looper;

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
            // Looper.prepare throws if the thread already has a Looper, so this must run on a
            // fresh thread. loop() then blocks, and the thread does not end.
            Looper.prepare();
            NetAide.RequestParams params = new NetAide.RequestParams();
            NetAide.apiPath = "/AdvertisingPhoto/ShowList";
            shouyeFragment.advertList = new ArrayList<AdvertisingPhotoBean>();
            shouyeFragment.advertList = JsonMapper.fromJsonString(AdvertisingPhotoBean.class,
                    NetAide.postParams(params));
            shouyeFragment.handler.sendEmptyMessage(0);
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
