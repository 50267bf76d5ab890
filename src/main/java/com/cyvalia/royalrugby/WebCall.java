/*
 * Runs one SOAP 1.1 request off the main thread and returns the reply as a single primitive value.
 * Callers name the operation with setMethodName before execute. An unset operation or any failure
 * while building, sending or casting the reply yields null.
 */
package com.cyvalia.royalrugby;

import android.os.AsyncTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebCall extends AsyncTask<Void, Void, SoapPrimitive>{

	private static final String SOAP_ACTION = "http://tempuri.org/";
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String URL = "http://www.matchdata.example/WebService.asmx";

	private String METHOD_NAME = null;
	
	public void setMethodName(String mName, String input){
		METHOD_NAME = mName;
		// The optional argument goes out as a string parameter named "input"; a null input adds no
		// parameter.
		if(input != null)
		{
		pi = new PropertyInfo();	
			
		pi.setName("input");
		pi.setValue(input);
		pi.setType(String.class);		
		}
	}
	
	PropertyInfo pi = null;

	public SoapPrimitive call() {
		
		
		if(METHOD_NAME == null){
			return null;
		}
		
		try 
		{
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			
			if(pi !=null)
			request.addProperty(pi);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// The dotNet flag makes ksoap2 encode the request in the form .NET web services
			// expect.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

				// The SOAPAction header is the namespace followed by the operation name.
				androidHttpTransport.call(SOAP_ACTION+METHOD_NAME, soapEnvelope);

				SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();

				System.out.println(response.toString());

				return response;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected SoapPrimitive doInBackground(Void... params) {
		return call();
	}
}
