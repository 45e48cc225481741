/*
 * Lists country names in city_item rows, using a view holder kept in each row's tag and hiding the
 * row's image on every bind.
 */
package com.garsatro.findwine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CountryBean;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区
 */
public class CountryAdapter extends BaseAdapter {
	private Context context;
	private List<CountryBean> countries = new ArrayList<CountryBean>();

	/**
	 * Keeps the caller's list by reference, with no method here to change it; changes made to that
	 * list show up after the adapter is notified.
	 */
	public CountryAdapter(Context context, List<CountryBean> countries) {
		super();
		this.context = context;
		this.countries = countries;
	}

	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Object getItem(int position) {
		return countries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is read before reuse is checked, so a position out of range throws here.
		CountryBean countryBean = countries.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.city_item, null);
			convertView.setTag(new CountryViewHolder(convertView));
		}
		CountryViewHolder holder = (CountryViewHolder) convertView.getTag();
		holder.cityNameText.setText(countryBean.getCountryName());
		// Set on every bind, not only on inflate, so the image stays hidden in reused rows too.
		holder.cityImage.setVisibility(View.GONE);
		return convertView;
	}

	private class CountryViewHolder {
		@ViewInject(id = R.id.cityImageView)
		private ImageView cityImage;// 图片
		@ViewInject(id = R.id.citynametxt)
		private TextView cityNameText;// 名称

		public CountryViewHolder(View v) {
			ViewInjector.inject(this, v);
		}
	}
}
