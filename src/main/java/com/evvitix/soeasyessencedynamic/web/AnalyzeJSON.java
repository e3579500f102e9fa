/*
 * Sends a SOAP 1.1 call to a web service and returns the reply as text. Each key-value pair
 * becomes a property of the request, the envelope is posted to the given URL, and the response
 * object is converted with toString.
 */
package com.evvitix.soeasyessencedynamic.web;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class AnalyzeJSON {
	public static final boolean ISDEBUG = true;
	private static final String TAG = "AnalyzeJSON";
	/**
	 * Handed to the transport on every call. It is not final, so code in this package or a
	 * subclass can change it for later calls.
	 */
	protected static int OUT_TIME = 10000;	
	public static String getStrData(String NameSpace,
			 String MethodNmae, String CompleteURL,
			List<WebParameterModel> WebModel) throws IOException,
			XmlPullParserException {
		SoapObject request = new SoapObject(NameSpace, MethodNmae);
		Log.v(TAG,MethodNmae);
		// A null list sends the call with no properties. Otherwise pairs are added in list order.
		if(WebModel!=null){
			for (int i = 0; i < WebModel.size(); i++) {
				WebParameterModel item = WebModel.get(i);
				request.addProperty(item.getPkey(), item.getPvalue());
			}
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		MyAndroidHttpTransport httpTranstation = new MyAndroidHttpTransport(
				CompleteURL,OUT_TIME);
		envelope.bodyOut = request;
		// dotNet makes ksoap2 write parameters namespace-qualified, as ASP.NET services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// The SOAP action is the namespace and method joined with no separator, so "urn:svc/" and
		// "GetData" give "urn:svc/GetData".
		httpTranstation.call(NameSpace + MethodNmae, envelope);
		String result = envelope.getResponse().toString();
		Log.v(TAG,result);
		return result;
	}

}
