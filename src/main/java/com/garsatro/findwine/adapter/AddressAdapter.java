/*
 * Backs a list of shipping addresses (AddressVo), one per row. Each row joins province, city,
 * district and detail address into one string and shows the consignee and phone. It shows the
 * delete icon only when the entry's state is 1 and uses the default-address color when its type is
 * 1. The caller's list is kept by reference; addAddresses, prependAddress, updateAddress and
 * removeAddress change it in place and then ask the view to redraw. Every bind builds fresh click
 * listeners that receive this adapter and the row's AddressVo.
 */
package com.garsatro.findwine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.findwine.R;
import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.ViewInject;
import com.garsatro.findwine.utils.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址的adpater
 * 
 */
public class AddressAdapter extends BaseAdapter {
	Activity activity;
	private List<AddressVo> addresses = new ArrayList<AddressVo>();// 收货地址列表集合
	/**
	 * Overwritten on every getView call, so it reflects only the state of the row bound most
	 * recently, not any particular address.
	 */
	boolean selected;
	int deletingAddressId;
	int type;

	/**
	 * The list is stored, not copied, so changes made through this adapter also show in the
	 * caller's list and the reverse; a null list makes getCount throw.
	 */
	public AddressAdapter(Activity ctx, List<AddressVo> list, int mode) {
		this.activity = ctx;
		this.addresses = list;
		this.type = mode;
	}

	/**
	 * Appends after the existing rows, keeping their order, and redraws once for the whole batch.
	 */
	public void addAddresses(List<AddressVo> addressVoList) {
		addresses.addAll(addressVoList);
		super.notifyDataSetChanged();
	}

	/**
	 * The new address takes state 1 only when the current first entry has state 1, and 0 for any
	 * other state or when the list is empty.
	 */
	public void prependAddress(AddressVo addressVo) {
		// With a null list nothing happens, not even the state change on the new address.
		if (addresses != null) {
			if (!UiHelper.isListEmpty(addresses)) {
				// 第一条是默认地址时，新增加的也是默认地址
				if (addresses.get(0).getState() == 1) {
					addressVo.setState(1);
				} else {
					addressVo.setState(0);
				}
			} else {
				addressVo.setState(0);// 新增加的地址不是默认地址
			}

			// 把原来的给新集合用
			List<AddressVo> assistAddressList = new ArrayList<AddressVo>();
			// Copying, clearing and re-adding puts the new entry at index 0; for example [A(state
			// 1), B] plus N gives N state 1 and the list [N, A, B].
			assistAddressList.addAll(addresses);
			// 清空原集合
			addresses.removeAll(addresses);

			// 把新增加的地址放第一位，其他的在后面跟着
			addresses.add(addressVo);
			addresses.addAll(assistAddressList);

			notifyDataSetChanged();// 刷新集合
		}
	}

	/**
	 * 修改地址成功，更新数据
	 * 
	 * @param addressVo
	 */
	public void updateAddress(AddressVo addressVo, boolean isChecked) {
		// Every entry whose id equals the given one is replaced by the given object, with its
		// state set to 1 or 0 from isChecked; with no match the list is unchanged but the view
		// still redraws.
		for (int i = 0; i < addresses.size(); i++) {
			if (addresses.get(i).getId() == addressVo.getId()) {
				if (isChecked) {
					addressVo.setState(1);
				} else {
					addressVo.setState(0);
				}
				addresses.set(i, addressVo);
			}
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are reused: a new row is inflated and its holder stored in the tag only when no old
		// view is passed in.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.address_listitem, null);
			convertView.setTag(new AddressViewHolder(convertView));
		}
		AddressViewHolder holder = (AddressViewHolder) convertView.getTag();
		final AddressVo addressVo = addresses.get(position);

		holder.addressText.setText(addressVo.getProvince() + addressVo.getCity() + addressVo.getDistrict() + addressVo.getDetailAddr());
		holder.nameText.setText(addressVo.getConsignee());
		holder.phoneText.setText(addressVo.getPhone());

		// 如果state是1，显示删除图标
		if (addressVo.getState() == 1) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
			selected = true;
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
			selected = false;
		}

		// type为1时使用默认地址的背景色
		if (addressVo.getType() == 1) {
			holder.container.setBackgroundColor(activity.getResources().getColor(R.color.defaultaddresscolor));
		} else {
			holder.container.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}

		// New listener objects are made on each bind so that a reused row always acts on the
		// address it currently shows.
		AddressDeleteHandler handler = new AddressDeleteHandler(this, addressVo);
		DeleteAddressCallback callback = new DeleteAddressCallback(this, handler);

		holder.deleteIcon.setOnClickListener(new DeleteAddressClickListener(this, addressVo, callback));

		// 列表项绑定单击响应事件
		convertView.setOnClickListener(new AddressItemClickListener(this, addressVo));
		return convertView;
	}

	class AddressViewHolder {
		@ViewInject(id = R.id.name)
		private TextView nameText;// 联系人姓名
		@ViewInject(id = R.id.phone)
		private TextView phoneText;// 联系人电话
		@ViewInject(id = R.id.address)
		private TextView addressText;
		@ViewInject(id = R.id.iv_del)
		private ImageView deleteIcon;// 删除图标
		@ViewInject(id = R.id.ll_alllayout)
		private LinearLayout container;// 地址容器

		public AddressViewHolder(View v) {
			ViewInjector.inject(this, v);
		}
	}

	/**
	 * 可以删除地址
	 * 
	 * @param addressVo
	 */
	final void removeAddress(AddressVo addressVo) {
		// Removes the first entry equal to the argument, as List.remove(Object) uses equals; if
		// none matches, only the redraw happens.
		addresses.remove(addressVo);
		super.notifyDataSetChanged();
	}

}
