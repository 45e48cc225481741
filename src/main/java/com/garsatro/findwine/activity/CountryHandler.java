/*
 * Binds the list when LoadCountriesTask posts code 0 by wrapping the activity's countries in a new
 * CountryAdapter. The task's failure code -1 is ignored.
 */
package com.garsatro.findwine.activity;

import android.os.Handler;
import android.os.Message;

import com.garsatro.findwine.adapter.CountryAdapter;

class CountryHandler extends Handler {

	final CountryActivity activity;
	CountryHandler(CountryActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.countryAdapter = new CountryAdapter(activity.activity, activity.countries);
			activity.countryList.setAdapter(activity.countryAdapter);
			break;

		default:
			break;

		}
	}
}
