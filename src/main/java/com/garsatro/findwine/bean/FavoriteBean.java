/*
 * Holds one favorite record: its id, the owning user id, a name and an English name, a cover
 * image, a type string with a type id, and an add time. Getters and setters only copy values.
 */
package com.garsatro.findwine.bean;

/**
 * 我的收藏
 * 
 * 
 */
public class FavoriteBean {
	/* 商品名 */
	private String Name;
	/* 商品英文名 */
	private String ENName;
	private String Cover;
	private int Id;
	private int UserID;
	private int TypeID;
	/* 类别 目前有2个类别：GOODS 商品 INFO 信息资讯（WINES COLUMN） */
	private String Type;
	/* 添加时间 */
	private String AddTime;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getENName() {
		return ENName;
	}

	public void setENName(String eNName) {
		ENName = eNName;
	}

	public String getCover() {
		return Cover;
	}

	public void setCover(String cover) {
		Cover = cover;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public int getTypeID() {
		return TypeID;
	}

	public void setTypeID(int typeID) {
		TypeID = typeID;
	}

	/**
	 * Type is compared as text; its field comment names two categories, and nothing here rejects
	 * any other string.
	 */
	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

}
