/*
 * Plain data holder for one user account: integer id, type and state, plus string fields for
 * names, contact data, password, photos, remarks and add time. Every setter stores its argument
 * unchanged and every getter returns the stored value. Unlike the other beans here it does not
 * implement Serializable, so it cannot be put into a Bundle or Intent as a Serializable extra.
 */
package com.garsatro.findwine.bean;

public class User {

	private int Id;
	/**
	 * AddTime is kept as a string, so its format is whatever the caller stores.
	 */
	private String UserName, LicenseNo, Email, Contact, Phone, Password, RegisterIp, HeadPhoto, Remarks,
			IdentificationPhoto, AddTime;
	/**
	 * Type and State read as 0 until set.
	 */
	private int Type, State;

	public String getHeadPhoto() {
		return HeadPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		HeadPhoto = headPhoto;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	public String getLicenseNo() {
		return LicenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.LicenseNo = licenseNo;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		this.Email = email;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		this.Contact = contact;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		this.Phone = phone;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		this.Password = password;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		this.AddTime = addTime;
	}

	public String getRegisterIp() {
		return RegisterIp;
	}

	public void setRegisterIp(String registerIp) {
		this.RegisterIp = registerIp;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		this.Remarks = remarks;
	}

	public String getIdentificationPhoto() {
		return IdentificationPhoto;
	}

	public void setIdentificationPhoto(String identificationPhoto) {
		this.IdentificationPhoto = identificationPhoto;
	}

}
