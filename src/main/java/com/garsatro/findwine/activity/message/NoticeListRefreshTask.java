/*
 * Posted one second after a failed notice load, this shows the load-more footer again, which the
 * failure path had hidden.
 */
package com.garsatro.findwine.activity.message;

class NoticeListRefreshTask implements Runnable {
	
	final NoticeHandler handler;

	NoticeListRefreshTask(NoticeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.loadMoreHelper.showFooter();
	}

}
