/*
 * Supplies the rows of an Android list of addresses, each row showing one field picked by a fixed
 * level: province, city or district. getView reuses a recycled row when the list offers one and
 * takes its ViewHolder back from the view tag; otherwise it inflates city_item and lets
 * ViewInjector fill the holder's fields. Every row of one adapter shows the same kind of field.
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
import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter2 extends BaseAdapter {

	/**
	 * The constructor replaces this with the list it is given, and getCount, getItem and getView
	 * all read that list directly.
	 */
	private List<AddressVo> mAddress = new ArrayList<AddressVo>();
	/**
	 * 0 selects the province, 1 the city and 2 the district.
	 */
	private int level;
	private Context mContext;

	/**
	 *
	 * @param context
	 *            上下文对象
	 * @param mAddress
	 *            城市集合
	 * @param level
	 *            城市的等级
	 */
	public AddressAdapter2(Context context, List<AddressVo> mAddress,
						   int level) {
		this.mContext = context;
		this.mAddress = mAddress;
		this.level = level;
	}

	@Override
	public int getCount() {
		return mAddress.size();
	}

	@Override
	public Object getItem(int position) {
		return mAddress.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressVo address = mAddress.get(position);

		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered; storing the holder with
		// setTag lets later calls skip the view lookup.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.city_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// For example, level 1 shows address.getCity() on every row. Any other level sets no text,
		// so a reused row keeps the text it showed before.
		switch (level) {
			case 0:
				holder.nameText.setText(address.getProvince());
				break;
			case 1:
				holder.nameText.setText(address.getCity());
				break;
			case 2:
				holder.nameText.setText(address.getDistrict());
				break;
		}
		return convertView;
	}

	private class ViewHolder {
		/**
		 * ViewInjector fills these fields from the ids in the annotations, matched against the
		 * inflated row.
		 */
		@ViewInject(id = R.id.cityImageView)
		private ImageView  imageView;
		@ViewInject(id = R.id.citynametxt)
		private TextView nameText;

		public ViewHolder(View v) {
			ViewInjector.inject(this,v);
		}
	}
}
