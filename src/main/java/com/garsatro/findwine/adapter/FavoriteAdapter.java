/*
 * Grid adapter over a list of FavoriteBean shared with its caller. The cell width is worked out
 * once in the constructor from the screen width, and getView applies it as a square to every
 * image. addFavorites appends pages to the same list. Each bound cell gets a new
 * FavoriteItemClickListener carrying the favourite's TypeID.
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
import com.garsatro.findwine.bean.FavoriteBean;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：商品网格。Each image is a square sized so that three fit across the screen; a tap opens
 * the goods.
 */
public class FavoriteAdapter extends BaseAdapter {
	/**
	 * The initial empty list is replaced by the constructor's argument, which is kept by
	 * reference.
	 */
	private List<FavoriteBean> items = new ArrayList<>();
	Activity activity;
	private int itemWidth;

	public FavoriteAdapter(List<FavoriteBean> items, Activity activity) {
		this.items = items;
		this.activity = activity;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen width, less 26dp of spacing, is split into three columns.
		itemWidth = (dm.widthPixels - DensityUtils.dpToPx(activity, 26f)) / 3;
	}

	/**
	 * Appends into the list given to the constructor, then redraws.
	 */
	public void addFavorites(List<FavoriteBean> favorites) {
		// There is no duplicate check: adding the same page twice shows its favourites twice.
		this.items.addAll(favorites);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent; the holder is made once per new cell and reused through
			// the tag.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_collect_history, null);
			convertView.setTag(new FavoriteHolder(convertView));
		}
		FavoriteHolder holder = (FavoriteHolder) convertView.getTag();
		FavoriteBean favorite = items.get(position);
		// Set on every bind, so recycled cells keep the same square size.
		holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
		// A recycled cell drops the last favourite's cover, so one without a cover shows none.
		NetAide.clearImage(holder.imageView);
		if (!UiHelper.isBlank(favorite.getCover())) {
			NetAide.loadImage(holder.imageView, favorite.getCover());
		}
		holder.enNameText.setText(favorite.getENName());
		holder.nameText.setText(favorite.getName());
		// TypeID is the goods id, passed on as a String.
		convertView.setOnClickListener(new FavoriteItemClickListener(this, String.valueOf(favorite.getTypeID())));
		return convertView;
	}

	class FavoriteHolder {
		@ViewInject(R.id.iv_image)
		private ImageView imageView;
		@ViewInject(R.id.enname_txt)
		private TextView enNameText;
		@ViewInject(R.id.name_txt)
		private TextView nameText;

		public FavoriteHolder(View rootView) {
			// Fills the annotated fields from rootView.
			ViewInjector.inject(this, rootView);
		}
	}
}
