/*
 * Lays out scan history as square image cells with a name and a price, sized so three cells plus
 * margins fill the screen width. Entries without goods show an empty cell that opens nothing.
 * Entries with goods show the cover when its name ends in an image extension, the name, and a
 * price set by price-show and login state. Clicking them opens wine details for the entry's type
 * id. addItems appends and refreshes.
 */
package com.garsatro.findwine.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.ScanBean;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class ScanHistoryAdapter extends BaseAdapter {
	private List<ScanBean> items = new ArrayList<>();
	Activity activity;
	private int itemWidth;
	public ScanHistoryAdapter(List<ScanBean> items, Activity activity) {
		// The caller's list is kept by reference, so addItems appends into it.
		this.items = items;
		this.activity = activity;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// If 26 dp converts to 78 px on a 1080 px screen, each cell is (1080 - 78) / 3 = 334 px;
		// the integer division drops any remainder.
		itemWidth = (dm.widthPixels - DensityUtils.dpToPx(activity, 26f)) / 3;
	}

	public void addItems(List<ScanBean> items){
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Cells are inflated once and reused through the tag-held holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_scan_history, null);
			convertView.setTag(new ScanHistoryHolder(convertView));
		}
		ScanHistoryHolder holder = (ScanHistoryHolder) convertView.getTag();
		ScanBean scan = items.get(position);
		// Fresh params on each bind keep the image square at the computed cell width.
		holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,itemWidth));
		// A recycled cell drops what it showed for the last entry, so one without goods shows
		// nothing and opens nothing.
		NetAide.clearImage(holder.imageView);
		holder.enNameText.setText("");
		holder.domesticPriceText.setText("");
		convertView.setOnClickListener(null);
		if(scan.getGoods()!=null)
		{
			// The extension test ignores case: "a.JPG" loads, while "a.webp" or a blank cover
			// leaves the cleared image. The test matches only the ending, so a name like "xpng"
			// also passes.
			if(!UiHelper.isBlank(scan.getGoods().getCover())&&(scan.getGoods().getCover().toLowerCase().endsWith("png")||scan.getGoods().getCover().toLowerCase().endsWith("jpg")||scan.getGoods().getCover().toLowerCase().endsWith("jpeg")||scan.getGoods().getCover().toLowerCase().endsWith("gif")))
			NetAide.loadImage(holder.imageView, scan.getGoods().getCover());
			// The goods Name fills the field called enNameText.
			holder.enNameText.setText(scan.getGoods().getName());
			// Price-show 1 shows the price only to logged-in users with state 3, and a text label
			// to everyone else. Price-show 2 shows it to all. Other values show none.
			if (scan.getGoods().getPriceShow() == 1) {
				if (UserPrefs.isLoggedIn()
						&& UserPrefs.getState() == 3) {
					holder.domesticPriceText.setText("\uffe5"
							+ scan.getGoods().getPrice());
				} else {
					holder.domesticPriceText.setText("正式用户可见");
				}
			} else if (scan.getGoods().getPriceShow() == 2) {
				holder.domesticPriceText.setText("\uffe5"
						+ scan.getGoods().getPrice());
			}
			// The scan's TypeID, not a goods field, is the id sent to the details screen,
			// converted to a String.
			final String wineId = String.valueOf(scan.getTypeID());
			convertView.setOnClickListener(new ScanItemClickListener(this, wineId));
		}
		return convertView;
	}

	class ScanHistoryHolder {
		@ViewInject(R.id.iv_image)
		private ImageView imageView;
		@ViewInject(R.id.ename_txt)
		private TextView enNameText;
		@ViewInject(R.id.jingnei_txt)
		private TextView domesticPriceText;
		public ScanHistoryHolder(View rootView) {
			ViewInjector.inject(this, rootView);
		}

	}
}
