// 代替 kSOAP2 的 org.ksoap2.SoapEnvelope：本项目自写的小型 SOAP 1.1 实现（只含应用调用的成员）。
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;

	/** 请求体（SoapObject） */
	public Object bodyOut;
	/** 应答体：结果或 SoapFault */
	public Object bodyIn;

	public SoapEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** 生成请求的 XML 文本 */
	public abstract String write();

	/** 解析应答，结果存入 bodyIn */
	public abstract void parse(InputStream in) throws IOException, XmlPullParserException;
}
