/*
 * Runs UiHelper actions on the thread that created it. A message with what 0 shows msg.obj as a
 * toast through appContext, what 1 dismisses the loading dialog, and other codes are ignored.
 */
package com.garsatro.findwine.utils;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			UiHelper.showToast(UiHelper.appContext, msg.obj.toString());
			break;
		case 1:
			UiHelper.dismissLoading();
			break;
		}
	}

}
