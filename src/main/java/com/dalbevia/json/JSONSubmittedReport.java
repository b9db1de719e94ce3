/*
 * Parses a submitted-report comment response into ModelSubmittedReport rows and also counts how
 * many rows have a non-empty positive or negative comment. Those counts live in static fields that
 * are reset at the start of every parser call, so the getters reflect only the most recent parse
 * and are shared by every caller. On a "1" result code each array element becomes one row holding
 * its comments, status, outstanding flag, report id, timestamp and a CSI label. Otherwise, or when
 * the array is empty, a single row carrying the code and message is returned.
 */
package com.dalbevia.json;

import android.content.Context;

import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.model.ModelSubmittedReport;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONSubmittedReport {

	private static final String GetSubmittedReportComment = "GetSubmittedReportCommentNew";
	private static final String GetSubmittedReportCommentforChainManager = "GetSubmittedReportCommentforChainManagerNew";

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";
	private static final String PositiveComment = "PositiveComment";
	private static final String negativecomment = "negativecomment";
	private static final String ReportStatus = "ReportStatus";
	private static final String IsOutStanding = "IsOutStanding";
	private static final String ReportId = "ReportId";
	private static final String CSI = "CSI";
	private static final String TimeStamp = "TimeStampString";
    
	/**
	 * These counters are filled by parser, so read them through the getters only after parser has
	 * returned.
	 */
	private static int totalneg=0;
	private static int totalpos=0;
	
	
	/**
	 * An empty chainManagerId picks the plain comment array, and any other value picks the
	 * chain-manager array; context is not read here.
	 */
	public static ArrayList<ModelSubmittedReport> parser(String response,
			String chainManagerId, Context context) throws JSONException {
		
		setTotalneg(0);
        setTotalpos(0);
		JSONObject root = new JSONObject(response);
		ArrayList<ModelSubmittedReport> modelList = null;
		if (root != null) {
			
			
			String resultcode = root.getString(ResultCode);

			ModelSubmittedReport model = new ModelSubmittedReport();
			modelList = new ArrayList<ModelSubmittedReport>();

			model.setResultCode(resultcode);
			model.setResponseMessage(root.getString(ResponseMessage));

			if (resultcode.equals("1")) {
				JSONArray jsonArray = root
						.getJSONArray(chainManagerId.length() == 0 ? GetSubmittedReportComment
								: GetSubmittedReportCommentforChainManager);
				
				// Every row records the array length, including the lone row returned for an empty
				// array (totalLength 0), so whoever holds any row can tell how many comments the
				// response had.
				model.totalLength = jsonArray.length();

				if (jsonArray.length() == 0) {
					model.totalLength = jsonArray.length();
					modelList.add(model);
					return modelList;
				}

				
				
				for (int i = 0; i < jsonArray.length(); i++) {
                  
					model.totalLength = jsonArray.length();
					
					model.setResultCode(resultcode);
					model.setResponseMessage(root.getString(ResponseMessage));

					JSONObject childJson = jsonArray.getJSONObject(i);
					model.setPositiveComment(childJson
							.getString(PositiveComment));
					model.setNegativecomment(childJson
							.getString(negativecomment));
					model.setReportStatus(childJson.getString(ReportStatus));
					model.setIsOutStanding(childJson.getString(IsOutStanding));
					
					// CSI arrives as a string, and a non-numeric value makes Double.parseDouble
					// throw NumberFormatException, which is not a JSONException and escapes the
					// parser. The stored label is "CEI Index : " followed by the rounded value.
					double csi = Double.parseDouble(childJson.getString(CSI));
					model.setCSI("CEI Index : "+ConstantsMethod.RoundTo2Decimals(csi));
					model.setReportId(childJson.getString(ReportId));
					model.setTimeStamp(childJson.getString(TimeStamp));
				
					// A row with both comments non-empty increments both counters. For example,
					// rows with (pos, neg), (pos, empty) and (empty, empty) give totalpos 2 and
					// totalneg 1.
					if(model.getPositiveComment().length()>0){
						
						totalpos=totalpos+1;
						
					}
					
					if(model.getNegativecomment().length()>0){
						totalneg=totalneg+1;
					}
					
					modelList.add(model);
					model = new ModelSubmittedReport();
					
				}
			} else {
				modelList.add(model);
				return modelList;
			}

		}

		modelList.trimToSize();
		return modelList;
	}

	public static int getTotalneg() {
		return totalneg;
	}

	public static int getTotalpos() {
		return totalpos;
	}

	public static void setTotalneg(int totalneg) {
		JSONSubmittedReport.totalneg = totalneg;
	}

	public static void setTotalpos(int totalpos) {
		JSONSubmittedReport.totalpos = totalpos;
	}
}
