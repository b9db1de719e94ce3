/*
 * Reads only ResultCode and ResponseMessage from a report-action response into a ModelResponse and
 * logs both; a missing key throws JSONException.
 */
package com.dalbevia.json;

import android.util.Log;

import com.dalbevia.model.ModelResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONSetReportAction {

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";

	public static ModelResponse parser(String response) throws JSONException {

		JSONObject root = new JSONObject(response);

		ModelResponse model = new ModelResponse();

		model.setResponseMessage(root.getString(ResponseMessage));
		model.setResultCode(root.getString(ResultCode));

		// This is logged at error level under the "json" tag whether or not the action succeeded.
		Log.e("json", "json" + root.getString(ResponseMessage) + " "
				+ root.getString(ResultCode));

		return model;

	}

}
