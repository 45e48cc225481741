/*
 * Fetches the filter options from the server and appends them to the activity's orderBys,
 * attributes, keywords, countries and grapes lists. The network call and parsing run on whatever
 * thread executes this Runnable. Every JSON entry becomes a bean built from its "Value" int and
 * "Name" string.
 */
package com.garsatro.findwine.activity;

import com.garsatro.findwine.bean.Attribute;
import com.garsatro.findwine.bean.Country;
import com.garsatro.findwine.bean.Grape;
import com.garsatro.findwine.bean.Keyword;
import com.garsatro.findwine.bean.OrderBy;
import com.garsatro.findwine.utils.NetAide;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadConditionsTask implements Runnable {
	final AllGoodsWineListActivity activity;

	LoadConditionsTask(AllGoodsWineListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			NetAide.RequestParams params = new NetAide.RequestParams();
			// The endpoint is set through the static NetAide.apiPath field rather than passed to
			// postParams.
			NetAide.apiPath = "/Tools/GetCondition";
			String returnString = NetAide.postParams(params);
			// The response must wrap its payload in a "data" object whose five keys each hold an
			// array serialized as text, which is parsed again below.
			JSONObject object = new JSONObject(returnString)
					.getJSONObject("data");
			// All five keys are read before any array is parsed, so if one is missing the
			// exception comes here and no list gets entries.
			String orderByString = object.getString("OrderBy");
			String keywordString = object.getString("Keyword");
			String attributString = object.getString("Attribute");
			String countryString = object.getString("Country");
			String grapeString = object.getString("Grape");

			JSONArray array = new JSONArray(orderByString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject) array.get(i);
				OrderBy orderby = new OrderBy(obj.getInt("Value"),
						obj.getString("Name"));
				// Entries are appended to the activity's lists, which are not cleared here.
				activity.orderBys.add(orderby);
			}

			JSONArray attribuArray = new JSONArray(attributString);
			for (int i = 0; i < attribuArray.length(); i++) {
				JSONObject obj = (JSONObject) attribuArray.get(i);

				Attribute attribute = new Attribute(obj.getInt("Value"),
						obj.getString("Name"));
				activity.attributes.add(attribute);
			}

			JSONArray keywordArray = new JSONArray(keywordString);
			for (int i = 0; i < keywordArray.length(); i++) {
				JSONObject obj = (JSONObject) keywordArray.get(i);

				Keyword keyword = new Keyword(obj.getInt("Value"),
						obj.getString("Name"));
				activity.keywords.add(keyword);
			}

			JSONArray countryArray = new JSONArray(countryString);
			for (int i = 0; i < countryArray.length(); i++) {
				JSONObject obj = (JSONObject) countryArray.get(i);
				Country country = new Country(obj.getInt("Value"),
						obj.getString("Name"));
				activity.countries.add(country);
			}

			JSONArray grapeArray = new JSONArray(grapeString);
			for (int i = 0; i < grapeArray.length(); i++) {
				JSONObject obj = (JSONObject) grapeArray.get(i);
				Grape grape = new Grape(obj.getInt("Value"), obj
						.getString("Name"));
				activity.grapes.add(grape);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
