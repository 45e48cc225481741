/*
 * Uploads the image at filePath through ImageUtils.uploadImage with the given width and height,
 * then hands the ApiResponse to the mine fragment's headHandler as what 0. Any exception sends
 * what -1 instead, and the handler then shows a failure toast.
 */
package com.garsatro.findwine.fragments;

import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.ImageUtils;

//上传头像
class AvatarUploadTask implements Runnable {
    final MineFragment mineFragment;
    private final String filePath;
    private final int width;
    private final int height;

    AvatarUploadTask(MineFragment mineFragment, String filePath, int width, int height) {
        this.mineFragment = mineFragment;
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        try {
            ApiResponse res = ImageUtils.uploadImage(filePath, width, height);
            mineFragment.headHandler.obtainMessage(0, res).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            mineFragment.headHandler.sendEmptyMessage(-1);
        }
    }
}
