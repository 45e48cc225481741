/*
 * Pairs a chateau id with its name through plain accessors; an unset instance has id 0 and a null
 * name.
 */
package com.garsatro.findwine.bean;

public class ChateauBean {
	private int ChateauId;
	private String ChateauName;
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
	
}
