/*
 * Drives the shopping cart list, showing each CartBean in one of two modes chosen by the shared
 * editing flag. Normal mode shows names, the struck-through original price and the bottle count.
 * Edit mode shows the box count, a total, a bottle label and two price-type buttons. Each bind
 * attaches fresh listeners for the check icon, row click, delete, price buttons, count field and
 * plus and minus buttons. Each listener is given this adapter so it can reach the items list and
 * activity. The list is held by reference, so carts the listeners change show on the next bind.
 */
package com.garsatro.findwine.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.CartBean;
import com.garsatro.findwine.fragments.ShopCarFragment;
import com.garsatro.findwine.utils.DensityUtils;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends BaseAdapter {
	/**
	 * Package-private so the listener classes can read and write it; CartCountListener writes
	 * carts back here by ID.
	 */
	List<CartBean> items = new ArrayList<>();
	Activity activity;
	/**
	 * Read only in getView, and setEditing does not refresh, so the caller must call
	 * notifyDataSetChanged for a mode switch to show.
	 */
	boolean editing = false;
	int deletingCartId;
	ShopCarFragment fragment;

	/**
	 * Returns the live list, not a copy.
	 */
	public List<CartBean> getItems() {
		return items;
	}

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	public ShopCartAdapter(List<CartBean> items, ShopCarFragment fragment,
			Activity activity, boolean editing) {
		this.items = items;
		this.activity = activity;
		this.editing = editing;
		this.fragment = fragment;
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
		// Rows are inflated once and reused through the tag-held holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_shopcar_item, null);
			convertView.setTag(new ShopCartHolder(convertView));
		}
		ShopCartHolder holder = (ShopCartHolder) convertView.getTag();
		CartBean cart = items.get(position);

		// The cover loads in both modes, so a recycled row never keeps another cart's image.
		NetAide.loadImage(holder.imageView, cart.getGoods().getCover());
		// The icon mirrors the flag that CartCheckListener flips in place on the same cart object.
		if (cart.isChecked()) {
			holder.chooseIcon.setImageResource(R.drawable.choose);
		} else {
			holder.chooseIcon.setImageResource(R.drawable.unchoose);
		}
		// Type 1 shows the in tag with Price, and any other type the out tag with OutPrice, in
		// both modes.
		if (cart.getPriceType() == 1) {
			holder.tagIcon.setImageResource(R.drawable.tag_in);
			holder.nowPriceText.setText("\uffe5"
					+ cart.getGoods().getPrice());
		} else {
			holder.tagIcon.setImageResource(R.drawable.tag_out);
			holder.nowPriceText
					.setText("\uffe5" + cart.getGoods().getOutPrice());
		}
		if (editing) {
			holder.editLayout.setVisibility(View.VISIBLE);
			holder.normalLayout.setVisibility(View.GONE);

			// The field holds boxes (Count), while the label below holds bottles (Number).
			holder.countEdit.setText(cart.getCount() + "");

			// The row's price (Price for type 1, OutPrice otherwise) must parse as a float, or this
			// throws. With a price of "12.5" and a number of 6: 12.5 * 10 = 125, then 125 * 6 / 10 = 75.0.
			String sum = "总价:￥"
					+ Float.parseFloat(cart.getPriceType() == 1 ? cart.getGoods().getPrice() : cart.getGoods().getOutPrice()) * 10
					* cart.getNumber() / 10;
			SpannableString spanStr = new SpannableString(sum);
			// Spans start after the ASCII colon in the literal, so only the amount is coloured and
			// set to 18 sp.
			spanStr.setSpan(
					new ForegroundColorSpan(activity.getResources().getColor(
							R.color.nbcolor)), sum.indexOf(":") + 1,
					sum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(
					activity, 18)), sum.indexOf(":") + 1,
					sum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.sumText.setText(spanStr);

			// The button matching the price type gets nbcolor with white text, and the other
			// gogocolor with black, so type 1 highlights the domestic button.
			if (cart.getPriceType() == 1) {
				holder.domesticButton.setBackgroundColor(activity
						.getResources().getColor(R.color.nbcolor));
				holder.domesticButton.setTextColor(activity.getResources()
						.getColor(R.color.white));
				holder.overseasButton.setBackgroundColor(activity
						.getResources().getColor(R.color.gogocolor));
				holder.overseasButton.setTextColor(activity.getResources()
						.getColor(R.color.blackcolor));
			} else {
				holder.domesticButton.setBackgroundColor(activity
						.getResources().getColor(R.color.gogocolor));
				holder.domesticButton.setTextColor(activity.getResources()
						.getColor(R.color.blackcolor));
				holder.overseasButton.setBackgroundColor(activity
						.getResources().getColor(R.color.nbcolor));
				holder.overseasButton.setTextColor(activity.getResources()
						.getColor(R.color.white));
			}
			// With a Number of 12 the label reads "12瓶".
			holder.countLabel.setText(cart.getNumber()
					+ "瓶");
		} else {
			holder.editLayout.setVisibility(View.GONE);
			holder.normalLayout.setVisibility(View.VISIBLE);
			if(cart!=null&&cart.getGoods()!=null){
				holder.enNameText.setText(cart.getGoods()
						.getENName());
				holder.nameText.setText(cart.getGoods().getName());
				// setFlags replaces the paint's flags with strike-through plus anti-alias rather
				// than adding to them.
				holder.oldPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				holder.oldPriceText.setText(cart.getGoods()
						.getOriginalPrice());
			}
			// The bottle count is set even when the goods null check above skips the names.
			holder.countText.setText(cart.getNumber() + "瓶");
		}

		// Listeners are rebuilt on every bind because a recycled row may now show another cart,
		// and the holder is passed so they can update this row's views directly.
		holder.chooseIcon.setOnClickListener(new CartCheckListener(this, cart, holder));

		convertView.setOnClickListener(new CartDetailClickListener(this, cart));

		// Each bind makes a new delete handler and confirm listener, chained into the delete
		// button's listener.
		CartDeleteHandler deleteHandler = new CartDeleteHandler(this);

		DeleteConfirmListener confirmListener = new DeleteConfirmListener(this, deleteHandler);

		holder.deleteButton.setOnClickListener(new DeleteClickListener(
				this, cart, confirmListener));

		holder.domesticButton.setOnClickListener(new NormalPriceClickListener(
				this, holder, cart));
		holder.overseasButton.setOnClickListener(new OutPriceClickListener(
				this, holder, cart));
		holder.countEdit.setOnClickListener(new EditNumsClickListener(
				this, cart));
		// The plus button goes to QuantityClickListener, and the minus button to
		// CartCountListener, which lowers the box count.
		holder.addButton.setOnClickListener(new QuantityClickListener(
                this, cart, holder));
		holder.minButton.setOnClickListener(new CartCountListener(
				this, cart, holder));
		return convertView;
	}

	class ShopCartHolder {
		@ViewInject(R.id.iv_choose)
		ImageView chooseIcon;
		@ViewInject(R.id.iv_image)
		private ImageView imageView;
		@ViewInject(R.id.iv_tag)
		private ImageView tagIcon;
		@ViewInject(R.id.ll_normal)
		private LinearLayout normalLayout;
		@ViewInject(R.id.enname_txt)
		private TextView enNameText;
		@ViewInject(R.id.name_txt)
		private TextView nameText;
		@ViewInject(R.id.nowprice_txt)
		private TextView nowPriceText;
		@ViewInject(R.id.oldprice_txt)
		private TextView oldPriceText;
		@ViewInject(R.id.oldtag_txt)
		private TextView oldTagText;
		@ViewInject(R.id.shuliang_txt)
		private TextView countText;
		@ViewInject(R.id.ll_editstate)
		private LinearLayout editLayout;
		@ViewInject(R.id.min_btn)
		private EditText minButton;
		@ViewInject(R.id.shuliang_edit)
		TextView countEdit;
		@ViewInject(R.id.add_btn)
		private EditText addButton;
		@ViewInject(R.id.sum_txt)
		TextView sumText;
		@ViewInject(R.id.jingnei_btn)
		Button domesticButton;
		@ViewInject(R.id.jingwai_btn)
		Button overseasButton;
		@ViewInject(R.id.del_btn)
		private Button deleteButton;
		@ViewInject(R.id.shuliangedit_txt)
		TextView countLabel;

		public ShopCartHolder(View rootView) {
			ViewInjector.inject(this, rootView);
		}

	}

}
