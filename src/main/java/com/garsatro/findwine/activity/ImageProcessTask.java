/*
 * Uploads the license image at half the bitmap's size in each dimension, then frees the bitmap.
 * Afterwards it posts message 2 to the register activity's handler.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.ImageUtils;

/** 处理上传图片 */
class ImageProcessTask implements Runnable
{

	final RegisterHandler handler;
	ImageProcessTask(RegisterHandler fromHandler)
	{
		handler = fromHandler;
	}
	
	@Override
	public void run()
	{
		try
		{
			// Width and height are halved with integer division; for example, a 1001x600 bitmap
			// gives 500x300.
			ApiResponse apiResponse = ImageUtils.uploadLicense(
					handler.registerActivity.imagePath, 
					handler.registerActivity.bitmap.getWidth() / 2, 
					handler.registerActivity.bitmap.getHeight() / 2);
			// 用完后马上回收
			handler.registerActivity.bitmap.recycle();
			handler.registerActivity.bitmap = null;
			handler.registerActivity.handler.obtainMessage(2, apiResponse)
					.sendToTarget();
		} catch (Exception e)
		{
			e.printStackTrace();
			// Message 2 is sent on failure as well, but with no response object attached.
			handler.registerActivity.handler.sendEmptyMessage(2);
		}
	}
}
