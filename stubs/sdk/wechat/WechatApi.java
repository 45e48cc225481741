// Stand-in for the WeChat open SDK's API handle (IWXAPI in the real SDK: registerApp, sendReq).
// There is no WeChat client here: nothing is registered, shared or recorded.
package wechat;

public class WechatApi {

    /** Registers the app id with the WeChat client; there is none, so it fails. */
    public boolean registerApp(String appId) {
        return false;
    }

    /** Sends a share request (sendReq); no WeChat client takes it, so it is not delivered. */
    public boolean a(bt.d_2.a_2 req) {
        return false;
    }
}
