/*
 * Records one entry for a user id: its id, a type name and type id, an add time as text, and a
 * nested Goods; as a Serializable class, serializing it also writes that Goods, which must then be
 * serializable when non-null.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;

public class ScanBean implements Serializable {

	private int ID;
	private int UserID;
	private int TypeID;
	private String Type;
	private String AddTime;
	private Goods Goods;

	
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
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
	public Goods getGoods() {
		return Goods;
	}
	public void setGoods(Goods goods) {
		Goods = goods;
	}
	
	
}
