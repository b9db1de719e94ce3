/*
 * Parses a profile-update reply into a ModelResponse holding only the result code and message. The
 * key constants are public, so other classes can refer to them.
 */
package com.dalbevia.json;

import com.dalbevia.model.ModelResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSetUserProfile {
	public static final String ResultCode = "ResultCode";
	public static final String Response = "Response";
	public static final String ResponseMessage = "ResponseMessage";

	/**
	 * A missing ResultCode or ResponseMessage throws JSONException; no other key is read.
	 */
	public static ModelResponse parser(String jsonString) throws JSONException {
		JSONObject jObj = new JSONObject(jsonString);
		ModelResponse modelResponse = new ModelResponse();
		modelResponse.setResponseMessage(jObj.getString(ResponseMessage));
		modelResponse.setResultCode(jObj.getString(ResultCode));
		return modelResponse;
	}

}
