// 代替 kSOAP2 的 org.ksoap2.transport.HttpTransportSE：用 HttpURLConnection 发送 SOAP 1.1 请求并解析应答。
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
	protected String url;
	/** 连接和读取的超时（毫秒） */
	protected int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/** POST 请求；非 200 的应答抛出 IOException（500 带 SOAP Fault 时由 getResponse() 抛出 SoapFault） */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = envelope.write().getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream os = connection.getOutputStream();
			os.write(request);
			os.close();
			int status = connection.getResponseCode();
			String contentType = connection.getContentType();
			envelope.bodyIn = null;
			if (status == HttpURLConnection.HTTP_OK || contentType != null && contentType.contains("xml")) {
				InputStream in = status == HttpURLConnection.HTTP_OK ? connection.getInputStream()
						: connection.getErrorStream();
				envelope.parse(in);
				in.close();
			}
			if (status != HttpURLConnection.HTTP_OK && !(envelope.bodyIn instanceof SoapFault)) {
				throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
			}
		} finally {
			connection.disconnect();
		}
	}
}
