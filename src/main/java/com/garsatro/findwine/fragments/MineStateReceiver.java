package com.garsatro.findwine.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UserPrefs;

/**
 * Rewrites the name, the status label and the avatar from UserPrefs each time the MineFragment.ACTION_REFRESH
 * broadcast arrives, e.g. the login notice.
 */
class MineStateReceiver extends BroadcastReceiver {
	final MineFragment mineFragment;

	MineStateReceiver(MineFragment mineFragment) {
		super();
		this.mineFragment = mineFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		mineFragment.nameText.setText(UserPrefs.getUsername());
		mineFragment.stateText.setText("用户状态："
				+ UserPrefs.getStateLabel());
		NetAide.loadImage(mineFragment.headImage, UserPrefs.getHeadPhoto());
	}
}
