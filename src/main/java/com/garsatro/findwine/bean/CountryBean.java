/*
 * Pairs a country id with its name in a serializable object; no serialVersionUID is declared, so
 * the default one is computed from the class shape.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;

public class CountryBean implements Serializable{
	private int CountryId;
	private String CountryName;
	public int getCountryId() {
		return CountryId;
	}
	public void setCountryId(int countryId) {
		CountryId = countryId;
	}
	public String getCountryName() {
		return CountryName;
	}
	public void setCountryName(String countryName) {
		CountryName = countryName;
	}
	
}
