/*
 * A second-level product category. classifyId points back to the id of its first-level Classify,
 * which lists these categories in subClassifies.
 */
package com.evvitix.soeasyessencedynamic.bean;

/**
 * @Description 商品二级分类
 */
public class SubClassify {
	private int id;             //分类id
	private String typeName;    //分类名称
	private String imgUrl;      //分类图片
	private int classifyId;     //所属一级分类id

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public int getClassifyId() {
		return classifyId;
	}
	public void setClassifyId(int classifyId) {
		this.classifyId = classifyId;
	}
}
