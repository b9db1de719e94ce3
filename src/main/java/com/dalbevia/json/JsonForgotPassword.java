/*
 * Parses a forgot-password reply into a ModelResponse with just the result code and message, and
 * logs both.
 */
package com.dalbevia.json;

import android.util.Log;

import com.dalbevia.model.ModelResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonForgotPassword {

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";

	public static ModelResponse parser(String jsonString) throws JSONException {
		JSONObject jObj = new JSONObject(jsonString);
		ModelResponse mdlResponse = new ModelResponse();
		mdlResponse.setResponseMessage(jObj.getString(ResponseMessage));
		mdlResponse.setResultCode(jObj.getString(ResultCode));
		// Writes the message and code to the Android error log under the tag "json", reading both
		// keys a second time.
		Log.e("json", "json" + jObj.getString(ResponseMessage) + " " + jObj.getString(ResultCode));
		return mdlResponse;
	}
}
