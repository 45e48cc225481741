/*
 * Static UI helpers used across the app: toasts, soft-keyboard control, dialog builders, one
 * reusable loading dialog, and string, file and package checks. A single MessageHandler, created
 * when the class loads, lets showToastAsync and dismissLoadingAsync post work to that thread. The
 * handler reads appContext, which showToastAsync and initLoadingDialog set. The loading dialog and
 * the toast live in static fields and are reused between calls.
 */
package com.garsatro.findwine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garsatro.findwine.R;

import java.io.File;
import java.util.List;

public class UiHelper {

	/**
	 * Gates log and logBundle; while false, nothing is written.
	 */
	public static boolean debug = false;

	/**
	 * Created during class initialisation, so it is bound to the Looper of the thread that first
	 * uses UiHelper.
	 */
	private static final Handler handler = new MessageHandler();

	/**
	 * One shared Toast, so a new message replaces the current text instead of stacking toasts.
	 */
	private static Toast toast;
	private static Dialog loadingDialog;
	/** The context loadingDialog was built with. */
	private static Context loadingContext;

	/**
	 * Read by MessageHandler when it shows an async toast.
	 */
	static Context appContext;

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static void log(String str) {
		if (debug)
			Log.e("---LOOK---", str);
	}

	public static void logBundle(Bundle b) {
		if (b != null) {
			for (String key : b.keySet()) {
				UiHelper.log(key + ":" + b.get(key));
			}
		}
	}

