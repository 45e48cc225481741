/*
 * Describes one party with title, image link, cost, introduction, start and end times, province,
 * city, address, creation time, sign-up link, a user limit and the releasing user given both as an
 * id and as a nested User. Times are plain strings and Cost is an int; nothing is parsed or
 * checked here.
 */
package com.garsatro.findwine.bean;

public class PartyBean {

	private int Id;
	private String Title;
	private String ImageUrl;
	private int Cost;
	private String Introduction;
	private String StartTime;
	private String EndTime;
	private String Province;
	private String City;
	private String PartyAddr;
	private String CreateTime;
	/**
	 * SignUpURL is kept as text with no format check.
	 */
	private String SignUpURL;
	
	
	/**
	 * MaxUserNum defaults to 0 until set, and nothing here compares it with any count of users.
	 */
	private int MaxUserNum;
	/**
	 * ReleaseUserId and the User object are set apart, so nothing keeps the id equal to the nested
	 * user's; changing one leaves the other as it was.
	 */
	private int ReleaseUserId;
	
	private User User;

	public String getSignUpURL() {
		return SignUpURL;
	}

	public void setSignUpURL(String signUpURL) {
		SignUpURL = signUpURL;
	}

	public User getUser() {
		return User;
	}

	public void setUser(User user) {
		User = user;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public int getCost() {
		return Cost;
	}

	public void setCost(int cost) {
		Cost = cost;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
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

	public String getPartyAddr() {
		return PartyAddr;
	}

	public void setPartyAddr(String partyAddr) {
		PartyAddr = partyAddr;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public int getMaxUserNum() {
		return MaxUserNum;
	}

	public void setMaxUserNum(int maxUserNum) {
		MaxUserNum = maxUserNum;
	}

	public int getReleaseUserId() {
		return ReleaseUserId;
	}

	public void setReleaseUserId(int releaseUserId) {
		ReleaseUserId = releaseUserId;
	}

}
