/*
 * Parses a report-action reply into a list of ModelReportAction conversation entries, assigning
 * public fields directly instead of calling setters. Each entry supplies the conversation text,
 * date string, user name and user id. The top-level code and message are copied into every
 * element. A code other than "1", or an empty array, returns one element holding only the code and
 * message.
 */
package com.dalbevia.json;

import com.dalbevia.model.ModelReportAction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonReportAction {

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";
	private static final String Ary_GetReportAction = "GetReportAction";
	private static final String UserName = "UserName";
	private static final String Conversation = "Conversation";
	private static final String DateString = "DateString";
	private static final String UserID = "UserID";

	public static ArrayList<ModelReportAction> parser(String jsonString) throws JSONException {
		JSONArray jArry = null;
		ModelReportAction modelReportAction = null;
		ArrayList<ModelReportAction> ModelReportActionList = null;
		JSONObject jsonObject = new JSONObject(jsonString);
		if (jsonObject != null) {
			JSONObject obj;
			String resultcode = jsonObject.getString(ResultCode);
			modelReportAction = new ModelReportAction();
			ModelReportActionList = new ArrayList<ModelReportAction>();
			// The JSON keys ResultCode and ResponseMessage are stored in the fields ResponseCode
			// and ResponseMsg.
			modelReportAction.ResponseCode = resultcode;
			modelReportAction.ResponseMsg = jsonObject.getString(ResponseMessage);
			if (resultcode.equals("1")) {
				jArry = jsonObject.getJSONArray(Ary_GetReportAction);
				if (jArry.length() == 0) {
					ModelReportActionList.add(modelReportAction);
					return ModelReportActionList;
				}
				for (int i = 0; i < jArry.length(); i++) {
					// The cast throws ClassCastException, not JSONException, if an array element
					// is not a JSON object.
					obj = (JSONObject) jArry.get(i);
					modelReportAction.ResponseCode = jsonObject.getString(ResultCode);
					modelReportAction.ResponseMsg = jsonObject.getString(ResponseMessage);

					modelReportAction.Conversation = obj.getString(Conversation);
					modelReportAction.DateString = obj.getString(DateString);
					modelReportAction.UserName = obj.getString(UserName);
					modelReportAction.UserID = obj.getString(UserID);
					ModelReportActionList.add(modelReportAction);
					// A fresh model after each add keeps the list elements distinct.
					modelReportAction = new ModelReportAction();
				}

				// Only the success path with entries trims the list; the early returns hand back
				// the one-element list as it is.
				ModelReportActionList.trimToSize();
			} else {
				ModelReportActionList.add(modelReportAction);
				return ModelReportActionList;
			}
		}
		return ModelReportActionList;

	}
}
