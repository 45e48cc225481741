/*
 * Holds one image-and-article entry: title, content, summary, image and web links, author details,
 * a sort position, a like count, a type code and a category id. Accessors only copy values in and
 * out, so ints stay 0 and strings stay null until set.
 */
package com.garsatro.findwine.bean;

/**
 * 广告图
 * 
 * 
 */
public class AdvertisingPhotoBean {

	private int Id;
	/* 发布时间 */
	private String Time;
	private String Title;

	private String Content;

	/* 网页链接 */
	private String Link;
	/* 图片地址 */
	private String ImageUrl;
	private String Author;
	private String AuthorAvatar;
	/* 作者链接 */
	private String AuthorLink;
	/**
	 * Summary and Content are separate strings; nothing here derives one from the other.
	 */
	private String Summary;
	// 行号
	private int Sort;
	// 点赞数
	private int LikeCount;
	// 1:WINES COLUMN 2:Advertising，广告
	private String Type;

	/* 文章类别id */
	private int InfoId;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getLink() {
		return Link;
	}

	public void setLink(String link) {
		Link = link;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getAuthor() {
		return Author;
	}

	public void setAuthor(String author) {
		Author = author;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	/**
	 * Sort defaults to 0 until set, and no ordering is applied in this class.
	 */
	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public String getAuthorAvatar() {
		return AuthorAvatar;
	}

	public void setAuthorAvatar(String authorAvatar) {
		AuthorAvatar = authorAvatar;
	}

	public int getLikeCount() {
		return LikeCount;
	}

	public void setLikeCount(int likeCount) {
		LikeCount = likeCount;
	}

	/**
	 * Type is a String, so the codes 1 and 2 named in its field comment arrive and are compared as
	 * text, not as ints; no conversion happens here.
	 */
	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public int getInfoId() {
		return InfoId;
	}

	public void setInfoId(int infoId) {
		InfoId = infoId;
	}

	public String getAuthorLink() {
		return AuthorLink;
	}

	public void setAuthorLink(String authorLink) {
		AuthorLink = authorLink;
	}

}
