/*
 * Holds one address record as a serializable value: the recipient, a phone, region names with
 * matching numeric ids, a detail line, a type code and a state flag. Each accessor reads or writes
 * one field with no checks, so any value, including null strings and zero ids, passes through
 * unchanged.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;

/**
 * 收货地址
 * 
 * 
 */
public class AddressVo implements Serializable {
	/* 用户地址id */
	private int Id;
	/* 用户id */
	private int UserId;
	/* 收货人姓名 */
	private String Consignee;
	/* 手机号 */
	private String Phone;
	/**
	 * Int flag with no meaning fixed in this class; a new instance starts at 0.
	 */
	private int state;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/* 州／省／地区 */
	private String Province;
	private String City;
	private String District;
	/* 详细地址 */
	private String DetailAddr;
	/* 地址 类型 1:收货地址 2:开票地址 */
	private int Type;

	/**
	 * These three ids sit beside the Province, City and District names, and nothing here keeps the
	 * two forms in step: setting one leaves the other as it was.
	 */
	private int ProvinceID;
	private int CityID;
	private int DistrictID;
	private String Description;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getDistrict() {
		return District;
	}

	public void setDistrict(String district) {
		District = district;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getDetailAddr() {
		return DetailAddr;
	}

	public void setDetailAddr(String detailAddr) {
		DetailAddr = detailAddr;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getConsignee() {
		return Consignee;
	}

	public void setConsignee(String consignee) {
		Consignee = consignee;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getProvinceID() {
		return ProvinceID;
	}

	public void setProvinceID(int provinceID) {
		ProvinceID = provinceID;
	}

	public int getCityID() {
		return CityID;
	}

	public void setCityID(int cityID) {
		CityID = cityID;
	}

	public int getDistrictID() {
		return DistrictID;
	}

	public void setDistrictID(int districtID) {
		DistrictID = districtID;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

}
