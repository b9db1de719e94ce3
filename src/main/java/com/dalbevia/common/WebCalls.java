/*
 * Sends one SOAP 1.1 request and returns the first result property as text, or the fault message
 * when the service answers with a fault. The endpoint is chosen on every call from the ISDEMOUSER
 * flag in the APPNAME preferences, so changing that flag affects the next request. Network and
 * parse errors propagate to the caller as the declared exceptions.
 */
package com.dalbevia.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebCalls {

	
	public static String call(Context context ,SoapObject request, String NAMESPACE, String METHOD_NAME, String SOAP_ACTION) throws IOException, XmlPullParserException, ConnectTimeoutException 
	{
		HttpTransportSE androidHttpTransport = null;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // only the method name is logged, the request properties may hold credentials
        Log.i("WebCalls", "request Name:-"+(request != null ? request.getName() : null));
        envelope.setOutputSoapObject(request);
        // Turns on ksoap2's .NET mode, which suits ASP.NET services expecting namespace-qualified
        // parameters.
        envelope.dotNet = true;

        SharedPreferences pref = context.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
        if (pref.getBoolean(ConstantsEnum.ISDEMOUSER.toString(), false)) {                          //DEMO
            // 60000 ms is the transport timeout in both branches.
            androidHttpTransport = new HttpTransportSE(ConstantsEnum.DEMOURL.toString(), 60000);
            Log.i("WebCalls", "URL: " + ConstantsEnum.DEMOURL.toString());
        } else {                                        //REAL
            androidHttpTransport = new HttpTransportSE(ConstantsEnum.URL.toString(), 60000);
            Log.i("WebCalls", "URL: " + ConstantsEnum.URL.toString());
        }

        ArrayList<HeaderProperty> headerProp = new ArrayList<HeaderProperty>();
        headerProp.add(new HeaderProperty("Connection", "Close")); 

        // Blocks until the response arrives or the timeout passes, so this must not run on the
        // Android main thread.
        androidHttpTransport.call(SOAP_ACTION, envelope);
	
	     String SoapResult = "";
	     // A fault comes back as an ordinary string, so callers can't tell a fault text from a
	     // result by type alone.
	     if (envelope.bodyIn instanceof SoapFault) 
	     {
	         SoapFault resultsRequestSOAP = (SoapFault) envelope.bodyIn;
	         SoapResult = resultsRequestSOAP.faultstring;
	     } 
	     else  
	     {
	          SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
	          SoapResult = resultsRequestSOAP.getProperty(0).toString();
	     }
	     
	     Log.i("WebCalls", "Response: "+SoapResult);
	     return SoapResult;  
	}

}