	public static final boolean isAppInstalled(Context context,
			String packageName, boolean hint) {

		boolean installed = false;
		PackageManager pm = context.getPackageManager();

		// Scans every installed package with flags 0; the loop stops at the first exact name
		// match.
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equals(packageName)) {
					installed = true;
					break;
				}
			}
		}

		// With hint set, a missing app also shows a toast; an installed one shows nothing.
		if (hint) {
			if (!installed) {
				UiHelper.showToast(context, "在您的手机上并未找到该应用");
			}
		}
		return installed;
	}

	public static void showToastAsync(Context c, String text) {
		// The context is stored before posting because the handler reads it later. A second call
		// before delivery replaces it for both messages.
		UiHelper.appContext = c;
		handler.obtainMessage(0, text).sendToTarget();
	}

	/**
	 * 处理文本框的回车响应
	 * 
	 * @param et
	 *            编辑框
	 * @param action
	 *            回车响应动作
	 */
	public static void setOnEnterListener(EditText et, Runnable action) {
		// Both listeners are set because hardware Enter arrives as a key event while soft-keyboard
		// actions arrive as editor actions.
		et.setOnKeyListener(new EnterKeyListener(action, et));
		et.setOnEditorActionListener(new EditorActionListener(et, action));
	}


	/**
	 * 屏蔽字符串中的特殊符号
	 * 
	 * @param input
	 *            输入字符串
	 */
	public static String stripSymbols(String input) {

		// Only "/" and ":" are removed, so "a/b:c" becomes "abc". A null input throws.
		input = input.replace("/", "");
		input = input.replace(":", "");

		return input;

	}

	/**
	 * @param c
	 *            Context
	 * @param layoutid
	 *            资源id
	 * @return 样式为从下向上进入的Dialog
	 */
	public static Dialog createBottomDialog(Context c, int layoutid) {
		Dialog dialog = new Dialog(c, R.style.dialog_style);
		dialog.setContentView(layoutid);

		Window window = dialog.getWindow();

		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	/**
	 * @return 弹出菜单dialog
	 */
	public static Dialog createTopDialog(Context c, View layout,
			View position) {

		Dialog dialog = new Dialog(c, R.style.dialog_style);
		dialog.setContentView(layout);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();

		window.setGravity(Gravity.TOP);
		window.setAttributes(params);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}
	
	

	/**
	 * 隐藏软键盘
	 */
	public static final void hideKeyboard(Activity a) {

		InputMethodManager in = (InputMethodManager) a
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing is hidden when no view has focus, since the window token comes from the focused
		// view.
		if (a.getCurrentFocus() != null
				&& a.getCurrentFocus().getWindowToken() != null) {
			in.hideSoftInputFromWindow(a.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private static void initLoadingDialog(Context c) {
		UiHelper.appContext = c;
		// showLoading compares against this context and rebuilds the dialog when a different one
		// is passed.
		loadingContext = c;
		// create a Dialog component
		loadingDialog = new Dialog(c, R.style.dialog_style);

		loadingDialog.setContentView(R.layout.layout_dialog);

		Window window = loadingDialog.getWindow();

		window.setGravity(Gravity.CENTER);
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Touching outside cancels the dialog, so the user can close it before dismissLoading
		// runs.
		loadingDialog.setCanceledOnTouchOutside(true);
	}

	public static void openActivity(Context context, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	/**
	 * 通知已打开的页面用户已登录; MineFragment's receiver rewrites its name, status label and avatar.
	 */
	public static void notifyLogin(Activity activity) {
		activity.sendBroadcast(new Intent("com.garsatro.findwine.minefragment"));
	}

	/**
	 * 显示请等待对话框
	 */
	public static void showLoading(Context context, String content) {

		// The comparison is by reference: the same context reuses the dialog, and any other
		// context gets a new one.
		if (loadingDialog == null || loadingContext != context)
			initLoadingDialog(context);

		// While the dialog is already showing, the new text is ignored rather than replacing the
		// old one.
		if (!loadingDialog.isShowing()) {
			((TextView) loadingDialog.findViewById(R.id.content)).setText(content);
			loadingDialog.show();
		}

	}

	public static void showLoadingRes(Context context, int stringId) {

		showLoading(context, context.getString(stringId));

	}

	public static void showPleaseWait(Context context) {

		showLoadingRes(context, R.string.please_wait);

	}

	public static void dismissLoading() {
		// Does nothing when no dialog exists yet or it is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	public static void dismissLoadingAsync() {
		// Message 1 makes MessageHandler call dismissLoading on the handler's thread, so other
		// threads can request a dismissal.
		handler.sendEmptyMessage(1);
	}

	/**
	 * 计算Edit文本框是否为空
	 */
	public static boolean isTextEmpty(TextView tv) {
		return isBlank(tv.getText().toString());
	}

	/**
	 * 判断字符串是否为空或null
	 */
	public static boolean isBlank(String str) {
		// The literal text "null" counts as blank too, as do null and whitespace-only strings; " a
		// " does not.
		return "null".equals(str)||(str == null) || str.trim().equals("");
	}

	/**
	 * 删除文件夹
	 */
	public static boolean deleteRecursive(File fileOrDirectory) {

		// A plain file or a missing path returns false without deleting anything.
		if (fileOrDirectory.exists() && fileOrDirectory.isDirectory()) {
			boolean check = true;
			File[] files = fileOrDirectory.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					check = files[i].delete();
				} else {

					check = deleteRecursive(files[i]);

				}
				// Stops at the first failed delete and returns false, leaving the remaining
				// entries in place.
				if (!check)
					break;
			}
			// The directory itself is deleted only after all its contents were removed.
			return check && fileOrDirectory.delete();

		} else {
			return false;
		}
	}

	public static void showToast(final Context c, String text) {

		// The first context passed stays with the Toast; later calls only change its text.
		if (toast == null) {
			toast = Toast.makeText(c, text, Toast.LENGTH_SHORT);

		} else {

			toast.setText(text);

		}

		toast.show();
	}

	/**
	 * In field mode, request focus and show soft keyboard.
	 */
	public static final void focusAndShowKeyboard(EditText et) {
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
		// Moves the cursor to the end of existing text, so typing appends.
		if (!UiHelper.isTextEmpty(et))
			et.setSelection(et.getText().toString().length());
		InputMethodManager imm = (InputMethodManager) et.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, 0);
	}

	/**
	 * Get a file path from a Uri by reading its _data column.
	 * 
	 * @param c
	 *            The context.
	 * @param uri
	 *            The Uri to query.
	 */
	public static String getRealPathFromUri(Context c, Uri uri) {

		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = c.getContentResolver().query(uri, proj, null, null,
				null);
		String result = null;
		// Returns null when there is no cursor or no row; the cursor is closed in both cases.
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getString(cursor.getColumnIndexOrThrow(proj[0]));
		}
		if (cursor != null)
			cursor.close();

		return result;

	} 

}
