/*
 * Returns the tapped country to the caller. The bean at the clicked position is put on the
 * activity's own intent as chooseCountry and set as the result with code 0, and then the activity
 * finishes.
 */
package com.garsatro.findwine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garsatro.findwine.bean.CountryBean;

class CountryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CountryActivity activity;

	CountryItemClickListener(CountryActivity activity){
		this.activity =activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CountryBean bean = activity.countries.get(position);
		activity.setResult(0, activity.getIntent().putExtra("chooseCountry", bean));
		activity.finish();
	}

}
