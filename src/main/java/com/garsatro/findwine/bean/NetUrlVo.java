/*
 * Carries three URL strings for default search, help and about; no constructor sets them, so each
 * getter returns null until its setter is called.
 */
package com.garsatro.findwine.bean;

public class NetUrlVo {

	private String DefalutSearch;
	private String Help;
	private String About;
	
	public String getDefalutSearch() {
		return DefalutSearch;
	}
	public void setDefalutSearch(String defalutSearch) {
		DefalutSearch = defalutSearch;
	}
	public String getHelp() {
		return Help;
	}
	public void setHelp(String help) {
		Help = help;
	}
	public String getAbout() {
		return About;
	}
	public void setAbout(String about) {
		About = about;
	}
	
	
}
