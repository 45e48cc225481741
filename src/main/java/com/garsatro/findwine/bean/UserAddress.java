/*
 * Serializable data holder for one address record: id, owning user id and a type as ints, plus
 * province, city, district, detail line, description, phone and consignee as strings. Setters
 * store values unchecked.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;

public class UserAddress implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java derives one from the class layout; adding, removing
	 * or renaming a field makes copies serialized before the change unreadable.
	 */
	private int Id;
	private String Province, City, District, Description, DetailAddr, Phone,
			Consignee;
	private int UserId, Type;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		this.Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		this.City = city;
	}

	public String getDistrict() {
		return District;
	}

	public void setDistrict(String district) {
		this.District = district;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		this.UserId = userId;
	}

	public String getDetailAddr() {
		return DetailAddr;
	}

	public void setDetailAddr(String detailAddr) {
		this.DetailAddr = detailAddr;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		this.Phone = phone;
	}

	public String getConsignee() {
		return Consignee;
	}

	public void setConsignee(String consignee) {
		this.Consignee = consignee;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

}
