/*
 * Maps a summary response onto one ModelGetSummary: the result code, message, report and comment
 * counts, update markers for about-us, suggestions, user data and profile, and an optional server
 * time. Every field is read with getString, so a missing key throws JSONException to the caller.
 */
package com.dalbevia.json;

import android.util.Log;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.model.ModelGetSummary;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONSummary {
	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";

	private static final String TotalReports = "TotalReports";
	private static final String NegetiveCommentCount = "NegetiveCommentCount";
	private static final String PositiveCommentCount = "PositiveCommentCount";
	private static final String Aboutus_Updated = "Aboutus_Updated";
	private static final String Suggestions_Updated = "Suggestions_Updated";
	private static final String PROFILE_UPDATED = "PROFILE_UPDATED";
	private static final String ServerTime = "ServerTime";
	private static final String USERUPDATED ="UserData_Updated";

	public static ModelGetSummary parser(String response) throws JSONException {

		JSONObject root = new JSONObject(response);
		ModelGetSummary model = new ModelGetSummary();

		model.setResponseMessage(root.getString(ResponseMessage));
		model.setResultCode(root.getString(ResultCode));
		model.setTotalReports(root.getString(TotalReports));
		model.setPositiveCommentCount(root.getString(PositiveCommentCount));
		model.setNegetiveCommentCount(root.getString(NegetiveCommentCount));
		model.setAboutus_Updated(root.getString(Aboutus_Updated));
		model.setSuggestions_Updated(root.getString(Suggestions_Updated));
		model.setUserUpdated(root.getString(USERUPDATED));
		model.setPROFILE_UPDATED(root.getString(PROFILE_UPDATED));
		try {
			// getString can return the text "null" for a JSON null, hence the string comparison.
			// In that case, or when conversion throws ParseException, the server time is left
			// unset on the model and the error is only logged.
			if (root.getString(ServerTime) != null
					&& !root.getString(ServerTime).equals("null")) {
				model.setServerTime(ConstantsMethod.converDateFormate(
						"yyyy-MM-dd hh:mm:ss a",
						ConstantsEnum.PATTERN.toString(),
						root.getString(ServerTime)));
			}
		} catch (ParseException e) {
			Log.e("log_tag", "Error " + e.getLocalizedMessage());
		}
		return model;

	}
}
