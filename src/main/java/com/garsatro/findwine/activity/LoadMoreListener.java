/*
 * Loads the next page of the wine list when the load-more footer asks for it.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.utils.LoadMoreHelper;

class LoadMoreListener implements LoadMoreHelper.OnLoadMoreListener {
	final AllGoodsWineListActivity activity;
	 LoadMoreListener(AllGoodsWineListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onLoadMore() {
			// The pre-increment stores the new index in activity.pageIndex before the call, so
			// after page 1 the request is for page 2.
			activity.loadPage(++activity.pageIndex,activity.searchBean);
	}

	
}
