/*
 * Reads a contact-form reply into a ModelResponse holding just the result code and message; other
 * keys are ignored, and a missing one of these two raises JSONException.
 */
package com.dalbevia.json;

import com.dalbevia.model.ModelResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONContact {

	private static final String ResponseMessage = "ResponseMessage";
	private static final String ResultCode = "ResultCode";

	public static ModelResponse parser(String strJSON) throws JSONException {

		JSONObject jsonMainNode = new JSONObject(strJSON);

		ModelResponse modelResponse = new ModelResponse();

		modelResponse.setResponseMessage(jsonMainNode.getString(ResponseMessage));
		modelResponse.setResultCode(jsonMainNode.getString(ResultCode));

		return modelResponse;
	}

}
