/*
 * Pairs a grape id with its name; with no constructor declared, a new instance starts with id 0
 * and a null name.
 */
package com.garsatro.findwine.bean;

public class GrapeBean {

	private int GrapeId;
	private String GrapeName;

	
	public int getGrapeId() {
		return GrapeId;
	}
	public void setGrapeId(int grapeId) {
		GrapeId = grapeId;
	}
	public String getGrapeName() {
		return GrapeName;
	}
	public void setGrapeName(String grapeName) {
		GrapeName = grapeName;
	}
	
}
