/*
 * Holds one product record as a serializable object: identity, names, images, stock and sales
 * counts, several price strings, packing and stopper details, favorite status, tags, and wine
 * facts such as chateau, area, country, grape, year, capacity and alcohol degree. Fields are
 * declared in several places between the accessors; Java lets a method use a field declared below
 * it, so the order has no effect. Every accessor reads or writes one field with no checks or
 * conversion.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Goods implements Serializable{
	/**
	 * Fixed at 1, so serialized Goods keep this id when fields are added or removed; fields
	 * missing from an older stream are left at their defaults on reading.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The int ids default to 0 until set, and nothing here tells an unset id from a real 0.
	 */
	private int Id;
	private String Name;
	private int MinPurchasing;
	private String Cover;
	private String RecommendCover;
	private int DosageUnit;
	private String AddTime;
	/**
	 * Stock, StockType, OutStock, StockCount and OutStockCount are five separate ints, each set on
	 * its own; none is derived from another here.
	 */
	private int Stock;
	private String Summary;
	private String Description;
	/**
	 * PriceShow is an int set apart from the price strings; this class does not use it to choose
	 * among them.
	 */
	private int PriceShow;
	private int WineId;
	private String Winning;
	private int B2BLCLId;
	/**
	 * Tag is a single String, separate from the TagStr list; nothing here fills one from the
	 * other.
	 */
	private String Tag;
	private int State;
	// 是否收藏过
	private String IsFavorite;
	// 收藏的ID
	private String FavoriteID;
	
	private int Channel;
	private String EndTime;
	private int StockType;
	private String PreShipTime;
	private int Sort;
	private String ENName;
	/**
	 * IsPriceAdvantage, IsSample, IsCanBuy and IsFavorite are Strings, not booleans, so callers
	 * must compare their text; each is null until set.
	 */
	private String IsPriceAdvantage;
	private int OutStock;
	private String OutArrivalTime;
	private int StopperType;
	private String LabelType;
	private int BoxSpecType;
	private int PackingType;
	private String IsSample;
	/**
	 * SampleId and SampleType sit beside the IsSample string, and none is checked against the
	 * others.
	 */
	private int SampleId;
	private String SampleType;
	private int Attribute;
	private int AttributeType;
	private int Integral;
	private String QRCode;
	// 零售价
	private String Price;
	// 进货价
	private String OutPrice;
	// 零售价
	private String RetailPrice;
	// 批发价
	private String WholesalePrice;
	// 已售数量
	private int OutSalesCount;
	private String GrapeStr;
	/**
	 * SalesCount and OutSalesCount are separate counts; this setter changes only SalesCount.
	 */
	public void setSalesCount(int salesCount) {
		SalesCount = salesCount;
	}
	private int SalesCount;
	private String IsCanBuy;
	
	public String getIsCanBuy() {
		return IsCanBuy;
	}
	public void setIsCanBuy(String isCanBuy) {
		IsCanBuy = isCanBuy;
	}
	public int getOutSalesCount() {
		return OutSalesCount;
	}
	public void setOutSalesCount(int outSalesCount) {
		OutSalesCount = outSalesCount;
	}
	public int getStockCount() {
		return StockCount;
	}
	public void setStockCount(int stockCount) {
		StockCount = stockCount;
	}
	/**
	 * The bands named in the field comment are not applied here; OutStockStr is set on its own and
	 * is not computed from this count.
	 */
	public int getOutStockCount() {
		return OutStockCount;
	}
	/**
	 * FavoriteID is a String while the other ids in this class are ints, so matching it to an int
	 * id needs parsing.
	 */
	public String getFavoriteID() {
		return FavoriteID;
	}
	public void setFavoriteID(String favoriteID) {
		FavoriteID = favoriteID;
	}
	public void setOutStockCount(int outStockCount) {
		OutStockCount = outStockCount;
	}
	public String getOutStockStr() {
		return OutStockStr;
	}
	public void setOutStockStr(String outStockStr) {
		OutStockStr = outStockStr;
	}
	//4:有货，<=3:少量,<=0:缺货
	private int OutStockCount;
	private String OutStockStr;
	private int StockCount;
