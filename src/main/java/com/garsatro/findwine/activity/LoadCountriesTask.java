/*
 * Loads the country list with a post that has no parameters. It maps the whole reply into
 * CountryBean objects stored directly in the activity's countries field, then posts code 0 so
 * CountryHandler binds them. Any exception posts code -1 and leaves countries unchanged.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.bean.CountryBean;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;

class LoadCountriesTask implements Runnable {

	final CountryActivity activity;

	LoadCountriesTask(CountryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			NetAide.apiPath = "/goods/getCountryList";
			String json = NetAide.postParams(params);
			activity.countries = JsonMapper.fromJsonString(CountryBean.class, json);
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}
}
