/*
 * Converts a chain-manager comments reply into a list of ModelComments, one for each entry of the
 * "GetCommentsForChainManager" array. While doing so it counts positive and negative comments in
 * two static totals. The result code and message are copied into every element. A code other than
 * "1", or an empty array, gives a one-element list carrying only the code and message. The totals
 * are static and parser never resets them, so they keep growing across calls unless a caller
 * clears them through the setters first.
 */
package com.dalbevia.json;

import com.dalbevia.model.ModelComments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCommentAnalysisForChainManager {
	private static final String GetComments = "GetCommentsForChainManager";
	private static final String CSI = "CSI";
	private static final String Comments = "Comments";
	private static final String ReportId = "ReportId";
	private static final String IsPositive = "IsPositive";
	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";
	private static final String TimeStamp = "TimeStamp";

	public static ArrayList<ModelComments> parser(String jsonString) throws JSONException {
		JSONArray jArry = null;
		ModelComments modelComments = null;
		ArrayList<ModelComments> modelCommentsList = null;

		JSONObject jsonObject = new JSONObject(jsonString);
		if (jsonObject != null) {

			String resultcode = jsonObject.getString(ResultCode);
			modelComments = new ModelComments();
			modelCommentsList = new ArrayList<ModelComments>();

			modelComments.setResultCode(resultcode);
			modelComments.setResponseMessage(jsonObject.getString(ResponseMessage));
			if (resultcode.equals("1")) {
				jArry = jsonObject.getJSONArray(GetComments);
				if (jArry.length() == 0) {
					modelCommentsList.add(modelComments);
					return modelCommentsList;
				}

				for (int i = 0; i < jArry.length(); i++) {
					modelComments.setResultCode(resultcode);
					modelComments.setResponseMessage(jsonObject.getString(ResponseMessage));
					JSONObject jsonObjectchild = jArry.getJSONObject(i);
					modelComments.setComments(jsonObjectchild.getString(Comments));
					modelComments.setCSI(jsonObjectchild.getString(CSI));
					modelComments.setReportId(jsonObjectchild.getString(ReportId));
					modelComments.setIsPositive(jsonObjectchild.getString(IsPositive));
					modelComments.setTimeStamp(jsonObjectchild.getString(TimeStamp));
					// Only the exact string "1" counts as positive; any other IsPositive value,
					// such as "0", raises the negative total. Entries "1", "0", "1" add 2 to
					// totalpos and 1 to totalneg.
					if (modelComments.getIsPositive().equals("1")) {
						setTotalpos(getTotalpos() + 1);
					} else {
						setTotalneg(getTotalneg() + 1);
					}

					// A new ModelComments is created after each add, so the elements never share
					// one object.
					modelCommentsList.add(modelComments);
					modelComments = new ModelComments();
				}
			} else {
				modelCommentsList.add(modelComments);
				return modelCommentsList;
			}
		}
		modelCommentsList.trimToSize();
		return modelCommentsList;
	}

	/**
	 * Shared by every call in the process; it starts at 0 when the class loads.
	 */
	private static int totalpos;

	public static int getTotalpos() {
		return totalpos;
	}

	private static int totalneg;

	public static int getTotalneg() {
		return totalneg;
	}

	/**
	 * Lets callers set or clear a count, for example to 0 before parsing a fresh reply.
	 */
	public static void setTotalpos(int totalpos) {
		JsonCommentAnalysisForChainManager.totalpos = totalpos;
	}

	public static void setTotalneg(int totalneg) {
		JsonCommentAnalysisForChainManager.totalneg = totalneg;
	}
}
