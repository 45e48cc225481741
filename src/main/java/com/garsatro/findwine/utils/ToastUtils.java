/*
 * Shows a short centred toast with a message and a success or error icon. One static Toast and its
 * views are built on first use and reused for every later message, so a new message replaces the
 * text and icon of the same toast. The OnMain variants post to the context's main looper so
 * callers on other threads can use them.
 */
package com.garsatro.findwine.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garsatro.findwine.R;

public class ToastUtils {
	/**
	 * Built once with the context of the first call and kept for the life of the process; later
	 * contexts are used only for the finishing check and string lookup.
	 */
	private static Toast toast;
	private static TextView text;
	private static ImageView icon;

	public static void showSuccess(Context context,String msg) {
		initToast(context);
		text.setText(msg);
		icon.setBackgroundResource(R.drawable.checkmark128);
		showToast(context);
	}
	/**
	 * A finishing Activity gets a log line instead of a toast. Any non-Activity context, such as
	 * an application context, always shows the toast.
	 */
	private static void showToast(Context context)
    {
        if(context instanceof Activity)
        {
            Activity activity = (Activity)context;
            if(!activity.isFinishing()) {
                toast.show();
            }
            else
            {
                UiHelper.log("----Context is Finish----");
            }
        }
        else
        {
            toast.show();
        }
    }
	
	/**
	 * Use this off the main thread: it posts to the context's main looper, where the shared views
	 * may be touched.
	 */
	public static void showSuccessOnMain(Context context,String msg) {
		new Handler(context.getMainLooper()).post(new ShowSuccessRunnable(context, msg));
	}

	public static void showSuccess(Context context,int msgId) {
		showSuccess(context, context.getString(msgId));
	}

	public static void showError(Context context, String msg) {
		initToast(context);
		text.setText(msg);
		icon.setBackgroundResource(R.drawable.cancel128);
		showToast(context);
	}

	public static void showErrorOnMain(Context context, String msg) {
		new Handler(context.getMainLooper()).post(new ShowErrorRunnable(context, msg));
	}

	public static void showError(Context context, int msgId) {
		showError(context, context.getString(msgId));
	}

	/**
	 * Only the first call inflates; later calls return at once, so the layout, duration and
	 * gravity are fixed by that first call.
	 */
	private static void initToast(Context context) {
		if(toast==null) {
			toast = new Toast(context);
			View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_toast_rw, null);
			icon = (ImageView) toastRoot.findViewById(R.id.iv_flag);
			text = (TextView) toastRoot.findViewById(R.id.tv);
			toast.setView(toastRoot);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
	}

}
