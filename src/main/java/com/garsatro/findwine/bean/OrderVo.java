/*
 * Carries one order as a flat set of fields: numbers and ids, integer status codes each paired
 * with a text description, payment and shipping types, money amounts kept as strings, the delivery
 * address both as an id and as a nested UserAddress, shipping details and the list of goods lines.
 * Nothing links the paired fields, so a setter that changes a code leaves its description as it
 * was. Every member is a plain field with a getter and setter, and the class is Serializable.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单详情列表
 *
 */

public class OrderVo implements Serializable {

	/**
	 * With no serialVersionUID declared, Java derives one from the class members, so adding,
	 * removing or retyping a field changes it and instances serialized before the change will not
	 * read back. Serializing an order also writes this UserAddress and every OrderGoodsMsgList
	 * element with its Goods, so those types must be serializable whenever the values are
	 * non-null.
	 */
	private UserAddress UserAddress;
	private int Id;
	private String OrderNo;
	private String TradeNo;
	private int OrderType;
	private int Status;
	private String StatusDes;
	private int AlipayStatus;
	private String AlipayStatusDes;
	private int Preferential;
	private int PayType;
	private String PayTypeDes;
	private int ShipType;
	private String ShipTypeDes;
	/**
	 * PayMoney and the two logistics costs are strings here, while ShowList keeps the same three
	 * as int, so copying between the classes needs parsing or formatting, and a blank or
	 * non-numeric string would fail Integer.parseInt.
	 */
	private String PayMoney;
	/**
	 * IsStorage is text, not boolean, so an unset value is null rather than false.
	 */
	private String IsStorage;
	private String ExpectedLogisticsCost;
	private String LogisticsCost;
	private int UserId;
	private String AddTime;
	private String BuyIp;
	private int RefundStatus;
	private String RefundStatusDes;
	private int UserAddressId;
	private String Remarks;
	private String UserRemarks;
	private String Express;
	private int ShipOrderId;
	private String ShipOrder;
	private String ShipOrderNo;
	
	private String ExpressId;

	
	/**
	 * Starts as an empty list, so the getter returns a usable list until setOrderGoodsMsgList
	 * replaces it; passing null there makes the getter return null. The fully qualified element
	 * type keeps the type clearly apart from this field of the same name.
	 */
	private ArrayList<OrderGoodsMsgList> OrderGoodsMsgList = new ArrayList<com.garsatro.findwine.bean.OrderGoodsMsgList>();
	
	private String GoodsMsgListDes;

	/**
	 * GoodsValue and TotalNumber are stored values; nothing here recomputes them from the goods
	 * list, so they change only through their setters.
	 */
	private int GoodsValue;
	private int TotalNumber;

