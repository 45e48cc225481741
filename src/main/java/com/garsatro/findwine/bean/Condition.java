/*
 * Groups a name with five lists of OrderBy entries, one each for ordering, keyword, attribute,
 * country and grape.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Condition implements Serializable{
	
	private String name;
	/**
	 * Each list starts empty rather than null, so a reader can iterate without a null check unless
	 * a setter later stores null.
	 */
	private ArrayList<OrderBy> OrderBy=new ArrayList<OrderBy>();
	private ArrayList<OrderBy> Keyword=new ArrayList<OrderBy>();
	private ArrayList<OrderBy> Attribute=new ArrayList<OrderBy>();
	private ArrayList<OrderBy> Country=new ArrayList<OrderBy>();
	private ArrayList<OrderBy> Grape=new ArrayList<OrderBy>();
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Returns the live list, so adding to it changes this Condition directly.
	 */
	public ArrayList<OrderBy> getOrderBy() {
		return OrderBy;
	}
	/**
	 * Replaces the list reference; the old list is no longer held.
	 */
	public void setOrderBy(ArrayList<OrderBy> orderBy) {
		OrderBy = orderBy;
	}
	public ArrayList<OrderBy> getKeyword() {
		return Keyword;
	}
	public void setKeyword(ArrayList<OrderBy> keyword) {
		Keyword = keyword;
	}
	public ArrayList<OrderBy> getAttribute() {
		return Attribute;
	}
	public void setAttribute(ArrayList<OrderBy> attribute) {
		Attribute = attribute;
	}
	public ArrayList<OrderBy> getCountry() {
		return Country;
	}
	public void setCountry(ArrayList<OrderBy> country) {
		Country = country;
	}
	public ArrayList<OrderBy> getGrape() {
		return Grape;
	}
	public void setGrape(ArrayList<OrderBy> grape) {
		Grape = grape;
	}
	
}
