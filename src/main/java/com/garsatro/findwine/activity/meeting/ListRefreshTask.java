/*
 * Posted one second after a failed party list load, this shows the load-more footer again, which
 * the failure path had hidden.
 */
package com.garsatro.findwine.activity.meeting;

class ListRefreshTask implements Runnable {
	
	final ZhanhuiListHandler handler;

	ListRefreshTask(ZhanhuiListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.loadMoreFooter.showFooter();
	}

}
