/*
 * Holds one keyword option as an integer value and a name with a checked flag; whichever
 * constructor builds it, the flag starts false until setChecked is called.
 */
package com.garsatro.findwine.bean;

public class Keyword {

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
	
	public Keyword(int value, String name) {
		super();
		Value = value;
		Name = name;
	}
	public Keyword() {
		super();
	}
	
}