//设置颜色。0：默认色，1：品红，2：蓝
	private String Color;
	/**
	 * Color is a String holding the code from its field comment, so the codes are compared as
	 * text.
	 */
	public String getColor() {
		return Color;
	}
	/**
	 * The three TypeStr strings stand beside the StopperType, PackingType and LabelType fields,
	 * are set separately, and are not looked up from those codes; LabelType itself is a String
	 * while the other two are ints.
	 */
	public String getStopperTypeStr() {
		return StopperTypeStr;
	}
	public void setStopperTypeStr(String stopperTypeStr) {
		StopperTypeStr = stopperTypeStr;
	}
	public void setColor(String color) {
		Color = color;
	}
	public String getPackingTypeStr() {
		return PackingTypeStr;
	}
	public void setPackingTypeStr(String packingTypeStr) {
		PackingTypeStr = packingTypeStr;
	}
	public String getLabelTypeStr() {
		return LabelTypeStr;
	}
	public void setLabelTypeStr(String labelTypeStr) {
		LabelTypeStr = labelTypeStr;
	}
	private String StopperTypeStr;
	private String PackingTypeStr;
	private String LabelTypeStr;
	public String getOriginalPrice() {
		return OriginalPrice;
	}
	public void setOriginalPrice(String originalPrice) {
		OriginalPrice = originalPrice;
	}
	/**
	 * OriginalPrice is another String price, independent of Price, OutPrice, RetailPrice and
	 * WholesalePrice.
	 */
	private String OriginalPrice;
	public String getIsFavorite() {
		return IsFavorite;
	}
	public void setIsFavorite(String isFavorite) {
		IsFavorite = isFavorite;
	}

	private String Assess;
	/**
	 * The tag list starts empty, not null, and getTagStr hands out this live list, so adding to
	 * the result changes the Goods directly.
	 */
	private List<TagStr> TagStr=new ArrayList<TagStr>();
	private String Grade;
	private String Dinner;
	
	private String WineColor;
	/**
	 * ChateauId and ChateauName, like the Area and Country pairs below, are stored separately, so
	 * an id and its name can disagree if only one of them is set.
	 */
	private int ChateauId;
	private String ChateauName;
	private int AreaId;
	private String AreaName;
	private int CountryId;
	private String CountryName;
	/**
	 * GrapeId is a single int while GrapeStr is a separate string; nothing keeps them consistent.
	 */
	private int GrapeId;
	
	/**
	 * Year, Capacity and AlcoholDegree are ints, so any fractional part of a value cannot be held.
	 */
	private int Year;
	private int Capacity;
	private int AlcoholDegree;
	
	

	
	/**
	 * PackingStr is distinct from PackingTypeStr; each has its own accessors, and neither sets the
	 * other.
	 */
	public String getPackingStr() {
		return PackingStr;
	}
	public void setPackingStr(String packingStr) {
		PackingStr = packingStr;
	}
	public String getGrapeStr() {
		return GrapeStr;
	}
	public void setGrapeStr(String grapeStr) {
		GrapeStr = grapeStr;
	}
	private String PackingStr;

	
	
	public List<TagStr> getTagStr() {
		return TagStr;
	}
	/**
	 * Replaces the list reference; passing null makes getTagStr return null from then on.
	 */
	public void setTagStr(List<TagStr> tagStr) {
		TagStr = tagStr;
	}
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
	public int getMinPurchasing() {
		return MinPurchasing;
	}
	public void setMinPurchasing(int minPurchasing) {
		MinPurchasing = minPurchasing;
	}
	public String getCover() {
		return Cover;
	}
	public void setCover(String cover) {
		Cover = cover;
	}
	public String getRecommendCover() {
		return RecommendCover;
	}
	public void setRecommendCover(String recommendCover) {
		RecommendCover = recommendCover;
	}
	public int getDosageUnit() {
		return DosageUnit;
	}
	public void setDosageUnit(int dosageUnit) {
		DosageUnit = dosageUnit;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public int getStock() {
		return Stock;
	}
	public void setStock(int stock) {
		Stock = stock;
	}
	public String getSummary() {
		return Summary;
	}
	public void setSummary(String summary) {
		Summary = summary;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public int getPriceShow() {
		return PriceShow;
	}
	public void setPriceShow(int priceShow) {
		PriceShow = priceShow;
	}
	public int getWineId() {
		return WineId;
	}
	public void setWineId(int wineId) {
		WineId = wineId;
	}
	public int getB2BLCLId() {
		return B2BLCLId;
	}
	public void setB2BLCLId(int b2blclId) {
		B2BLCLId = b2blclId;
	}
	public String getTag() {
		return Tag;
	}
	public void setTag(String tag) {
		Tag = tag;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	public int getChannel() {
		return Channel;
	}
	public void setChannel(int channel) {
		Channel = channel;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public int getStockType() {
		return StockType;
	}
	public void setStockType(int stockType) {
		StockType = stockType;
	}
	public String getPreShipTime() {
		return PreShipTime;
	}
	public void setPreShipTime(String preShipTime) {
		PreShipTime = preShipTime;
	}
	public int getSort() {
		return Sort;
	}
	public void setSort(int sort) {
		Sort = sort;
	}
	public String getENName() {
		return ENName;
	}
	public void setENName(String eNName) {
		ENName = eNName;
	}
	public String getIsPriceAdvantage() {
		return IsPriceAdvantage;
	}
	public void setIsPriceAdvantage(String isPriceAdvantage) {
		IsPriceAdvantage = isPriceAdvantage;
	}
	public int getOutStock() {
		return OutStock;
	}
	public void setOutStock(int outStock) {
		OutStock = outStock;
	}
	public String getOutArrivalTime() {
		return OutArrivalTime;
	}
	public void setOutArrivalTime(String outArrivalTime) {
		OutArrivalTime = outArrivalTime;
	}
	public int getStopperType() {
		return StopperType;
	}
	public void setStopperType(int stopperType) {
		StopperType = stopperType;
	}
	public String getLabelType() {
		return LabelType;
	}
	public void setLabelType(String labelType) {
		LabelType = labelType;
	}
	public int getBoxSpecType() {
		return BoxSpecType;
	}
	public void setBoxSpecType(int boxSpecType) {
		BoxSpecType = boxSpecType;
	}
	public int getPackingType() {
		return PackingType;
	}
	public void setPackingType(int packingType) {
		PackingType = packingType;
	}
	public String getIsSample() {
		return IsSample;
	}
	public void setIsSample(String isSample) {
		IsSample = isSample;
	}
	public int getSampleId() {
		return SampleId;
	}
	public void setSampleId(int sampleId) {
		SampleId = sampleId;
	}
	public String getSampleType() {
		return SampleType;
	}
	public void setSampleType(String sampleType) {
		SampleType = sampleType;
	}
	public int getAttribute() {
		return Attribute;
	}
	public void setAttribute(int attribute) {
		Attribute = attribute;
	}
	public int getAttributeType() {
		return AttributeType;
	}
	public void setAttributeType(int attributeType) {
		AttributeType = attributeType;
	}
	public int getIntegral() {
		return Integral;
	}
	public void setIntegral(int integral) {
		Integral = integral;
	}
	public String getQRCode() {
		return QRCode;
	}
	public void setQRCode(String qRCode) {
		QRCode = qRCode;
	}
	/**
	 * Price and RetailPrice carry the same label in their field comments but are separate fields,
	 * and setting one leaves the other unchanged. All prices are Strings, so sums or comparisons
	 * need parsing first.
	 */
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getOutPrice() {
		return OutPrice;
	}
	public void setOutPrice(String outPrice) {
		OutPrice = outPrice;
	}
	public String getRetailPrice() {
		return RetailPrice;
	}
	public void setRetailPrice(String retailPrice) {
		RetailPrice = retailPrice;
	}
	public String getWholesalePrice() {
		return WholesalePrice;
	}
	public void setWholesalePrice(String wholesalePrice) {
		WholesalePrice = wholesalePrice;
	}
	public String getDinner() {
		return Dinner;
	}
	public void setDinner(String dinner) {
		Dinner = dinner;
	}
	public String getAssess() {
		return Assess;
	}
	public void setAssess(String assess) {
		Assess = assess;
	}
	public String getWineColor() {
		return WineColor;
	}
	public void setWineColor(String wineColor) {
		WineColor = wineColor;
	}
	public String getWinning() {
		return Winning;
	}
	public void setWinning(String winning) {
		Winning = winning;
	}
	public int getChateauId() {
		return ChateauId;
	}
	public void setChateauId(int chateauId) {
		ChateauId = chateauId;
	}
	public String getChateauName() {
		return ChateauName;
	}
	public void setChateauName(String chateauName) {
		ChateauName = chateauName;
	}
	public int getAreaId() {
		return AreaId;
	}
	public void setAreaId(int areaId) {
		AreaId = areaId;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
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
	public int getGrapeId() {
		return GrapeId;
	}
	public void setGrapeId(int grapeId) {
		GrapeId = grapeId;
	}
	public int getYear() {
		return Year;
	}
	public void setYear(int year) {
		Year = year;
	}
	public int getCapacity() {
		return Capacity;
	}
	public void setCapacity(int capacity) {
		Capacity = capacity;
	}
	public String getGrade() {
		return Grade;
	}
	public void setGrade(String grade) {
		Grade = grade;
	}
	public int getAlcoholDegree() {
		return AlcoholDegree;
	}
	public void setAlcoholDegree(int alcoholDegree) {
		AlcoholDegree = alcoholDegree;
	}
	public int getSalesCount() {
		return SalesCount;
	}
	public String getStockStr() {
		return StockStr;
	}
	public void setStockStr(String stockStr) {
		StockStr = stockStr;
	}
	/**
	 * Declared after all the methods; StockStr, like the other Str fields, is set by callers and
	 * is not derived from Stock.
	 */
	private String StockStr;

}
