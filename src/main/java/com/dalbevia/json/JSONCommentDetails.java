/*
 * Parses a single report's details response into one ModelCommentDetails, copying report metadata,
 * contact fields, the sixteen r1 to r16 survey answers and finally the result code and message.
 * Every value is read with getString, so each key must exist; the first missing one raises
 * JSONException and no model is returned. There is no result code gate as in the list parsers, so
 * a reply lacking the report fields throws instead of yielding a model that carries its code.
 */
package com.dalbevia.json;

import android.util.Log;

import com.dalbevia.model.ModelCommentDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONCommentDetails {

	private static final String ResponseMessage = "ResponseMessage";
	private static final String ResultCode = "ResultCode";

	/**
	 * Keys for report metadata and for the contact who filled in the report; they must match the
	 * server's field names exactly, including case and underscores.
	 */
	private static final String Completed = "Completed";
	private static final String Report_ID = "Report_ID";
	private static final String Report_Name = "Report_Name";
	private static final String Report_Version = "Report_Version";
	private static final String Reference_Number = "Reference_Number";
	private static final String Report_Type = "Report_Type";
	private static final String Last_Updated = "Last_Updated";
	private static final String DateCreatedString = "DateCreatedString";
	private static final String Date_Received = "Date_Received";
	private static final String contact_name = "contact_name";
	private static final String contact_surname = "contact_surname";
	private static final String contact_cell = "contact_cell";
	private static final String Date_Created = "Date_Created";

	/**
	 * Survey answer keys numbered r1 to r16; each answer is copied as text, so numeric ratings are
	 * stored as strings and not parsed here.
	 */
	private static final String r1_How_likely_are_you_to_recommend = "r1_How_likely_are_you_to_recommend";
	private static final String r2_How_satisfied_were_you_overall_ = "r2_How_satisfied_were_you_overall_";
	private static final String r3_Quality_of_the_Food = "r3_Quality_of_the_Food";
	private static final String r4_Speed_of_Service = "r4_Speed_of_Service";
	private static final String r5_Friendliness_of_Employees = "r5_Friendliness_of_Employees";
	private static final String r6_Cleanliness = "r6_Cleanliness";
	private static final String r7_Comfort_and_Atmosphere = "r7_Comfort_and_Atmosphere";
	private static final String r8_The_total_Value_you_received_today = "r8_The_total_Value_you_received_today";
	private static final String r9_Would_you_like_to_compliment_us_ = "r9_Would_you_like_to_compliment_us_";
	private static final String r10_If_yes__what_ = "r10_If_yes__what_";
	private static final String r11_Do_you_have_an_issue_or_concern_ = "r11_Do_you_have_an_issue_or_concern_";
	private static final String r12_If_yes__what_ = "r12_If_yes__what_";
	private static final String r13_Enter_a_Number_ = "r13_Enter_a_Number_";
	private static final String r14_Enter_a_Number_ = "r14_Enter_a_Number_";
	private static final String r15_Table_Number = "r15_Table_Number";
	private static final String r16_Would_you_like_to_receive_SMS_promotions_ = "r16_Would_you_like_to_receive_SMS_promotions_";

	public static ModelCommentDetails parser(String strJSON)
			throws JSONException {

		// Throws JSONException if strJSON is not a JSON object, before any model is created.
		JSONObject jsonMainNode = new JSONObject(strJSON);

		ModelCommentDetails commentdetails = new ModelCommentDetails();
		// Completed is kept as the raw string the server sends; no boolean conversion happens
		// here.
		commentdetails.setCompleted(jsonMainNode.getString(Completed));
		commentdetails.setReport_ID(jsonMainNode.getString(Report_ID));
		commentdetails.setReport_Name(jsonMainNode.getString(Report_Name));
		commentdetails
				.setReport_Version(jsonMainNode.getString(Report_Version));
		commentdetails
				.setReference_Number(jsonMainNode.getString(Reference_Number));
		commentdetails.setReport_Type(jsonMainNode.getString(Report_Type));
		commentdetails
				.setLast_Updated(jsonMainNode.getString(Last_Updated));
		commentdetails.setDateCreatedString(jsonMainNode
				.getString(DateCreatedString));
		commentdetails.setDate_Received(jsonMainNode.getString(Date_Received));
		commentdetails.setContact_name(jsonMainNode.getString(contact_name));
		commentdetails.setContact_surname(jsonMainNode
				.getString(contact_surname));
		commentdetails.setContact_cell(jsonMainNode.getString(contact_cell));

		// Answers are copied in survey order, and the setter names mirror the keys one to one, so
		// a new question needs both a key constant and a matching setter.
		commentdetails
				.setR1_How_likely_are_you_to_recommend(jsonMainNode
						.getString(r1_How_likely_are_you_to_recommend));
		commentdetails
				.setR2_How_satisfied_were_you_overall_(jsonMainNode
						.getString(r2_How_satisfied_were_you_overall_));
		commentdetails.setR3_Quality_of_the_Food(jsonMainNode
				.getString(r3_Quality_of_the_Food));
		commentdetails.setR4_Speed_of_Service(jsonMainNode
				.getString(r4_Speed_of_Service));
		commentdetails.setR5_Friendliness_of_Employees(jsonMainNode
				.getString(r5_Friendliness_of_Employees));
		commentdetails.setR6_Cleanliness(jsonMainNode
				.getString(r6_Cleanliness));
		commentdetails.setR7_Comfort_and_Atmosphere(jsonMainNode
				.getString(r7_Comfort_and_Atmosphere));
		commentdetails
				.setR8_The_total_Value_you_received_today(jsonMainNode
						.getString(r8_The_total_Value_you_received_today));
		commentdetails
				.setR9_Would_you_like_to_compliment_us_(jsonMainNode
						.getString(r9_Would_you_like_to_compliment_us_));
		commentdetails.setR10_If_yes__what_(jsonMainNode
				.getString(r10_If_yes__what_));
		commentdetails
				.setR11_Do_you_have_an_issue_or_concern_(jsonMainNode
						.getString(r11_Do_you_have_an_issue_or_concern_));
		commentdetails.setR12_If_yes__what_(jsonMainNode
				.getString(r12_If_yes__what_));
		commentdetails
				.setR13_Enter_a_Number_(jsonMainNode
						.getString(r13_Enter_a_Number_));

		// Logs the r14 answer at error level with the setter name as tag; because it reads the key
		// before the setter does, a missing r14 fails here first.
		Log.e("setR14_Enter_a_Number_", "setR14_Enter_a_Number_"+jsonMainNode
				.getString(r14_Enter_a_Number_));
		
		commentdetails
				.setR14_Enter_a_Number_(jsonMainNode
						.getString(r14_Enter_a_Number_));
		commentdetails.setR15_Table_Number(jsonMainNode
				.getString(r15_Table_Number));
		commentdetails
				.setR16_Would_you_like_to_receive_SMS_promotions_(jsonMainNode
						.getString(r16_Would_you_like_to_receive_SMS_promotions_));

		// Status fields are read last, so they are set only when every earlier key was present.
		commentdetails.setResultCode(jsonMainNode
				.getString(ResultCode));
		commentdetails.setResponseMessage(jsonMainNode
				.getString(ResponseMessage));

		return commentdetails;
	}
}
