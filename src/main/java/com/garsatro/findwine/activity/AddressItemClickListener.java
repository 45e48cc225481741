/*
 * Moves the address picker down one level. The tapped entry becomes the selected address, the
 * current list is emptied, and step is increased by one before showLevel is called with it.
 */
package com.garsatro.findwine.activity;

import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final AddAddressActivity addAddressActivity;

	AddressItemClickListener(AddAddressActivity activity) {
		addAddressActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		addAddressActivity.address = addAddressActivity.addresses.get(i);
		addAddressActivity.addresses.removeAll(addAddressActivity.addresses);
		addAddressActivity.step=addAddressActivity.step+1;
		addAddressActivity.showLevel(addAddressActivity.step);

	}
}
