/*
 * Turns a weekly report response into ModelWeekly rows, one per element of the weekly array. Each
 * row holds the root's summary fields plus that element's Rating and Day. The range ends are
 * formatted with the week graph pattern, and the last-updated time with the general PATTERN. A
 * non-"1" result code, or success with an empty array, returns one model carrying only the code
 * and message, so the list is never empty.
 */
package com.dalbevia.json;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.model.ModelWeekly;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONWeeklyReport {

	private static final String GetWeeklyReport = "GetWeeklyReport";
	private static final String GetWeeklyReportforChainManager = "GetWeeklyReportforChainManager";

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";

	private static final String LastUpdated = "LastUpdated";
	private static final String TotalEntry = "TotalEntry";
	private static final String AverageScore = "AverageScore";
	private static final String IndustryScore = "IndustryScore";
	private static final String Performance = "Performance";
	private static final String FromDate = "FromDate";
	private static final String ToDate = "ToDate";
	private static final String FromDateString ="FromDateString";
	private static final String ToDateString = "ToDateString";
	private static final String Rating = "Rating";
	private static final String Day = "Day";
	private static final String LastUpdatedString = "LastUpdatedString";

	/**
	 * ischainManager only chooses the array: empty means GetWeeklyReport, and anything else means
	 * the chain-manager array. Missing keys throw JSONException to the caller.
	 */
	public static ArrayList<ModelWeekly> parser(String response,
			String ischainManager) throws JSONException {

		JSONObject root = new JSONObject(response);
		ArrayList<ModelWeekly> modelList = null;

		if (root != null) {

			String resultcode = root.getString(ResultCode);

			ModelWeekly model = new ModelWeekly();
			modelList = new ArrayList<ModelWeekly>();

			model.setResponseMessage(root
					.getString(ResponseMessage));
			model.setResultCode(resultcode);

			if (resultcode.equals("1")) {

				JSONArray jsonArray = root
						.getJSONArray(ischainManager.length() == 0?GetWeeklyReport
								:GetWeeklyReportforChainManager);
				// The length is read once and reused as the loop bound, since the array is not
				// changed during the loop.
				int jlength = jsonArray.length();
				if (jlength == 0) {
					modelList.add(model);
					return modelList;
				}

				for (int i = 0; i < jlength; i++) {

					model.setResponseMessage(root
							.getString(ResponseMessage));
					model.setResultCode(resultcode);
					// The root-level fields are read again for every element and copied to each
					// row, so each row stands alone. For example, a seven-element array yields
					// seven rows with identical totals and scores but different Rating and Day.
					model.setLastUpdatedString(ConstantsMethod.getDateTimeDisplay(root.getString(LastUpdatedString)
							.toString(), ConstantsEnum.PATTERN.toString()));
					model.setTotalEntry(root.getString(TotalEntry));
					model.setAverageScore(root.getString(AverageScore));
					model.setIndustryScore(root.getString(IndustryScore));
					model.setPerformance(root.getString(Performance));
					model.setFromDateString(ConstantsMethod.getDateTimeDisplay(root.getString(FromDateString).toString(), ConstantsEnum.PATTERNGraphweek.toString()));
					model.setToDateString(ConstantsMethod.getDateTimeDisplay(root.getString(ToDateString).toString(), ConstantsEnum.PATTERNGraphweek.toString()));
					

					JSONObject childJson = jsonArray.getJSONObject(i);

					model.setRating(childJson.getString(Rating));
					model.setDay(childJson.getString(Day));
					
					modelList.add(model);
					model = new ModelWeekly();

				}
			} else {
				
				modelList.add(model);
				return modelList;
				
			}

		}
		modelList.trimToSize();
		return modelList;

	}

}
