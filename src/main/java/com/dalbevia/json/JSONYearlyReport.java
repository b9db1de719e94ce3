/*
 * Turns a yearly-report JSON reply into a list of Modelyearly rows, one for each entry of the
 * report array. The top-level result code and message are copied into every row. The summary
 * fields and formatted dates also come from the top-level object, so they repeat on each row, and
 * only Rating and Month differ per entry. When the result code is not "1", or the array is empty,
 * the list holds one model carrying just the code and message, so callers check the first
 * element's result code before reading report fields.
 */
package com.dalbevia.json;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.model.Modelyearly;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONYearlyReport {
	private static final String GetYearlyReportArray = "GetYearlyReport";
	private static final String GetYearlyReportforChainManager = "GetYearlyReportforChainManager";
	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";
	private static final String Rating = "Rating";
	private static final String ToDate = "ToDate";
	private static final String FromDate = "FromDate";
	private static final String Month = "Month";
	private static final String LastUpdated = "LastUpdated";
	private static final String TotalEntry = "TotalEntry";
	private static final String AverageScore = "AverageScore";
	private static final String IndustryScore = "IndustryScore";
	private static final String Performance = "Performance";

	private static final String ToDateString = "ToDateString";
	private static final String FromDateString = "FromDateString";
	private static final String LastUpdatedString = "LastUpdatedString";

	/**
	 * ischainManager only picks the array key: an empty string reads "GetYearlyReport" and any
	 * other text reads "GetYearlyReportforChainManager". Null throws NullPointerException at the
	 * length check, and any missing key throws JSONException.
	 */
	public static ArrayList<Modelyearly> parser(String jsonString, String ischainManager) throws JSONException {
		JSONArray jArry = null;
		Modelyearly modelyearly = null;
		ArrayList<Modelyearly> modelyearlyList = null;

		JSONObject jsonObject = new JSONObject(jsonString);
		if (jsonObject != null) {

			String resultcode = jsonObject.getString(ResultCode);
			modelyearly = new Modelyearly();
			modelyearlyList = new ArrayList<Modelyearly>();

			modelyearly.setResponseMessage(jsonObject.getString(ResponseMessage));
			modelyearly.setResultCode(resultcode);

			if (resultcode.equals("1")) {
				jArry = jsonObject.getJSONArray(ischainManager.length() == 0 ? GetYearlyReportArray : GetYearlyReportforChainManager);
				if (jArry.length() == 0) {
					modelyearlyList.add(modelyearly);
					return modelyearlyList;
				}

				// Each pass fills the current model, adds it, then allocates a fresh one, so every
				// element is a separate object. A 12-entry array gives 12 rows that share the same
				// summary values but each have their own Rating and Month.
				for (int i = 0; i < jArry.length(); i++) {
					modelyearly.setResponseMessage(jsonObject.getString(ResponseMessage));
					modelyearly.setResultCode(resultcode);
					modelyearly.setLastUpdatedString(ConstantsMethod.getDateTimeDisplay(jsonObject.getString(LastUpdatedString), ConstantsEnum.PATTERN.toString()));
					modelyearly.setTotalEntry(jsonObject.getString(TotalEntry));
					modelyearly.setAverageScore(jsonObject.getString(AverageScore));
					modelyearly.setIndustryScore(jsonObject.getString(IndustryScore));
					modelyearly.setPerformance(jsonObject.getString(Performance));
					// FromDateString is formatted with PATTERNGraphyear, while LastUpdatedString
					// and ToDateString use PATTERN.
					modelyearly.setFromDateString(ConstantsMethod.getDateTimeDisplay(jsonObject.getString(FromDateString), ConstantsEnum.PATTERNGraphyear.toString()));
					modelyearly.setToDateString(ConstantsMethod.getDateTimeDisplay(jsonObject.getString(ToDateString), ConstantsEnum.PATTERN.toString()));

					JSONObject jsonObjectchild = jArry.getJSONObject(i);
					modelyearly.setRating(jsonObjectchild.getString(Rating));
					modelyearly.setMonth(jsonObjectchild.getString(Month));

					modelyearlyList.add(modelyearly);
					modelyearly = new Modelyearly();
				}
			} else {
				// Any result code other than "1" returns a one-element list with only the code and
				// message set, and the report array is never read.
				modelyearlyList.add(modelyearly);
				return modelyearlyList;
			}
		}
		modelyearlyList.trimToSize();
		return modelyearlyList;
	}
}
