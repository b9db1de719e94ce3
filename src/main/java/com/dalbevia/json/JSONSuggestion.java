/*
 * Builds a list of ModelSuggestion entries from a suggestions response, one per element of the
 * GetSuggestions array. Each entry carries a subject, the text and a date reformatted with
 * ConstantsEnum.PATTERN. On a non-"1" result code the list holds a single model with just the code
 * and message.
 */
package com.dalbevia.json;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.model.ModelSuggestion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONSuggestion {

	private static final String GetSuggestionsArray = "GetSuggestions";

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";

	private static final String Subject = "Subject";
	private static final String Suggestion = "Suggestion";
	private static final String SuggestionDate = "SuggestionDateString";

	public static ArrayList<ModelSuggestion> parser(String response)
			throws JSONException {

		JSONObject root = new JSONObject(response);
		ArrayList<ModelSuggestion> modelList = null;

		if (root != null) {

			String resultcode = root.getString(ResultCode);

			ModelSuggestion model = new ModelSuggestion();
			modelList = new ArrayList<ModelSuggestion>();

			model.setResultCode(resultcode);
			model.setResponseMessage(root.getString(ResponseMessage));

			// An empty array is not treated specially here: the loop does not run and an empty
			// list is returned. Callers must therefore handle both a zero-length list and a
			// one-element status list.
			if (resultcode.equals("1")) {
				JSONArray jsonArray = root.getJSONArray(GetSuggestionsArray);

				for (int i = 0; i < jsonArray.length(); i++) {

					model.setResultCode(resultcode);
					model.setResponseMessage(root.getString(ResponseMessage));

					JSONObject childJson = jsonArray.getJSONObject(i);
					model.setSubject(childJson.getString(Subject));
					model.setSuggestion(childJson.getString(Suggestion));
					model.setSuggestionDate(ConstantsMethod
							.getDateTimeDisplay(
									childJson.getString(SuggestionDate)
											.toString(),
									ConstantsEnum.PATTERN.toString()));

					modelList.add(model);
					model = new ModelSuggestion();
				}
			}

			else {
				modelList.add(model);
				return modelList;
			}
		}
		modelList.trimToSize();
		return modelList;
	}

}
