/*
 * Runnable that opens either the guide or the main screen, based on UserPrefs.isFirstRun, and then
 * finishes the start activity.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

/** 启动页跳转任务：首次运行进入引导页，否则进入主界面 */
class SplashRouteTask implements Runnable
{
	/** 外部类引用 */
	final AppStartActivity startActivity;

	SplashRouteTask(AppStartActivity startActivity)
	{
		this.startActivity = startActivity;
	}

	@Override
	public void run()
	{
		// The first-run flag is cleared by the guide's last page (BackClickListener) or by logout.
		if (UserPrefs.isFirstRun())
		{
			UiHelper.openActivity(startActivity, LoadingV20Activity.class);
		}
		else
		{
			UiHelper.openActivity(startActivity, MainActivity.class);
		}
		// Finishing after opening the next screen keeps the start screen off the back stack.
		startActivity.finish();
	}
}
