/*
 * Serializable holder for a name string and a color string, stored and returned as given with no
 * checks.
 */
package com.garsatro.findwine.bean;

import java.io.Serializable;

public class TagStr implements Serializable {

	private static final long serialVersionUID = -7324878465977085745L;
	private String Name, Color;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getColor() {
		return Color;
	}

	public void setColor(String color) {
		this.Color = color;
	}

}
