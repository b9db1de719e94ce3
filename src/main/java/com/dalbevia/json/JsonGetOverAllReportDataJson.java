/*
 * Turns an overall-report JSON reply into a list of ModelOverAllView rows, one for each entry of
 * the "GetOverallReport" array. Rating, GraphId and GraphType come from each entry. The result
 * code, message, summary scores and dates come from the top-level object and repeat on every row.
 * Only LastUpdatedString is passed through ConstantsMethod.getDateTimeDisplay; the from and to
 * dates are stored as received. A code other than "1", or an empty array, returns a single model
 * holding only the code and message.
 */
package com.dalbevia.json;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.model.ModelOverAllView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonGetOverAllReportDataJson {
	private static final String GetOverallReport = "GetOverallReport";
	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";
	private static final String GraphId = "GraphId";
	private static final String GraphType = "GraphType";
	private static final String Rating = "Rating";
	private static final String LastUpdated = "LastUpdated";
	private static final String TotalEntry = "TotalEntry";
	private static final String AverageScore = "AverageScore";
	private static final String IndustryScore = "IndustryScore";
	private static final String Performance = "Performance";

	private static final String ToDateString = "ToDateString";
	private static final String FromDateString = "FromDateString";
	private static final String LastUpdatedString = "LastUpdatedString";

	/**
	 * Any missing key, at the top level or in an entry, throws JSONException and no partial list
	 * is returned.
	 */
	public static ArrayList<ModelOverAllView> parser(String jsonString) throws JSONException {
		JSONArray jArry = null;
		ModelOverAllView modelOverAllView = null;
		ArrayList<ModelOverAllView> modelOverAllViewList = null;

		JSONObject jsonObject = new JSONObject(jsonString);
		if (jsonObject != null) {
			String resultcode = jsonObject.getString(ResultCode);
			modelOverAllView = new ModelOverAllView();
			modelOverAllViewList = new ArrayList<ModelOverAllView>();

			modelOverAllView.setResponseMessage(jsonObject.getString(ResponseMessage));
			modelOverAllView.setResultCode(resultcode);

			if (resultcode.equals("1")) {
				jArry = jsonObject.getJSONArray(GetOverallReport);
				if (jArry.length() == 0) {
					modelOverAllViewList.add(modelOverAllView);
					return modelOverAllViewList;
				}

				// Each pass fills, adds, then replaces the model, so a 3-entry array returns 3
				// distinct objects with identical summary fields and per-entry graph data.
				for (int i = 0; i < jArry.length(); i++) {
					modelOverAllView.setResponseMessage(jsonObject.getString(ResponseMessage));
					modelOverAllView.setResultCode(resultcode);
					modelOverAllView.setLastUpdatedString(ConstantsMethod.getDateTimeDisplay(jsonObject.getString(LastUpdatedString), ConstantsEnum.PATTERN.toString()));
					modelOverAllView.setTotalEntry(jsonObject.getString(TotalEntry));
					modelOverAllView.setAverageScore(jsonObject.getString(AverageScore));
					modelOverAllView.setIndustryScore(jsonObject.getString(IndustryScore));
					modelOverAllView.setPerformance(jsonObject.getString(Performance));
					// Stored unformatted, unlike LastUpdatedString, so callers format these dates
					// themselves if needed.
					modelOverAllView.setFromDateString(jsonObject.getString(FromDateString));
					modelOverAllView.setToDateString(jsonObject.getString(ToDateString));

					JSONObject jsonObjectchild = jArry.getJSONObject(i);
					modelOverAllView.setRating(jsonObjectchild.getString(Rating));
					modelOverAllView.setGraphId(jsonObjectchild.getString(GraphId));
					modelOverAllView.setGraphType(jsonObjectchild.getString(GraphType));

					modelOverAllViewList.add(modelOverAllView);
					modelOverAllView = new ModelOverAllView();
				}
			} else {
				// With any result code other than "1", the overall-report array is not read.
				modelOverAllViewList.add(modelOverAllView);
				return modelOverAllViewList;
			}
		}
		modelOverAllViewList.trimToSize();
		return modelOverAllViewList;
	}
}
