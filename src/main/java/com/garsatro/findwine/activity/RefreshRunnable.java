/*
 * Clears the shown goods and reloads the first page of the wine list with the current search, for
 * code that posts or runs it as a Runnable.
 */
package com.garsatro.findwine.activity;

class RefreshRunnable implements Runnable {

	final AllGoodsWineListActivity activity;

	RefreshRunnable(AllGoodsWineListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// With the list or adapter still null, the clearing is skipped and only the load runs.
		if (activity.goods != null && activity.goodsAdapter != null) {
			activity.goods.removeAll(activity.goods);
			activity.goodsAdapter.notifyDataSetChanged();
		}
		activity.loadFirstPage(activity.searchBean);
	}
}
