/*
 * Parses a comments response into a list of ModelComments and tallies positive and negative
 * comments in two static counters shared by all calls. A successful parse never returns an empty
 * list: a non-"1" result code or an empty GetComments array yields a single model holding only the
 * code and message, so callers inspect the first element's result code.
 */
package com.dalbevia.json;

import com.dalbevia.model.ModelComments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONCommentAnaylisis {

	private static final String ResponseMessage = "ResponseMessage";
	private static final String ResultCode = "ResultCode";
	private static final String GetComments = "GetComments";

	private static final String Comments = "Comments";
	private static final String ReportId = "ReportId";
	private static final String IsPositive = "IsPositive";
	private static final String TimeStamp = "TimeStamp";
	private static final String CSI = "CSI";
	/**
	 * Only parser increments these and nothing here zeroes them, so totals build up over
	 * successive parses until the setters reset them.
	 */
	private static int totalpos, totalneg;

	public static ArrayList<ModelComments> parser(String strJSON)
			throws JSONException {

		JSONObject jsonMainNode = new JSONObject(strJSON);

		ArrayList<ModelComments> jsonListArray = null;
		if (jsonMainNode != null) {

			String resultCode = jsonMainNode.getString(ResultCode);
			ModelComments modelcomment = new ModelComments();
			jsonListArray = new ArrayList<ModelComments>();

			modelcomment.setResultCode(resultCode);
			modelcomment.setResponseMessage(jsonMainNode
					.getString(ResponseMessage));

			// Any code other than exactly "1", e.g. "0", stops parsing before GetComments is read,
			// so that key may be absent on error replies.
			if (!resultCode.equals("1")) {
				jsonListArray.add(modelcomment);
				return jsonListArray;
			}

			JSONArray jsonAnswer = jsonMainNode.getJSONArray(GetComments);

			if (jsonAnswer.length() == 0) {
				jsonListArray.add(modelcomment);
				return jsonListArray;
			}

			for (int i = 0; i < jsonAnswer.length(); i++) {

				// The top-level code and message are copied into every row, so each list element
				// carries the response status.
				modelcomment.setResultCode(resultCode);
				modelcomment.setResponseMessage(jsonMainNode
						.getString(ResponseMessage));

				JSONObject jsonObjectchild = jsonAnswer.getJSONObject(i);

				modelcomment.setComments(jsonObjectchild.getString(Comments));
				modelcomment.setCSI(jsonObjectchild.getString(CSI));
				modelcomment.setReportId(jsonObjectchild.getString(ReportId));
				modelcomment.setIsPositive(jsonObjectchild
						.getString(IsPositive));
				modelcomment.setTimeStamp(jsonObjectchild
						.getString(TimeStamp));

				// Only the exact string "1" counts as positive; "0" or any other value counts as
				// negative, so items "1","0","1" add 2 to totalpos and 1 to totalneg.
				if (modelcomment.getIsPositive().equals("1"))
					totalpos++;
				else
					totalneg++;

				jsonListArray.add(modelcomment);
				// A fresh model is created after each add, so rows never share one object.
				modelcomment = new ModelComments();

			}
		}
		jsonListArray.trimToSize();

		return jsonListArray;
	}

	public static int getTotalneg() {
		return totalneg;
	}

	public static int getTotalpos() {
		return totalpos;
	}

	public static void setTotalneg(int totalneg) {
		JSONCommentAnaylisis.totalneg = totalneg;
	}

	public static void setTotalpos(int totalpos) {
		JSONCommentAnaylisis.totalpos = totalpos;
	}

}
