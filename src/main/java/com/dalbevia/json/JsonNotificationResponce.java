/*
 * Reads a notification payload into a ModelNotification holding the report id, the message and the
 * establishment id. No result code is checked.
 */
package com.dalbevia.json;

import android.util.Log;

import com.dalbevia.model.ModelNotification;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonNotificationResponce {
	private static final String ReportId = "ReportId";
	private static final String Message = "Message";
	private static final String EstablishmentId = "EstablishmentId";

	/**
	 * All three keys are required; a missing one throws JSONException before any model is
	 * returned.
	 */
	public static ModelNotification parser(String jsonString) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		ModelNotification modelNotification = null;
		if (jsonObject != null) {
			// Logs the report id and message at error level under "log_tag" before the model is
			// built.
			Log.e("log_tag", "JsonNotificationResponce" + jsonObject.getString(ReportId) + " " + jsonObject.getString(Message));
			modelNotification = new ModelNotification();
			modelNotification.setReportId(jsonObject.getString(ReportId));
			modelNotification.setMessage(jsonObject.getString(Message));
			modelNotification.setEstablishmentId(jsonObject.getString(EstablishmentId));
		}
		return modelNotification;

	}
}
