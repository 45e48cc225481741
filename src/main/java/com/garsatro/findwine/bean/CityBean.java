/*
 * Holds a city row: id, name, parent province id and zip code.
 */
package com.garsatro.findwine.bean;

public class CityBean {
	private int Id;
	private String Name;
	/**
	 * Links the city to a province by id only; nothing here checks that the province exists.
	 */
	private int ProvinceId;
	/**
	 * Kept as a String, so any leading zeros survive as given.
	 */
	private String ZipCode;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getProvinceId() {
		return ProvinceId;
	}
	public void setProvinceId(int provinceId) {
		ProvinceId = provinceId;
	}
	public String getZipCode() {
		return ZipCode;
	}
	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}
	
}
