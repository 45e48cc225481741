/*
 * Holds one goods line of an order: the order and goods ids, a nested Goods object, a count, a buy
 * price kept as text and a contact phone.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;

/**
 * 购物车列表
 */

public class OrderGoodsMsgList implements Serializable {

	private String BuyPrice;

	private int Id;
	private int GoodsId;
	/**
	 * Java serialization of this class also writes this nested object, so Goods must be
	 * serializable whenever the field is non-null.
	 */
	private Goods Goods;
	private int OrderId;
	private int Number;
	private String ContactPhone;

	
	public String getBuyPrice() {
		return BuyPrice;
	}

	public void setBuyPrice(String buyPrice) {
		BuyPrice = buyPrice;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getGoodsId() {
		return GoodsId;
	}

	public void setGoodsId(int goodsId) {
		GoodsId = goodsId;
	}

	public Goods getGoods() {
		return Goods;
	}

	public void setGoods(Goods goods) {
		Goods = goods;
	}

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public int getNumber() {
		return Number;
	}

	public void setNumber(int number) {
		Number = number;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}

}
