/*
 * Turns an about-us response string into one ModelAboutUs by copying six top-level string fields
 * into its setters. No result code is checked, so every listed key must be present or
 * JSONException propagates to the caller.
 */
package com.dalbevia.json;

import android.util.Log;

import com.dalbevia.model.ModelAboutUs;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONAboutUs {

	private static final String ResponseMessage = "ResponseMessage";
	private static final String ResultCode = "ResultCode";
	private static final String YouTubeDemoLink = "YouTubeDemoLink";
	private static final String AboutUSContent = "AboutUSContent";
	private static final String TNCUrl = "TNCUrl";
	private static final String SignupUrl = "SignupUrl";

	/**
	 * Fields are read in order, and getString throws on the first missing key, so a partly filled
	 * model is never returned.
	 */
	public static ModelAboutUs parser(String strJSON) throws JSONException {

		JSONObject jsonMainNode = new JSONObject(strJSON);
		ModelAboutUs modelaboutus = new ModelAboutUs();
		modelaboutus.setResponseMessage(jsonMainNode.getString(ResponseMessage));
		modelaboutus.setResultCode(jsonMainNode.getString(ResultCode));
		modelaboutus.setYouTubeDemoLink(jsonMainNode.getString(YouTubeDemoLink));
		modelaboutus.setAboutUSContent(jsonMainNode.getString(AboutUSContent));
		modelaboutus.setTNCUrl(jsonMainNode.getString(TNCUrl));
		
		// Writes the terms URL at error level under tag "json"; it rereads a key already read, so
		// it adds no new failure point.
		Log.e("json", "json"+jsonMainNode.getString(TNCUrl));
		
		modelaboutus.setSignUpUrl(jsonMainNode.getString(SignupUrl));
		return modelaboutus;
	}

}
