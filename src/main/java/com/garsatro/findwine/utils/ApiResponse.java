/*
 * Wraps a server reply whose JSON holds errNo, errStr, data and an optional State. The reply can
 * come from a raw string or from posting request params through NetAide. A failed parse resets
 * errNo and errStr to the failure defaults. errNo starts at -1, so an instance never parsed also
 * reports failure from isSuccess.
 */
package com.garsatro.findwine.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

	private int state;

	/**
	 * -1 marks failure, and isSuccess accepts only 0, so a fresh instance counts as failed.
	 */
	private int errNo = -1;

	private String errStr = "请求失败";

	private JSONObject json;

	public String data;

	public ApiResponse() {
	}

	public ApiResponse(int errNo, String errStr) {
		this.errNo = errNo;
		this.errStr = errStr;
	}

	public ApiResponse(NetAide.RequestParams params) {

		try {
			// Exceptions reaching this catch come from the post itself; the fields then keep their
			// failure defaults.
			parse(NetAide.postParams(params));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public ApiResponse(String resp) {

		parse(resp);

	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getErrNo() {
		return errNo;
	}

	public void setErrNo(int errNo) {
		this.errNo = errNo;
	}

	public String getErrStr() {
		return errStr;
	}

	public void setErrStr(String errStr) {
		this.errStr = errStr;
	}

	public JSONObject getJson() {
		return json;
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}

	/**
	 * 解析服务端的Json数据流
	 * 
	 * @param jsonStr
	 *            Json数据
	 */
	public void parse(String jsonStr) {

		try {

			parseJson(new JSONObject(jsonStr));

		} catch (Exception e) {
			this.setFailed();
			e.printStackTrace();
		}

	}

	public void parseJson(JSONObject json) throws JSONException {
		this.json = json;
		// Fields are read in the order errNo, errStr, data. A missing key throws after the earlier
		// setters ran, and parse then resets errNo and errStr, while json still points at the new
		// object.
		this.setErrNo(json.getInt("errNo"));
		this.setErrStr(json.getString("errStr"));
		this.setData(json.getString("data"));
		// State is optional: a missing key or JSON null leaves state unchanged, which is 0 on a
		// new instance.
		if(!json.isNull("State"))
			this.setState(json.getInt("State"));
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public JSONObject getJsonObject() {
		return this.json;
	}

	/**
	 * 设置等同于请求失败
	 */
	public void setFailed() {
		this.setErrNo(-1);
		this.setErrStr("请求失败");
	}

	public boolean isSuccess() {
		return this.errNo == 0;
	}

}
