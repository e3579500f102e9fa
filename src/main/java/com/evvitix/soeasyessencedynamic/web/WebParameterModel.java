/*
 * Holds one name-value pair that getStrData adds to a SOAP request. The key becomes the property
 * name and the value is passed as given.
 */
package com.evvitix.soeasyessencedynamic.web;

/** 即web请求的参数类,该类用于参数定义
 *  */
public class WebParameterModel {
	private String pkey;
	public WebParameterModel(String pkey, Object pvalue) {
		super();
		this.pkey = pkey;
		this.pvalue = pvalue;
	}
	public String getPkey() {
		return pkey;
	}
	public void setPkey(String pkey) {
		this.pkey = pkey;
	}
	public Object getPvalue() {
		return pvalue;
	}
	public void setPvalue(Object pvalue) {
		this.pvalue = pvalue;
	}
	private Object pvalue;

}
