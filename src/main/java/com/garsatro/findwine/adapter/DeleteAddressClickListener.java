package com.garsatro.findwine.adapter;

import android.view.View;

import com.garsatro.findwine.bean.AddressVo;
import com.garsatro.findwine.utils.ActionCallback;
import com.garsatro.findwine.utils.TipDialog2;

class DeleteAddressClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final AddressVo address;
	private final ActionCallback callback;
	

	DeleteAddressClickListener(final AddressAdapter adapter, AddressVo address,
			ActionCallback callback) {
		this.adapter = adapter;
		this.address = address;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// The address id is stored in adapter.deletingAddressId before the dialog opens. The delete task reads
		// it from there when it runs.
		adapter.deletingAddressId = address.getId();
		new TipDialog2(callback).showWithText(
				adapter.activity, "删除提示", "您确定要删除该该地址吗？");
	}
}
