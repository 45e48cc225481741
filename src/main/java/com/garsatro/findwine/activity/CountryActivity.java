/*
 * Lists regions for the user to pick from. initViews injects the views and, when the network is
 * up, starts a background load task given this activity. It also attaches an item-click listener
 * that receives this activity, so the countries list and handler fields are reachable from both
 * helpers.
 */
package com.garsatro.findwine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.adapter.CountryAdapter;
import com.garsatro.findwine.bean.CountryBean;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表
 *
 */
public class CountryActivity extends BaseActivity {
	@ViewInject(value = R.id.rl_head)  
    private RelativeLayout headLayout;
	@ViewInject(value = R.id.backLayout)  
    private RelativeLayout backLayout;
	@ViewInject(value = R.id.back)  
    private ImageView backButton; 
	@ViewInject(value = R.id.tv_title)  
    private TextView titleText;
	 
	
	@ViewInject(value=R.id.listview_country)
    ListView countryList;
    CountryAdapter countryAdapter;
    List<CountryBean> countries = new ArrayList<>();
    Handler handler = new CountryHandler(this);
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_country);
		initViews();
	}
    
	private void initViews(){
		// Injection must precede the list setup below, which uses the injected countryList.
		ViewInjector.inject(activity);
		loadCountries();
		countryList.setDivider(null);
		countryList.setSelector(android.R.color.transparent);
		countryList.setCacheColorHint(0);
		countryList.setOnItemClickListener(new CountryItemClickListener(this));
	}
	
	private void loadCountries() {
		// With no network no load starts and nothing here retries it.
		if(NetAide.isNetworkAvailable(activity)){
			BackgroundExecutor.execute(new LoadCountriesTask(CountryActivity.this));
		}
	}
}
