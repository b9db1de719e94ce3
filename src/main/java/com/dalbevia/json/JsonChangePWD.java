/*
 * Reads a password-change reply into a new ModelResponse, keeping only the result code and the
 * response message.
 */
package com.dalbevia.json;

import com.dalbevia.model.ModelResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonChangePWD {

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";
	private static final String UserId = "UserId";
	private static final String Name = "Name";
	private static final String EmailAddress = "EmailAddress";
	private static final String MobileNo = "MobileNo";
	private static final String logoImage = "logoImage";
	private static final String Extension = "Extension";
	private static final String IsChainManager = "IsChainManager";
	private static final String EstablishmentsArray = "EstablishmentsArray";
	private static final String EstablishmentsID = "Id";
	private static final String EstablishmentName = "Name";

	/**
	 * Throws JSONException if the text is not a JSON object or either key is missing. The code is
	 * kept as the raw string, e.g. "1", and the caller decides what it means.
	 */
	public static ModelResponse parser(String jsonString) throws JSONException {
		JSONObject jObj = new JSONObject(jsonString);
		ModelResponse mdlresponse = new ModelResponse();
		mdlresponse.setResponseMessage(jObj.getString(ResponseMessage));
		mdlresponse.setResultCode(jObj.getString(ResultCode));
		return mdlresponse;
	}
}
