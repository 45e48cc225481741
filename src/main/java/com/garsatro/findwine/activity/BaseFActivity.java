/*
 * Base for fragment activities. It locks the screen to portrait, reads string extras with an empty
 * default, sets the tv_title text while catching any failure, and gives a fragment a one-entry
 * argument Bundle.
 */
package com.garsatro.findwine.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garsatro.findwine.R;

/**
 * 继承自FragmentActivity自定义基础类
 * 
 */
public class BaseFActivity extends FragmentActivity {

	protected Activity activity = this;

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
	 * 设置标题文本
	 * 
	 * @param titleTxt
	 *            标题文本
	 */
	protected void setTitleText(String titleTxt) {
		try {
			// If the layout has no tv_title, findViewById returns null and the resulting exception
			// is caught and printed.
			TextView titleText = (TextView) findViewById(R.id.tv_title);
			titleText.setText(titleTxt);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 初始化标题文本
	 */
	protected void initTitle() {
		try {
			TextView titleText = (TextView) findViewById(R.id.tv_title);
			titleText.setText(getExtraString("title"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 获取颜色资源的值
	 * 
	 * @param id
	 *            颜色资源ID
	 * @return 颜色资源的值
	 */
	public int getColorValue(int id) {
		return getResources().getColor(id);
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
		// Same null-to-empty rule as in BaseActivity.
		if (value == null) {
			value = "";
		}
		return value;
	}

	/**
	 * 设置Fragment参数
	 * 
	 * @param frg
	 *            Fragment
	 * @param name
	 *            参数名称
	 * @param value
	 *            参数值
	 */
	public void setFragmentArgs(Fragment frg, String name, String value) {
		// A new Bundle replaces any earlier arguments, so a second call keeps only its own name
		// and value.
		Bundle bundle = new Bundle();
		bundle.putString(name, value);
		frg.setArguments(bundle);
	}
}
