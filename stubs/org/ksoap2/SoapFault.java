// 代替 kSOAP2 的 org.ksoap2.SoapFault：应答为 SOAP Fault 时抛出（IOException 子类）。
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
	public SoapFault(String faultcode, String faultstring) {
		super(faultcode + ": " + faultstring);
	}
}
