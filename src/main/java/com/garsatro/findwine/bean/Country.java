/*
 * Same shape as Attribute: an int value, a name and a checked flag, with plain accessors and two
 * constructors.
 */
package com.garsatro.findwine.bean;

public class Country {
	private int Value;
	private String Name;
	private boolean checked;
	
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
	/**
	 * The checked flag stays false after either constructor.
	 */
	public Country(int value,String name){
		this.Value=value;
		this.Name=name;
	}
	
	public Country(){}
}
