/*
 * Shows an order's cart entries as read-only rows with image, English and local names, bottle
 * count, and a price tag chosen by price type. Type 1 shows the in tag with Price, and every other
 * type shows the out tag with OutPrice. The list is held by reference and can be swapped with
 * setItems.
 */
package com.garsatro.findwine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class OrderShopAdapter extends BaseAdapter {
	private List<CartBean> items = new ArrayList<>();

	/**
	 * Returns the live list, not a copy, so changes through it affect what the adapter shows.
	 */
	public List<CartBean> getItems() {
		return items;
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the list view after swapping.
	 */
	public void setItems(List<CartBean> items) {
		this.items = items;
	}

	public OrderShopAdapter(List<CartBean> items, Context context) {
		this.items = items;
		this.context = context;
	}

	private Context context;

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
		// Rows are inflated once and reused, and the holder is stored in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_order_shop__item, null);
			convertView.setTag(new OrderShopHolder(convertView));
		}
		OrderShopHolder holder = (OrderShopHolder) convertView.getTag();
		CartBean cart = items.get(position);
		// With price type 1 and a Price of "88", the row shows the in tag and "￥88"; type 2 shows
		// the out tag and OutPrice.
		if (cart.getPriceType() == 1) {
			holder.tagIcon.setImageResource(R.drawable.tag_in);
			holder.nowPriceText.setText("\uffe5"
					+ cart.getGoods().getPrice());
		} else {
			holder.tagIcon.setImageResource(R.drawable.tag_out);
			holder.nowPriceText.setText("\uffe5"
					+ cart.getGoods().getOutPrice());
		}
		if(cart!=null&&cart.getGoods()!=null){
		   holder.enNameText.setText(cart.getGoods().getENName());
		   holder.nameText.setText(cart.getGoods().getName());
		   // Number is the bottle count, which CartCountListener sets to box size times boxes.
		   holder.countText.setText(cart.getNumber() + "");
		}
		// The cover is loaded through NetAide on every bind, so a recycled row gets the new
		// entry's image.
		NetAide.loadImage(holder.imageView, cart.getGoods().getCover());
		return convertView;
	}

	class OrderShopHolder {
		@ViewInject(R.id.ll_normal)
		private LinearLayout normalLayout;
		@ViewInject(R.id.iv_image)
		private ImageView imageView;
		@ViewInject(R.id.iv_tag)
		private ImageView tagIcon;
		@ViewInject(R.id.enname_txt)
		private TextView enNameText;
		@ViewInject(R.id.name_txt)
		private TextView nameText;
		@ViewInject(R.id.nowprice_txt)
		private TextView nowPriceText;
		@ViewInject(R.id.shuliang_txt)
		private TextView countText;

		public OrderShopHolder(View rootView) {
			ViewInjector.inject(this, rootView);
		}

	}
}
