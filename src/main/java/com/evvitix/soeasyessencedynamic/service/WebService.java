/*
 * Sends one SOAP 1.1 request to a remote web service and returns the response as a string, which
 * callers parse as JSON. getJsonData builds a SoapObject under a fixed namespace and copies each
 * name/value pair from the list as a property, in list order. It posts the request through
 * MyAndroidHttpTransport with the shared OUT_TIME timeout and returns the response's toString.
 * Subclasses supply the method name, endpoint and parameters.
 */
package com.evvitix.soeasyessencedynamic.service;

import android.util.Log;

import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.web.MyAndroidHttpTransport;
import com.evvitix.soeasyessencedynamic.web.WebParameterModel;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 此类为呼叫WebService类，主要与网络通讯 通过NameSpace和URL来访问远程webservice，并获取返回结果
 */
public class WebService {
	/**  log tag */
	private static final String TAG = "WebService";
	
	public static final boolean ISDEBUG = true;

	//默认链接时间
	protected static int  OUT_TIME = 10000;

	//市场列表
	protected static final String URL_MARKET = ConstData.WEBSERVECE_ROOT;
	
	//查看版本更新信息接口
	protected static final String METHOD_ISNEEDUPDATE = "IsNeedUpdate";
	//查看软件所需激活码接口
	protected static final String METHOD_GETAPPINFO = "GetAppInfor";
	//获取市场列表
	protected static final String METHOD_GETMARKETLIST = "GetMarketList";

	/**
	 * 依据方法名/URL/各参数，来调用webservice，并直接返回json字符串
	 * 
	 * @param MethodNmae
	 *            方法名
	 * @param CompleteURL
	 *            webservice的地址
	 * @param webModels
	 *            需要传入webservice的参数
	 * @return String JSON字符串
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	protected static String getJsonData(String MethodNmae,
			String CompleteURL, List<WebParameterModel> webModels)
        throws IOException,XmlPullParserException {
		// The namespace names the request element and, joined with the method name, forms the SOAP
		// action passed to call; method register gives the namespace followed by register.
		final String NAME_SPACE_PRE = "http://www.518app.com/";
		 Log.v(TAG, "NameSpace = " + NAME_SPACE_PRE );
		 Log.v(TAG, "MethodNmae = " + MethodNmae );
		 Log.v(TAG, "CompleteURL = " + CompleteURL );
		// 创建消息对象
		SoapObject request = new SoapObject(NAME_SPACE_PRE, MethodNmae);
		
		Log.v(TAG, MethodNmae);
		// A null list sends the request with no properties.
		if (webModels != null) {
			for (int i = 0; i < webModels.size(); i++) {
				WebParameterModel webParameter = webModels.get(i);
				// 添加参数
				request.addProperty(webParameter.getPkey(), webParameter
						.getPvalue());
			}
		}
		// A fault reported by the server surfaces from getResponse as a SoapFault, which is an
		// IOException, so callers see it the same way as a network failure.
		String detail = null;
		    // 实例化SoapSerializationEnvelope，传入WebService的SOAP协议的版本号
		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    //实例化MyAndroidHttpTransport,传入WebService的地址
		    MyAndroidHttpTransport httpTranstation = new MyAndroidHttpTransport(CompleteURL,OUT_TIME);
		    // 设置soapObject
		    envelope.bodyOut = request;
		    //设置与.NET提供的WebServices连接
		    envelope.dotNet = true;
		    // dotNet, set just above, makes ksoap2 write parameters in the namespace-qualified
		    // form that .NET services expect.
		    envelope.setOutputSoapObject(request);
		    //调用WebService
		    httpTranstation.call(NAME_SPACE_PRE + MethodNmae, envelope);
		    //获取返回的数据
		    detail = envelope.getResponse().toString();
		    Log.v(TAG, "Json数据 ：" + detail );
		return detail;
	}

}
