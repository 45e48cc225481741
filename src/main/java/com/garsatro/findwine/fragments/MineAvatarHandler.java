/*
 * Shows the outcome of an avatar upload from AvatarUploadTask: what 0 carries the server's
 * ApiResponse, and -1 means the upload threw. Loading is closed first in both cases, so the dialog
 * goes away even when the response cannot be parsed.
 */
package com.garsatro.findwine.fragments;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.bean.User;
import com.garsatro.findwine.utils.ApiResponse;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

import org.json.JSONException;

//处理用户修改头像
class MineAvatarHandler extends Handler {
    final MineFragment mineFragment;

    MineAvatarHandler(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                UiHelper.dismissLoading();
                ApiResponse ar = (ApiResponse) msg.obj;
                if (ar.isSuccess()) {
                    try {
                        // On success, the user object in data supplies the new head photo URL. It
                        // is saved to UserPrefs and then read back from there to load the image.
                        User ui = JsonMapper.fromJsonObject(User.class,
                                ar.getJsonObject().getJSONObject("data"));
                        UserPrefs.setHeadPhoto(ui.getHeadPhoto());
                        NetAide.loadImage(mineFragment.headImage, UserPrefs.getHeadPhoto());
                        UiHelper.log("user.getHeadPhoto()==" + ui.getHeadPhoto());
                        UiHelper.log("UserInfoSaver.getHeadPhoto()==" + UserPrefs.getHeadPhoto());
                        UiHelper.showToast(mineFragment.activity, "上传头像成功");
                    } catch (JSONException e) {
                        // A response without a data object ends here: loading is already closed,
                        // but no toast is shown.
                        e.printStackTrace();
                    }
                } else {
                    UiHelper.showToast(mineFragment.activity, ar.getErrStr());
                }
                break;
            case -1:
                UiHelper.dismissLoading();
                UiHelper.showToast(mineFragment.activity, "上传头像失败");
                break;
        }
    }
}
