package com.dalbevia.json;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.model.ModelOverAllView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the overall report into one ModelOverAllView per "GetOverallReport" entry. The list is
 * never empty: an empty array or a result code other than "1" gives a single model with only the
 * code and message.
 */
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

	public static ArrayList<ModelOverAllView> parser(String jsonString) throws JSONException {
		JSONArray jArry = null;
		// This local variable has the same name as its type. In expression context the name means
		// the variable, and in new and generic type positions it still resolves to the class.
		ModelOverAllView ModelOverAllView = null;
		ArrayList<ModelOverAllView> ModelOverAllViewList = null;

		JSONObject jsonObject = new JSONObject(jsonString);
		if (jsonObject != null) {
			String resultcode = jsonObject.getString(ResultCode);
			ModelOverAllView = new ModelOverAllView();
			ModelOverAllViewList = new ArrayList<ModelOverAllView>();

			ModelOverAllView.setResponseMessage(jsonObject.getString(ResponseMessage));
			ModelOverAllView.setResultCode(resultcode);

			if (resultcode.equals("1")) {
				jArry = jsonObject.getJSONArray(GetOverallReport);
				if (jArry.length() == 0) {
					ModelOverAllViewList.add(ModelOverAllView);
					return ModelOverAllViewList;
				}

				// Top-level summary fields repeat on every entry. Only Rating, GraphId and
				// GraphType vary per entry.
				for (int i = 0; i < jArry.length(); i++) {
					ModelOverAllView.setResponseMessage(jsonObject.getString(ResponseMessage));
					ModelOverAllView.setResultCode(resultcode);
					ModelOverAllView.setLastUpdatedString(ConstantsMethod.getDateTimeDisplay(jsonObject.getString(LastUpdatedString), ConstantsEnum.PATTERN.toString()));
					ModelOverAllView.setTotalEntry(jsonObject.getString(TotalEntry));
					ModelOverAllView.setAverageScore(jsonObject.getString(AverageScore));
					ModelOverAllView.setIndustryScore(jsonObject.getString(IndustryScore));
					ModelOverAllView.setPerformance(jsonObject.getString(Performance));
					// Unlike LastUpdatedString, the from and to dates are stored as received,
					// without getDateTimeDisplay formatting.
					ModelOverAllView.setFromDateString(jsonObject.getString(FromDateString));
					ModelOverAllView.setToDateString(jsonObject.getString(ToDateString));

					JSONObject jsonObjectchild = jArry.getJSONObject(i);
					ModelOverAllView.setRating(jsonObjectchild.getString(Rating));
					ModelOverAllView.setGraphId(jsonObjectchild.getString(GraphId));
					ModelOverAllView.setGraphType(jsonObjectchild.getString(GraphType));

					ModelOverAllViewList.add(ModelOverAllView);
					// Each entry gets a new model so that list elements do not share one object.
					ModelOverAllView = new ModelOverAllView();
				}
			} else {
				ModelOverAllViewList.add(ModelOverAllView);
				return ModelOverAllViewList;
			}
		}
		ModelOverAllViewList.trimToSize();
		return ModelOverAllViewList;
	}
}
