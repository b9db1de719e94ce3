/*
 * Parses a daily report response into one ModelDaily per entry of the report array, each entry
 * supplying its Rating and Hour. The entries come from GetDailyReport or
 * GetDailyReportForChainManager depending on the caller's flag. Report-wide values from the top
 * level are copied into every row, with the last-updated and to-date strings reformatted through
 * ConstantsMethod using ConstantsEnum.PATTERN. A non-"1" result code or an empty array gives a
 * one-item list carrying only the code and message.
 */
package com.dalbevia.json;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.model.ModelDaily;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONDailyReport {

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";
	private static final String GetDailyReport = "GetDailyReport";
	private static final String GetDailyReportForChainManager = "GetDailyReportForChainManager";
	private static final String LastUpdatedString = "LastUpdatedString";
	private static final String LastUpdated = "LastUpdated";
	private static final String TotalEntry = "TotalEntry";
	private static final String AverageScore = "AverageScore";
	private static final String Performance = "Performance";
	private static final String FromDateString = "FromDateString";
	private static final String ToDateString = "ToDateString";
	private static final String IndustryScore = "IndustryScore";
	private static final String Rating = "Rating";
	private static final String FromDate = "FromDate";
	private static final String ToDate = "ToDate";
	private static final String Hour = "Hour";

	/**
	 * ischainManager must not be null, since its length is taken; an empty string selects
	 * GetDailyReport and any other value, even a single space, selects
	 * GetDailyReportForChainManager.
	 */
	public static ArrayList<ModelDaily> parser(String strJSON,String ischainManager)
			throws JSONException {

		JSONObject jsonMainNode = new JSONObject(strJSON);

		ArrayList<ModelDaily> jsonListArray = null;
		if (jsonMainNode != null) {

			String resultCode = jsonMainNode.getString(ResultCode);
			ModelDaily modelDaily = new ModelDaily();
			jsonListArray = new ArrayList<ModelDaily>();

			modelDaily.setResponseMessage(jsonMainNode
					.getString(ResponseMessage));
			modelDaily.setResultCode(resultCode);

			if (!resultCode.equals("1")) {
				jsonListArray.add(modelDaily);
				return jsonListArray;
			}

			JSONArray jsonAnswer = jsonMainNode
					.getJSONArray(ischainManager.length()==0?GetDailyReport:GetDailyReportForChainManager);

			if (jsonAnswer.length() == 0) {
				jsonListArray.add(modelDaily);
				return jsonListArray;
			}

			for (int i = 0; i < jsonAnswer.length(); i++) {

				modelDaily.setResponseMessage(jsonMainNode
						.getString(ResponseMessage));
				modelDaily.setResultCode(resultCode);
				// Header fields are reread on every pass; for an array of three entries the result
				// is three models with identical header values, each with its own Rating and Hour.
				modelDaily.setLastUpdatedString(ConstantsMethod.getDateTimeDisplay(jsonMainNode
						.getString(LastUpdatedString),ConstantsEnum.PATTERN.toString()));
				modelDaily.setTotalEntry(jsonMainNode.getString(TotalEntry));
				modelDaily.setAverageScore(jsonMainNode
						.getString(AverageScore));
				modelDaily.setIndustryScore(jsonMainNode
						.getString(IndustryScore));
				modelDaily.setPerformance(jsonMainNode.getString(Performance));
				// FromDateString is stored as received, while the last-updated and to-date strings
				// are reformatted.
				modelDaily.setFromDateString(jsonMainNode
						.getString(FromDateString));
				modelDaily.setToDateString(ConstantsMethod.getDateTimeDisplay(jsonMainNode
						.getString(ToDateString),ConstantsEnum.PATTERN.toString()));

				JSONObject jsonObjectchild = jsonAnswer.getJSONObject(i);
				modelDaily.setRating(jsonObjectchild.getString(Rating));
				modelDaily.setHour(jsonObjectchild.getString(Hour));
				jsonListArray.add(modelDaily);
				// A new instance after each add keeps rows distinct rather than all pointing at
				// one model.
				modelDaily = new ModelDaily();

			}

		}
		jsonListArray.trimToSize();

		return jsonListArray;
	}
}