	private String ContactPhone;

	
	private String DescriptionByShipOrder;
//	预付运费
	private int PrePay;

	
	public String getContactPhone() {
		return ContactPhone;
	}
	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}
	public String getExpress() {
		return Express;
	}
	public void setExpress(String express) {
		Express = express;
	}
	public String getShipOrder() {
		return ShipOrder;
	}
	public void setShipOrder(String shipOrder) {
		ShipOrder = shipOrder;
	}
	public UserAddress getUserAddress() {
		return UserAddress;
	}
	public void setUserAddress(UserAddress userAddress) {
		UserAddress = userAddress;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	public String getTradeNo() {
		return TradeNo;
	}
	public void setTradeNo(String tradeNo) {
		TradeNo = tradeNo;
	}
	public int getOrderType() {
		return OrderType;
	}
	public void setOrderType(int orderType) {
		OrderType = orderType;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getStatusDes() {
		return StatusDes;
	}
	public void setStatusDes(String statusDes) {
		StatusDes = statusDes;
	}
	public int getAlipayStatus() {
		return AlipayStatus;
	}
	public void setAlipayStatus(int alipayStatus) {
		AlipayStatus = alipayStatus;
	}
	public String getAlipayStatusDes() {
		return AlipayStatusDes;
	}
	public void setAlipayStatusDes(String alipayStatusDes) {
		AlipayStatusDes = alipayStatusDes;
	}
	public int getPreferential() {
		return Preferential;
	}
	public void setPreferential(int preferential) {
		Preferential = preferential;
	}
	public int getPayType() {
		return PayType;
	}
	public void setPayType(int payType) {
		PayType = payType;
	}
	public String getPayTypeDes() {
		return PayTypeDes;
	}
	public void setPayTypeDes(String payTypeDes) {
		PayTypeDes = payTypeDes;
	}
	public int getShipType() {
		return ShipType;
	}
	public void setShipType(int shipType) {
		ShipType = shipType;
	}
	public String getShipTypeDes() {
		return ShipTypeDes;
	}
	public void setShipTypeDes(String shipTypeDes) {
		ShipTypeDes = shipTypeDes;
	}
	public String getPayMoney() {
		return PayMoney;
	}
	public void setPayMoney(String payMoney) {
		PayMoney = payMoney;
	}
	public String getIsStorage() {
		return IsStorage;
	}
	public void setIsStorage(String isStorage) {
		IsStorage = isStorage;
	}
	public String getExpectedLogisticsCost() {
		return ExpectedLogisticsCost;
	}
	public void setExpectedLogisticsCost(String expectedLogisticsCost) {
		ExpectedLogisticsCost = expectedLogisticsCost;
	}
	public String getLogisticsCost() {
		return LogisticsCost;
	}
	public void setLogisticsCost(String logisticsCost) {
		LogisticsCost = logisticsCost;
	}
	public int getUserId() {
		return UserId;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public String getBuyIp() {
		return BuyIp;
	}
	public void setBuyIp(String buyIp) {
		BuyIp = buyIp;
	}
	public int getRefundStatus() {
		return RefundStatus;
	}
	public void setRefundStatus(int refundStatus) {
		RefundStatus = refundStatus;
	}
	public String getRefundStatusDes() {
		return RefundStatusDes;
	}
	public void setRefundStatusDes(String refundStatusDes) {
		RefundStatusDes = refundStatusDes;
	}
	public int getUserAddressId() {
		return UserAddressId;
	}
	public void setUserAddressId(int userAddressId) {
		UserAddressId = userAddressId;
	}
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	public String getUserRemarks() {
		return UserRemarks;
	}
	public void setUserRemarks(String userRemarks) {
		UserRemarks = userRemarks;
	}
	public int getShipOrderId() {
		return ShipOrderId;
	}
	public void setShipOrderId(int shipOrderId) {
		ShipOrderId = shipOrderId;
	}
	/**
	 * Returns the list itself, so adding to or removing from the result changes this order's goods
	 * lines directly.
	 */
	public ArrayList<OrderGoodsMsgList> getOrderGoodsMsgList() {
		return OrderGoodsMsgList;
	}
	/**
	 * Stores the given list as is, so later changes to the caller's list show up in this order.
	 */
	public void setOrderGoodsMsgList(
			ArrayList<OrderGoodsMsgList> orderGoodsMsgList) {
		OrderGoodsMsgList = orderGoodsMsgList;
	}
	public String getGoodsMsgListDes() {
		return GoodsMsgListDes;
	}
	public void setGoodsMsgListDes(String goodsMsgListDes) {
		GoodsMsgListDes = goodsMsgListDes;
	}
	public int getGoodsValue() {
		return GoodsValue;
	}
	public void setGoodsValue(int goodsValue) {
		GoodsValue = goodsValue;
	}
	public int getTotalNumber() {
		return TotalNumber;
	}
	public void setTotalNumber(int totalNumber) {
		TotalNumber = totalNumber;
	}
	
	public String getDescriptionByShipOrder() {
		return DescriptionByShipOrder;
	}
	public void setDescriptionByShipOrder(String descriptionByShipOrder) {
		DescriptionByShipOrder = descriptionByShipOrder;
	}
	public String getExpressId() {
		return ExpressId;
	}
	public void setExpressId(String expressId) {
		ExpressId = expressId;
	}
	public String getShipOrderNo() {
		return ShipOrderNo;
	}
	public void setShipOrderNo(String shipOrderNo) {
		ShipOrderNo = shipOrderNo;
	}

	public int getPrePay() {
		return PrePay;
	}

	public void setPrePay(int prePay) {
		PrePay = prePay;
	}

}
