/*
 * Holds one order with nearly the same fields as OrderVo: numbers and ids, integer status codes
 * each beside a text description, payment and shipping types, the address both as an id and as a
 * nested UserAddress, shipping details and the list of goods lines. Unlike OrderVo it keeps
 * PayMoney and both logistics costs as int, exposes the goods list as a List, has no ContactPhone
 * and is not Serializable. One constructor fills five fields from the caller; the rest come
 * through setters.
 */
package com.garsatro.findwine.bean;

import java.util.ArrayList;
import java.util.List;

public class ShowList {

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
	 * PayMoney, ExpectedLogisticsCost and LogisticsCost are whole numbers here, so a fractional
	 * amount from OrderVo's string form cannot be stored without rounding or truncating.
	 */
	private int PayMoney;
	private String IsStorage;
	private int ExpectedLogisticsCost;
	private int LogisticsCost;
	private int UserId;
	private String AddTime;
	private String BuyIp;
	/**
	 * RefundStatus and AlipayStatus likewise sit beside description strings that nothing keeps in
	 * step with them.
	 */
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
	 * Starts as an empty ArrayList, so the getter returns a usable list until the setter replaces
	 * it; setting null makes the getter return null. The element type is fully qualified to keep
	 * it clearly apart from this field of the same name.
	 */
	private List<OrderGoodsMsgList> OrderGoodsMsgList = new ArrayList<com.garsatro.findwine.bean.OrderGoodsMsgList>();
	
	private String GoodsMsgListDes;
	private int GoodsValue;
	private int TotalNumber;
	private String DescriptionByShipOrder;

	/**
	 * PrePay holds a whole number with no unit conversion here; like the other ints it reads 0
	 * both when set to zero and when never set.
	 */
	private int PrePay;
	

	/**
	 * Sets only the pay type, ship type, user id, address id and user remarks; every other field
	 * keeps its default, with ints at 0, strings and UserAddress null, and the goods list empty.
	 * For example, new ShowList(1, 2, 5, 7, "note") gives getPayType() 1 and getStatus() 0.
	 */
	public ShowList(int payType, int shipType, int userId, int userAddressId,
			String userRemarks) {
		super();
		PayType = payType;
		ShipType = shipType;
		UserId = userId;
		UserAddressId = userAddressId;
		UserRemarks = userRemarks;
	}

	public ShowList() {
		super();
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

	/**
	 * PayType and ShipType are bare codes; their Des strings are separate fields that the code
	 * does not derive from them.
	 */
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

	public int getPayMoney() {
		return PayMoney;
	}

	public void setPayMoney(int payMoney) {
		PayMoney = payMoney;
	}

	public String getIsStorage() {
		return IsStorage;
	}

	public void setIsStorage(String isStorage) {
		IsStorage = isStorage;
	}

	public int getExpectedLogisticsCost() {
		return ExpectedLogisticsCost;
	}

	public void setExpectedLogisticsCost(int expectedLogisticsCost) {
		ExpectedLogisticsCost = expectedLogisticsCost;
	}

	public int getLogisticsCost() {
		return LogisticsCost;
	}

	public void setLogisticsCost(int logisticsCost) {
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
	 * Returns the stored list itself, so changes to the result alter this object's goods lines.
	 */
	public List<OrderGoodsMsgList> getOrderGoodsMsgList() {
		return OrderGoodsMsgList;
	}

	/**
	 * Accepts any List implementation and keeps that same instance, so later changes through the
	 * caller's reference show up here too.
	 */
	public void setOrderGoodsMsgList(
			List<OrderGoodsMsgList> orderGoodsMsgList) {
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
