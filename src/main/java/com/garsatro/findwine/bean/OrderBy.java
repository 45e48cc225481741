/*
 * Pairs an integer sort value with a label; being Serializable, both fields are written out when
 * an instance goes through Java serialization.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;

public class OrderBy implements Serializable {

	private int Value;
	private String Name;

	public OrderBy(int value, String name) {
		super();
		Value = value;
		Name = name;
	}

	public int getValue() {
		return Value;
	}

	public OrderBy() {
		super();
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

}
