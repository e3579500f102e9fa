// 代替 kSOAP2 的 org.ksoap2.serialization.SoapSerializationEnvelope：写出 SOAP 1.1 请求（.NET 风格），读出 <方法Result> 的文本。
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** true：参数元素用方法的默认命名空间（.NET）；两个调用方都设为 true，替身只写这种请求 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	@Override
	public String write() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
				.append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">")
				.append("<v:Header /><v:Body>");
		sb.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace))
				.append("\" id=\"o0\" c:root=\"1\">");
		for (int i = 0; i < request.names.size(); i++) {
			String name = request.names.get(i);
			Object value = request.values.get(i);
			if (value == null) {
				sb.append('<').append(name).append(" i:null=\"true\" />");
				continue;
			}
			// Only Integer and Long get numeric types; any other value is written as its toString
			// text typed string, where kSOAP2 needs a registered mapping for the class.
			String type = value instanceof Integer ? "int" : value instanceof Long ? "long" : "string";
			sb.append('<').append(name).append(" i:type=\"d:").append(type).append("\">")
					.append(escape(value.toString())).append("</").append(name).append('>');
		}
		sb.append("</").append(request.name).append("></v:Body></v:Envelope>");
		return sb.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Body 的第一个元素：Fault 存为 SoapFault，否则存其第一个子元素（<方法Result>）的文本，没有子元素时为 null */
	@Override
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, null);
		int type;
		do {
			type = parser.next();
		} while (type != XmlPullParser.END_DOCUMENT
				&& !(type == XmlPullParser.START_TAG && "Body".equals(parser.getName())));
		if (type == XmlPullParser.END_DOCUMENT) {
			throw new XmlPullParserException("应答中没有 SOAP Body");
		}
		bodyIn = null;
		if (parser.nextTag() != XmlPullParser.START_TAG) {
			return;
		}
		if (!"Fault".equals(parser.getName())) {
			if (parser.nextTag() == XmlPullParser.START_TAG) {
				// The result is kept as a plain String, where kSOAP2 returns a SoapPrimitive for
				// such text; callers that use toString see the same text either way.
				bodyIn = parser.nextText();
			}
			return;
		}
		String code = null;
		String string = null;
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if ("faultcode".equals(parser.getName())) {
				code = parser.nextText();
			} else if ("faultstring".equals(parser.getName())) {
				string = parser.nextText();
			} else {
				for (int depth = 1; depth > 0;) {
					type = parser.next();
					depth += type == XmlPullParser.START_TAG ? 1 : type == XmlPullParser.END_TAG ? -1 : 0;
				}
			}
		}
		bodyIn = new SoapFault(code, string);
	}

	/** 调用结果（<方法Result> 的文本）；应答为 SOAP Fault 时抛出它 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		return bodyIn;
	}
}
