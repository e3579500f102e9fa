/*
 * A first-level product category with its list of second-level categories. Each SubClassify also
 * carries its parent's id in classifyId, so the two can be linked from either side.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.util.List;

/**
 * @Description 商品一级分类
 */
public class Classify {
	private int id;                 //分类id
	private String typeName;        //分类名称
	private String imgUrl;          //分类图片
	private String remark;          //备注
	/**
	 * Stores the list reference as it is given; it is null until set.
	 */
	private List<SubClassify> subClassifies;  //二级分类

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
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public List<SubClassify> getSubClassifies() {
		return subClassifies;
	}
	public void setSubClassifies(List<SubClassify> subClassifies) {
		this.subClassifies = subClassifies;
	}
}
