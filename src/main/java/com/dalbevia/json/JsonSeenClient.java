/*
 * Reads a result code and response message from a JSON reply into a new ModelResponse; nothing
 * else is parsed.
 */
package com.dalbevia.json;

import com.dalbevia.model.ModelResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSeenClient {
	
	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";

	/**
	 * Throws JSONException on malformed text or a missing key. The code is returned as a string
	 * for the caller to compare, e.g. against "1".
	 */
	public static ModelResponse parser(String jsonString) throws JSONException {
		JSONObject jObj = new JSONObject(jsonString);
		ModelResponse modelResponse = new ModelResponse();
		modelResponse.setResponseMessage(jObj.getString(ResponseMessage));
		modelResponse.setResultCode(jObj.getString(ResultCode));
		return modelResponse;
	}

}
