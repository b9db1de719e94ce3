/*
 * Turns a monthly report response into a list of ModelMonthly rows, one per element of the report
 * array. The root object supplies the result code, message and summary figures (totals, scores,
 * performance and a formatted date range), and these are copied into every row, while each array
 * element adds its own Rating and Day. A non-"1" result code, or success with an empty array,
 * yields a single model holding only the code and message, so callers always get at least one
 * element and can check its result code.
 */
package com.dalbevia.json;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.model.ModelMonthly;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONMonthlyReport {

	private static final String GetMonthlyReportArray = "GetMonthlyReport";
	private static final String GetMonthlyReportforchainManager = "GetMonthlyReportforchainManager";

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
	 * An empty ischainManager selects the GetMonthlyReport array, and any other value selects the
	 * chain-manager array. A missing key makes getString or getJSONArray throw JSONException,
	 * which reaches the caller.
	 */
	public static ArrayList<ModelMonthly> parser(String response,
			String ischainManager) throws JSONException {

		JSONObject root = new JSONObject(response);
		ArrayList<ModelMonthly> modelList = null;

		if (root != null) {

			String resultcode = root.getString(ResultCode);

			// This first model serves as the status row and, on success, as the first data row;
			// after each add a fresh model replaces it, so the rows are separate objects.
			ModelMonthly model = new ModelMonthly();
			modelList = new ArrayList<ModelMonthly>();

			model.setResponseMessage(root
					.getString(ResponseMessage));
			model.setResultCode(resultcode);

			if (resultcode.equals("1")) {

				JSONArray jsonArray = root
						.getJSONArray(ischainManager.length() == 0?GetMonthlyReportArray
								:GetMonthlyReportforchainManager);

				if (jsonArray.length() == 0) {
					
					modelList.add(model);
					return modelList;
				}

				for (int i = 0; i < jsonArray.length(); i++) {

					model.setResponseMessage(root
							.getString(ResponseMessage));
					model.setResultCode(resultcode);
					model.setLastUpdatedString(ConstantsMethod.getDateTimeDisplay(root.getString(LastUpdatedString)
							.toString(), ConstantsEnum.PATTERN.toString()));
					model.setTotalEntry(root.getString(TotalEntry));
					model.setAverageScore(root.getString(AverageScore));
					model.setIndustryScore(root.getString(IndustryScore));
					model.setPerformance(root.getString(Performance));
					// Both range ends use the month graph pattern, while LastUpdatedString uses
					// the general PATTERN.
					model.setFromDateString(ConstantsMethod.getDateTimeDisplay(root.getString(FromDateString).toString(), ConstantsEnum.PATTERNGraphMonth.toString()));
					model.setToDateString(ConstantsMethod.getDateTimeDisplay(root.getString(ToDateString).toString(), ConstantsEnum.PATTERNGraphMonth.toString()));
					

					JSONObject childJson = jsonArray.getJSONObject(i);

					model.setRating(childJson.getString(Rating));
					model.setDay(childJson.getString(Day));
					
					modelList.add(model);
					model = new ModelMonthly();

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
