/*
 * Holds one grape option as an integer value and a name, plus a checked flag that starts false;
 * the two-argument constructor leaves that flag at false.
 */
package com.garsatro.findwine.bean;

public class Grape {

	/**
	 * 是否选中
	 */
	private boolean checked;
	private int Value;
	private String Name;

	
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public int getValue() {
		return Value;
	}
	public void setValue(int value) {
		Value = value;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public Grape() {
		super();
	}
	public Grape(int value, String name) {
		super();
		Value = value;
		Name = name;
	}
	
}
