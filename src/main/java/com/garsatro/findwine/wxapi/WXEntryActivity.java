/*
 * A screen with no content that finishes as soon as it is created, plus a public static APP_ID
 * string that other code can read.
 */
package com.garsatro.findwine.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * The WeChat callback screen: WeChat opens {@code <package>.wxapi.WXEntryActivity} after a
 * share. The app handles no reply, so it closes at once. APP_ID is the app id that shares are
 * registered with.
 */
public class WXEntryActivity extends Activity {

    public static String APP_ID = "wx0000000000000000";// 微信应用ID（占位）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
