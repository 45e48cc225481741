/*
 * Builds a search request from the page number, the signed-in user, sampleFlag, the trimmed search
 * box text and every non-null field of the given SearchWineBean, posts it, and parses the reply
 * into a list of Goods. The list is left in activity.goods, and the handler gets an empty message:
 * 1 for the first page, 2 for later pages, -1 on any failure. Because the messages carry no
 * object, the handler must read activity.goods to get the data.
 */
package com.garsatro.findwine.activity;

import android.os.Message;

import com.garsatro.findwine.bean.Goods;
import com.garsatro.findwine.bean.SearchWineBean;
import com.garsatro.findwine.utils.JsonMapper;
import com.garsatro.findwine.utils.NetAide;
import com.garsatro.findwine.utils.UiHelper;
import com.garsatro.findwine.utils.UserPrefs;

/**
 * Fetches one page of the goods search. The result replaces activity.goods, so that field holds
 * only the latest page.
 */
class GoodsListFetchTask implements Runnable {

	final AllGoodsWineListActivity activity;
	private final int pageIndex;
	private final SearchWineBean searchBean;

	GoodsListFetchTask(AllGoodsWineListActivity activity, int pageIndex, SearchWineBean searchBean) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.searchBean = searchBean;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			// apiPath is a static field shared by every request, so it is set right before this
			// request's postParams call.
			NetAide.apiPath = "/goods/Search";
			params.put("PageIndex", pageIndex + "");
			params.put("UserID", UserPrefs.getUid() + "");
			params.put("IsSample", activity.sampleFlag + "");
			// 搜索框里的酒名
			String searchWord = activity.etjiuming.getText().toString().trim();
			if (!UiHelper.isBlank(searchWord)) {
				params.put("SearchWord", searchWord);
			}
			// Only the criteria that were ever set are sent, each under its field name.
			putIfSet(params, "CountryId", searchBean.getCountryId());
			putIfSet(params, "AreaId", searchBean.getAreaId());
			putIfSet(params, "ChateauId", searchBean.getChateauId());
			putIfSet(params, "GrapeId", searchBean.getGrapeId());
			putIfSet(params, "YearMin", searchBean.getYearMin());
			putIfSet(params, "YearMax", searchBean.getYearMax());
			putIfSet(params, "Keyword", searchBean.getKeyword());
			putIfSet(params, "Attribute", searchBean.getAttribute());
			putIfSet(params, "PriceMin", searchBean.getPriceMin());
			putIfSet(params, "PriceMax", searchBean.getPriceMax());
			putIfSet(params, "OrderBy", searchBean.getOrderBy());
			activity.goods = JsonMapper.fromJsonString(Goods.class, NetAide.postParams(params));
			Message msg;
			// Page 1 sends what 1 to build a fresh list; any other page sends 2 to append.
			if (pageIndex == 1) {// 第一页回来
				msg = activity.handler.obtainMessage(1);
			} else {
				msg = activity.handler.obtainMessage(2);
			}
			msg.sendToTarget();
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}

	private static void putIfSet(NetAide.RequestParams params, String name, String value) {
		// Only null is skipped; an empty string, such as a blank year from the filter panel, is
		// still sent.
		if (value != null) {
			params.put(name, value);
		}
	}

}
