/*
 * Collects the filters of one wine search: country, area, chateau and grape ids, a year range, a
 * keyword, an attribute, a price range and a sort order, every one kept as a string.
 */
package com.garsatro.findwine.bean;

public class SearchWineBean {

	private String CountryId;
	private String AreaId;
	private String ChateauId;
	private String GrapeId;
	/**
	 * Min and max pairs are stored independently; nothing here checks that min is not above max or
	 * that the text is numeric, and an unset bound stays null.
	 */
	private String YearMin;
	private String YearMax;
	private String Keyword;
	private String Attribute;
	private String PriceMin;
	private String PriceMax;
	/**
	 * This OrderBy is a plain string, not the OrderBy bean of the same package, so a sort value
	 * must be turned into text first.
	 */
	private String OrderBy;
	
	
	public String getCountryId() {
		return CountryId;
	}
	public void setCountryId(String countryId) {
		CountryId = countryId;
	}
	public String getAreaId() {
		return AreaId;
	}
	public void setAreaId(String areaId) {
		AreaId = areaId;
	}
	public String getChateauId() {
		return ChateauId;
	}
	public void setChateauId(String chateauId) {
		ChateauId = chateauId;
	}
	public String getGrapeId() {
		return GrapeId;
	}
	public void setGrapeId(String grapeId) {
		GrapeId = grapeId;
	}
	public String getYearMin() {
		return YearMin;
	}
	public void setYearMin(String yearMin) {
		YearMin = yearMin;
	}
	public String getYearMax() {
		return YearMax;
	}
	public void setYearMax(String yearMax) {
		YearMax = yearMax;
	}
	public String getKeyword() {
		return Keyword;
	}
	public void setKeyword(String keyword) {
		Keyword = keyword;
	}
	public String getAttribute() {
		return Attribute;
	}
	public void setAttribute(String attribute) {
		Attribute = attribute;
	}
	public String getPriceMin() {
		return PriceMin;
	}
	public void setPriceMin(String priceMin) {
		PriceMin = priceMin;
	}
	public String getPriceMax() {
		return PriceMax;
	}
	public void setPriceMax(String priceMax) {
		PriceMax = priceMax;
	}
	public String getOrderBy() {
		return OrderBy;
	}
	public void setOrderBy(String orderBy) {
		OrderBy = orderBy;
	}
	
}
