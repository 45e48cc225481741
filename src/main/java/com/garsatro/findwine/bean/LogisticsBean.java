/*
 * Carries a delivery request and its fees: a total capacity, a destination given as province, city
 * and district text, and two integer fees, one for the company and one for the user.
 */
package com.garsatro.findwine.bean;

public class LogisticsBean {

	private int TotalCapacity;
	private String ToProvince;
	private String ToCity;
	private String ToDistrict;
	private int CompanyFee;
	private int UserFee;
	
	
	public int getTotalCapacity() {
		return TotalCapacity;
	}
	public void setTotalCapacity(int totalCapacity) {
		TotalCapacity = totalCapacity;
	}
	public String getToProvince() {
		return ToProvince;
	}
	public void setToProvince(String toProvince) {
		ToProvince = toProvince;
	}
	public String getToCity() {
		return ToCity;
	}
	public void setToCity(String toCity) {
		ToCity = toCity;
	}
	public String getToDistrict() {
		return ToDistrict;
	}
	public void setToDistrict(String toDistrict) {
		ToDistrict = toDistrict;
	}
	public int getCompanyFee() {
		return CompanyFee;
	}
	public void setCompanyFee(int companyFee) {
		CompanyFee = companyFee;
	}
	public int getUserFee() {
		return UserFee;
	}
	public void setUserFee(int userFee) {
		UserFee = userFee;
	}
	public LogisticsBean() {
		super();
	}
	/**
	 * Fills the capacity and destination only; CompanyFee and UserFee stay 0 until their setters
	 * run, so a fee of 0 may just mean it was never set.
	 */
	public LogisticsBean(int totalCapacity, String toProvince, String toCity,
			String toDistrict) {
		super();
		TotalCapacity = totalCapacity;
		ToProvince = toProvince;
		ToCity = toCity;
		ToDistrict = toDistrict;
	}
	
	
}
