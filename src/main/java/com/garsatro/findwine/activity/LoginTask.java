package com.garsatro.findwine.activity;

import android.os.Looper;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

/** 登录后台任务 */
class LoginTask implements Runnable
{
	/** 外部类引用 */
	final LoginActivity loginActivity;

	LoginTask(LoginActivity loginActivity)
	{
		this.loginActivity = loginActivity;
	}

	@Override
	public void run()
	{
		try
		{
			// Looper.prepare gives this worker thread a message queue. Looper.loop below blocks
			// the thread after the result is posted.
			Looper.prepare();
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/user/Login/";
			params.put("Email", loginActivity.email);
			params.put("PassWord", loginActivity.password);
			ApiResponse response = new ApiResponse(NetAide.request(params));
			loginActivity.handler.obtainMessage(0, response).sendToTarget();
			Looper.loop();
		} catch (Exception e)
		{
			loginActivity.handler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}
}
