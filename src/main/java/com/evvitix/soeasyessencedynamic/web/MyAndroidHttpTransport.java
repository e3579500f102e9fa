/*
 * Hands the URL and the timeout straight to HttpTransportSE and adds nothing else.
 */
package com.evvitix.soeasyessencedynamic.web;

import org.ksoap2.transport.HttpTransportSE;

/**
 * 可设置超时时间的ksoap2传输
 */
public class MyAndroidHttpTransport extends HttpTransportSE {

	public MyAndroidHttpTransport(String url, int timeout) {
		super(url, timeout);
	}
}
