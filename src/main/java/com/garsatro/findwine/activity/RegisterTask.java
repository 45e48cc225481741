/*
 * Sends the register activity's user fields to the register API off the main thread. It posts the
 * wrapped response as message 0 to the activity's handler, or -1 on any exception.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.NetAide;

/** 注册后台任务 */
class RegisterTask implements Runnable
{
	/** 外部类引用 */
	final RegisterActivity registerActivity;
	
	RegisterTask(RegisterActivity registerActivity)
	{
		this.registerActivity = registerActivity;
	}
		
	@Override
	public void run()
	{
		try
		{
			NetAide.RequestParams params = new NetAide.RequestParams();
			// The endpoint is chosen by assigning NetAide's static apiPath before request() is
			// called.
			NetAide.apiPath = "/user/Register";
			params.put("UserName", registerActivity.user.getUserName());
			params.put("Phone", registerActivity.user.getPhone());
			params.put("Email", registerActivity.user.getEmail());
			params.put("PassWord", registerActivity.user.getPassword());
			params.put("Contact", registerActivity.user.getContact());
			params.put("LicenseNo", registerActivity.user.getLicenseNo());
			// getType() is converted to text by appending an empty string.
			params.put("Type", registerActivity.user.getType() + "");
			ApiResponse response = new ApiResponse(NetAide.request(params));
			registerActivity.handler.obtainMessage(0, response).sendToTarget();
		}						
		catch (Exception e)
		{
			registerActivity.handler.sendEmptyMessage(-1);
			e.printStackTrace();
		}		
	}
}
