/*
 * Sends the same SOAP 1.1 request as WebCall, but takes the reply as a KvmSerializable whose
 * properties callers read by index. Callers must call setMethodName first; without it, or on any
 * exception, doInBackground returns null.
 */
package com.cyvalia.royalrugby;

import android.os.AsyncTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebCall_Complex extends AsyncTask<Void, Void, KvmSerializable>{

	private static final String SOAP_ACTION = "http://tempuri.org/";
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String URL = "http://www.matchdata.example/WebService.asmx";

	private String METHOD_NAME = null;
	
	/**
	 * cName sets the parameter name the service expects, e.g. "team", "opponent" or "matchNo" in
	 * the callers; a null input adds no parameter.
	 */
	public void setMethodName(String mName, String input,String cName){
		METHOD_NAME = mName;
		
		if(input != null)
		{
		pi = new PropertyInfo();
		pi.setName(cName);
		pi.setValue(input);
		pi.setType(String.class);		
		}
	}
	
	PropertyInfo pi = null;

	public KvmSerializable call() {
		
		if(METHOD_NAME == null){
			return null;
		}
		
		try 
		{
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			
			if(pi !=null)
			request.addProperty(pi);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

				androidHttpTransport.call(SOAP_ACTION+METHOD_NAME, soapEnvelope);

				// A reply that is a plain primitive fails this cast, and that failure also ends in
				// null.
				KvmSerializable response = (KvmSerializable)soapEnvelope.getResponse();

				System.out.println(response.toString());

				return  response;
		} 
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected KvmSerializable doInBackground(Void... params) {
		
		// Runs on the background thread; callers wait for it with get().
		return call();		
	}
}
