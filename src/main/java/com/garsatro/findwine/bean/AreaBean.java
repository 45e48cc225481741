/*
 * Pairs an area id with its display name through plain getters and setters, with no checks.
 */
package com.garsatro.findwine.bean;

public class AreaBean {
	private int AreaId;
	private String AreaName;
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
	
}
