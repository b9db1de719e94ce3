/*
 * Parses an establishment summary reply into a ModelEStablishMentSummary holding the result code,
 * the message and the total report count.
 */
package com.dalbevia.json;

import com.dalbevia.model.ModelEStablishMentSummary;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEstablishMentSummary {

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";
	private static final String TotalReports = "TotalReports";

	/**
	 * All three keys are read whatever the result code is, so a reply without TotalReports throws
	 * JSONException even on failure. The count is kept as a string.
	 */
	public static ModelEStablishMentSummary parser(String jsonString) throws JSONException {
		JSONObject jObj = new JSONObject(jsonString);
		ModelEStablishMentSummary mdlresponse = new ModelEStablishMentSummary();
		mdlresponse.setResponseMessage(jObj.getString(ResponseMessage));
		mdlresponse.setResultCode(jObj.getString(ResultCode));
		mdlresponse.setTotalReports(jObj.getString(TotalReports));
		return mdlresponse;
	}
}
