/*
 * Holds one serializable cart row: row, user and goods ids, two quantity fields, a price type, an
 * add time, a selection flag and the Goods the row refers to.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;

/**
 * 购物车
 * 
 * 
 */
public class CartBean implements Serializable{
	/**
	 * Fixed at 1, so the serialized form keeps this id even when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	private int Number;

	private int Count;

	private int ID;
	// 1表示零售价，2表示进货价
	private int PriceType;
	// 点击全选时设置
	private boolean checked;

	/**
	 * GoodsID and B2BGoodsId are separate ints, and neither is checked against the id inside
	 * Goods.
	 */
	private int GoodsID;
	private int B2BGoodsId;
	private String AddTime;
	private int UserId;
	private Goods Goods;

	public int getNumber() {
		return Number;
	}

	public void setNumber(int number) {
		Number = number;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

	public int getPriceType() {
		return PriceType;
	}

	public void setPriceType(int priceType) {
		PriceType = priceType;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(int goodsID) {
		GoodsID = goodsID;
	}

	public int getB2BGoodsId() {
		return B2BGoodsId;
	}

	public void setB2BGoodsId(int b2bGoodsId) {
		B2BGoodsId = b2bGoodsId;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public Goods getGoods() {
		return Goods;
	}

	/**
	 * Keeps the given Goods reference without copying it, so changes made through either holder
	 * are seen by both.
	 */
	public void setGoods(Goods goods) {
		Goods = goods;
	}

}
