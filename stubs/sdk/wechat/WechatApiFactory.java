// Stand-in for the WeChat open SDK's API factory (WXAPIFactory.createWXAPI in the real SDK).
package wechat;

import android.content.Context;

public class WechatApiFactory {

    /** Returns an API handle for the given WeChat app id (the stand-in needs neither argument). */
    public static WechatApi createApi(Context context, String appId) {
        return new WechatApi();
    }
}
