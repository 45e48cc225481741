package com.garsatro.findwine.adapter;

import android.content.Intent;
import android.view.View;

import com.garsatro.findwine.activity.AddAddressActivity;
import com.garsatro.findwine.activity.CheckOrderActivity;
import com.garsatro.findwine.bean.AddressVo;

class AddressItemClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final AddressVo address;

	AddressItemClickListener(final AddressAdapter adapter, AddressVo address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		// With type 1 and an address state other than 1, this starts CheckOrderActivity with the
		// address and finishes this screen. With type 1 and state 1, it opens the editor with code 2.
		// Any other type opens it with code 3 and request code 1000, so the result comes back
		// here.
		if (adapter.type == 1) {
			if (address.getState() != 1) {
				Intent intent = new Intent(adapter.activity, CheckOrderActivity.class);
				intent.putExtra("address", address);
				adapter.activity.startActivity(intent);
				adapter.activity.finish();
			} else {
				Intent intent = new Intent(adapter.activity, AddAddressActivity.class);
				intent.putExtra("address", address);
				intent.putExtra("code", 2);
				adapter.activity.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(adapter.activity, AddAddressActivity.class);
			intent.putExtra("address", address);
			intent.putExtra("code", 3);
			adapter.activity.startActivityForResult(intent, 1000);
		}
	}
}
