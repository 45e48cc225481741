/*
 * Holds one notice from one user id to another, with its content, add time as text, a Type string
 * and an integer TypeValueId kept beside it; every field is set only through its setter.
 */
package com.garsatro.findwine.bean;

public class NoticeBean {

	private int Id;
	private int FromUserId;
	private int ToUserId;
	private String Content;
	private String AddTime;
	/**
	 * IsDelete and IsSee are text rather than boolean, so callers compare string values, and an
	 * unset one is null rather than false.
	 */
	private String IsDelete;
	private String IsSee;
	private String Type;
	private int TypeValueId;
	
	
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getFromUserId() {
		return FromUserId;
	}
	public void setFromUserId(int fromUserId) {
		FromUserId = fromUserId;
	}
	public int getToUserId() {
		return ToUserId;
	}
	public void setToUserId(int toUserId) {
		ToUserId = toUserId;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public String getIsDelete() {
		return IsDelete;
	}
	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}
	public String getIsSee() {
		return IsSee;
	}
	public void setIsSee(String isSee) {
		IsSee = isSee;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public int getTypeValueId() {
		return TypeValueId;
	}
	public void setTypeValueId(int typeValueId) {
		TypeValueId = typeValueId;
	}
	
}
