/*
 * Base for plain activities. It locks the screen to portrait, exposes the activity as a field and
 * reads string extras with an empty default. It also manages one FinishActivityReceiver, added by
 * registerFinishReceiver and removed by unregisterFinishReceiver, next to helpers that broadcast
 * the shared finish action or any other action. setTitleText does nothing here, so initTitle only
 * has an effect in subclasses that override it.
 */
package com.garsatro.findwine.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

/**
 * 基础类，用于自定义除Fragment之外的活动继承
 * 
 */
public class BaseActivity extends Activity {

	/**
	 * Used both for the receiver filter and for the intent that sendFinishBroadcast sends.
	 */
	protected static final String FINISH_ACTION = "com.garsatro.findwine.activitys.finish";
	
	/**
	 * Alias of this, for use as a Context where this would mean an inner class.
	 */
	public final Activity activity = this;

	private BroadcastReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * 结束活动
	 * 
	 * @param v
	 */
	public void onFinish(View v) {
		finish();
	}

	/**
	 * 获取Intent携带的String参数
	 * 
	 * @param name
	 *            参数名称
	 * @return 参数值
	 */
	public String getExtraString(String name) {
		String value = getIntent().getStringExtra(name);
		// A missing extra becomes "" so callers never get null.
		if (value == null) {
			value = "";
		}
		return value;
	}

	/**
	 * 注册结束活动接收器
	 */
	protected void registerFinishReceiver() {
		registerFinishReceiverFor(FINISH_ACTION);
	}

	/**
	 * 注册广播接收器
	 * 
	 * @param action
	 *            广播动作
	 */
	protected void registerFinishReceiverFor(String action) {
		// The field holds only the latest receiver; unregisterFinishReceiver releases that one.
		finishReceiver = new FinishActivityReceiver(this);
		IntentFilter filter = new IntentFilter(action);
		registerReceiver(finishReceiver, filter);
	}

	/**
	 * 发送结束活动广播
	 */
	protected void sendFinishBroadcast() {
		Intent intent = new Intent(FINISH_ACTION);
		sendBroadcast(intent);
	}

	/**
	 * 发送通知
	 * 
	 * @param action
	 *            动作
	 */
	protected void sendCustomBroadcast(String action) {
		Intent intent = new Intent(action);
		sendBroadcast(intent);
	}

	/**
	 * 销毁结束活动接收器
	 */
	protected void unregisterFinishReceiver() {
		// The check lets activities that never registered still call this in onDestroy without an
		// error.
		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
		}
	}

	/**
	 * 设置标题文本，默认不做处理
	 * 
	 * @param titleTxt
	 *            标题文本
	 */
	protected void setTitleText(CharSequence titleTxt) {
	}

	/**
	 * 初始化标题文本
	 */
	protected void initTitle() {
		setTitleText(getExtraString("title"));
	}

	/**
	 * 获取颜色资源的值
	 * 
	 * @param id
	 *            颜色资源ID
	 * @return 颜色资源的值
	 */
	protected int getColorValue(int id) {
		return getResources().getColor(id);
	}

}
