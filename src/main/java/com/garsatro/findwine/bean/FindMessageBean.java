/*
 * Holds one request message: sender id, country, content, minimum and maximum counts and prices,
 * add time and a status code.
 */
package com.garsatro.findwine.bean;

public class FindMessageBean {
	/**
	 * CountMax and CountMin are set independently, so nothing keeps CountMin at or below CountMax.
	 */
	private int CountMax;
	private int CountMin;

	private int Id;
	private int FromUserId;
	private String Country;
	private String Content;
	/**
	 * PriceMin is a String while PriceMax is an int, so comparing the two needs PriceMin parsed
	 * first.
	 */
	private String PriceMin;
	private int PriceMax;
	private String AddTime;
	/** 状态 （1-審核通過，2-待審核, 3-審核不通過） **/
	private int Status;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getFromUserId() {
		return FromUserId;
	}

	public void setFromUserId(int fromUserId) {
		FromUserId = fromUserId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public int getCountMin() {
		return CountMin;
	}

	public void setCountMin(int countMin) {
		CountMin = countMin;
	}

	public int getCountMax() {
		return CountMax;
	}

	public void setCountMax(int countMax) {
		CountMax = countMax;
	}

	public String getPriceMin() {
		return PriceMin;
	}

	public void setPriceMin(String priceMin) {
		PriceMin = priceMin;
	}

	public int getPriceMax() {
		return PriceMax;
	}

	public void setPriceMax(int priceMax) {
		PriceMax = priceMax;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	/**
	 * A new instance reads 0 here, which is none of the three codes listed in the field comment.
	 */
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

}
