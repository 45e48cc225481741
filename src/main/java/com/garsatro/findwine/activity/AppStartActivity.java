/*
 * Shows the launch layout and, 500 ms later, runs SplashRouteTask on the main thread through a
 * Handler created in onCreate.
 */
package com.garsatro.findwine.activity;

import android.os.Bundle;
import android.os.Handler;

import com.garsatro.findwine.R;

/**
 * 启动页
 * 
 */
public class AppStartActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_start);

		new Handler().postDelayed(new SplashRouteTask(this), 500);
	}


}
