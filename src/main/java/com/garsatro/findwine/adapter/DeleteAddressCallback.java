/*
 * Starts an address delete after the user picks an action in the delete dialog. Only the type
 * "del" counts, and only when the network is available: it shows a wait indicator and runs
 * DeleteAddressTask with the handler that receives its result. Confirm and cancel do nothing.
 */
package com.garsatro.findwine.adapter;

import static com.garsatro.findwine.utils.UiHelper.showPleaseWait;

import android.os.Handler;

import com.garsatro.findwine.utils.ActionCallback;
import com.garsatro.findwine.utils.BackgroundExecutor;
import com.garsatro.findwine.utils.NetAide;

class DeleteAddressCallback implements ActionCallback {
	final AddressAdapter adapter;
	private final Handler handler;
	

	DeleteAddressCallback(final AddressAdapter adapter, Handler handler) {
		this.adapter = adapter;
		this.handler = handler;
	}

	@Override
	public void onConfirm() {
		
	}

	@Override
	public void onAction(String type) {
		if ("del".equals(type)) {
			if (NetAide.isNetworkAvailable(adapter.activity)) {
				showPleaseWait(adapter.activity);
				BackgroundExecutor
						.execute(new DeleteAddressTask(this, handler));
			}
		}
	}

	@Override
	public void onCancel(String type) {
		
	}

	
}
