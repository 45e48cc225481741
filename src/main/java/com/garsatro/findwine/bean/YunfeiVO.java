/*
 * Serializable pair of fee values, a company fee and a user fee, kept as text so no number parsing
 * or rounding happens here.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;

public class YunfeiVO implements Serializable {

	private String CompanyFee, UserFee;

	public String getCompanyFee() {
		return CompanyFee;
	}

	public void setCompanyFee(String companyFee) {
		this.CompanyFee = companyFee;
	}

	public String getUserFee() {
		return UserFee;
	}

	public void setUserFee(String userFee) {
		this.UserFee = userFee;
	}

}
