/*
 * Holds a goods id, a user id, two quantity fields (Number and Count), a price type and a Goods
 * object, each read and written through a plain accessor with no checks.
 */
package com.garsatro.findwine.bean;

public class AddCarBean {
	private int GoodsId;
	private int Number;
	private int UserId;
	private int PriceType;
	private Goods Goods;
	private int Count;
	
	public Goods getGoods() {
		return Goods;
	}
	/**
	 * Stores the caller's Goods reference as is, so later changes to that object show through
	 * here.
	 */
	public void setGoods(Goods goods) {
		Goods = goods;
	}
	public int getCount() {
		return Count;
	}
	public void setCount(int count) {
		Count = count;
	}
	public int getGoodsId() {
		return GoodsId;
	}
	public void setGoodsId(int goodsId) {
		GoodsId = goodsId;
	}
	public int getNumber() {
		return Number;
	}
	public void setNumber(int number) {
		Number = number;
	}
	public int getUserId() {
		return UserId;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	public int getPriceType() {
		return PriceType;
	}
	public void setPriceType(int priceType) {
		PriceType = priceType;
	}
	
	
}
