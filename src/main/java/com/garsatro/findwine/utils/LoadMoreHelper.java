/*
 * Adds paged loading to a ListView. A footer view is inflated and attached at construction. The
 * LoadMoreScrollListener installed by attachScrollListener then calls the OnLoadMoreListener once
 * the list rests with its last data row visible. loading blocks further requests until
 * finishLoading, and hideFooter and showFooter also switch the trigger off and on. Fields are
 * package-visible so the scroll listener can read and write them directly.
 */
package com.garsatro.findwine.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garsatro.findwine.R;

public class LoadMoreHelper {

	private View footerView;
	ListView listView;
	BaseAdapter adapter;
	OnLoadMoreListener loadMoreListener;
	AbsListView.OnScrollListener scrollListener;
	/**
	 * Set by the scroll listener when a request starts. Callers must clear it through
	 * finishLoading or an alias, or no further load is requested.
	 */
	boolean loading;
	/**
	 * Starts true because the constructor attaches the footer; the scroll listener triggers only
	 * while this is true.
	 */
	boolean footerShown = true;
	boolean atTop = false;

	public LoadMoreHelper(ListView lv, BaseAdapter adapter,
			int layout) {
		this.listView = lv;
		this.adapter = adapter;
		this.setFooterLayout(layout);
	}

	public LoadMoreHelper(ListView lv, BaseAdapter adapter) {
		this(lv, adapter, R.layout.lv_bottom_load_item);
	}

	public void setFooterLayout(int layout) {

		footerView = LayoutInflater.from(listView.getContext()).inflate(layout, null);
		if (footerView != null) {
			listView.addFooterView(footerView);
		}

	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public static interface OnLoadMoreListener {
		public void onLoadMore();
	}

	public void finishLoading() {
		loading = false;
	}

	public void hideFooter() {
		if (footerShown) {
			footerShown = false;
			// footerShown turns false even when no view is removed, so loading stops either way.
			if (footerView != null && listView != null) {
				listView.removeFooterView(footerView);
			}
		}
	}

	public void showFooter() {
		if (!footerShown) {
			footerShown = true;
			if (footerView != null) {
				listView.addFooterView(footerView);
			}
		}
	}

	public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void attachScrollListener() {
		// Replaces any scroll listener already on the list. One given to setScrollListener is
		// still called, because the new listener forwards to it at event time.
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
	}
	
	public boolean isAtTop(){
		return this.atTop;
	}

	// Other names used by the callers for the same actions.
	public void setOnLoadMoreListener(OnLoadMoreListener l) { setLoadMoreListener(l); }
	public void bindAdapter(BaseAdapter adapter) { setAdapter(adapter); }
	public void loadFinished() { finishLoading(); }
	public void enableLoadMore() { showFooter(); }
	public void disableLoadMore() { hideFooter(); }
	public void show() { showFooter(); }
	/**
	 * hide and reset only clear the loading flag and leave the footer in place.
	 */
	public void hide() { finishLoading(); }
	/**
	 * showEnd removes the footer, which also stops further load requests.
	 */
	public void showEnd() { hideFooter(); }
	public void reset() { finishLoading(); }

}
