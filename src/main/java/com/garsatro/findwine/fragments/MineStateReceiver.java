package com.garsatro.findwine.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsatro.findwine.utils.UserPrefs;

/**
 * Rewrites the status label from UserPrefs each time the MineFragment.b broadcast arrives.
 */
class MineStateReceiver extends BroadcastReceiver {
	final MineFragment mineFragment;

	MineStateReceiver(MineFragment mineFragment) {
		super();
		this.mineFragment = mineFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		mineFragment.stateText.setText("用户状态："
				+ UserPrefs.getStateLabel());
	}
}
