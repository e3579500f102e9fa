/*
 * Holds the merchant settings for Alipay payment as plain fields with getters and setters, with no
 * validation or defaults.
 */
package com.evvitix.soeasyessencedynamic.bean;

/**
 * @Description 支付宝商户信息
 */
public class AlipayInfo {
	private String partner;            //合作者身份ID
	/**
	 * Kept as text; PaymentUtil.sign takes a private key as Base64 PKCS#8 text, which is the form
	 * such a key must have to be used there.
	 */
	private String rsa_private;        //商户私钥
	private String alipay_plugin_name; //支付宝插件名称
	private String seller;             //收款支付宝账号
	private String rsa_alipay_public;  //支付宝公钥

	public String getPartner() {
		return partner;
	}
	public void setPartner(String partner) {
		this.partner = partner;
	}
	public String getRsa_private() {
		return rsa_private;
	}
	public void setRsa_private(String rsa_private) {
		this.rsa_private = rsa_private;
	}
	public void setAlipay_plugin_name(String alipay_plugin_name) {
		this.alipay_plugin_name = alipay_plugin_name;
	}
	public String getSeller() {
		return seller;
	}
	public void setSeller(String seller) {
		this.seller = seller;
	}
	public String getRsa_alipay_public() {
		return rsa_alipay_public;
	}
	public void setRsa_alipay_public(String rsa_alipay_public) {
		this.rsa_alipay_public = rsa_alipay_public;
	}
}
