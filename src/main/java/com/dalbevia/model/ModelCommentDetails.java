/*
 * Carries one report as flat string fields: report identity and dates, the contact's name and cell
 * number, sixteen numbered answers r1 to r16, and a result code with its response message. No
 * method converts or checks a value. Each getter returns exactly what its setter last stored, or
 * null if it was never set.
 */
package com.dalbevia.model;

public class ModelCommentDetails {
	/**
	 * DateCreatedString, Last_Updated and Date_Received are all plain strings, so any date parsing
	 * or ordering has to happen in the caller; the class keeps whatever format it is given.
	 */
	private String DateCreatedString;
	/**
	 * Report_ID and Reference_Number are strings as well, so callers comparing them need equals
	 * rather than ==.
	 */
	private String Report_ID;
	private String Report_Name;
	private String Report_Version;
	private String Reference_Number;
	private String Report_Type;
	/**
	 * Completed is text rather than a boolean, so a caller has to compare its string value, and
	 * null means it was never set.
	 */
	private String Completed;
	private String Last_Updated;
	private String Date_Received;
	private String contact_name;
	private String contact_surname;
	private String contact_cell;/* -----basic user details----- */
	/**
	 * Each answer's getter and setter name is built from the field name with the first letter
	 * raised. For example, r3_Quality_of_the_Food maps to getR3_Quality_of_the_Food. Renaming a
	 * field therefore means renaming both accessors to keep the pairs matched.
	 */
	private String r1_How_likely_are_you_to_recommend;
	private String r2_How_satisfied_were_you_overall_;
	private String r3_Quality_of_the_Food;
	private String r4_Speed_of_Service;
	private String r5_Friendliness_of_Employees;
	private String r6_Cleanliness;
	private String r7_Comfort_and_Atmosphere;
	private String r8_The_total_Value_you_received_today;
	private String r9_Would_you_like_to_compliment_us_;
	private String r10_If_yes__what_;
	private String r11_Do_you_have_an_issue_or_concern_;
	private String r12_If_yes__what_;
	/**
	 * r13 and r14 hold entered numbers as text. A caller that parses them must handle null or
	 * non-numeric values; for example, Integer.parseInt("7") gives 7, while Integer.parseInt(null)
	 * throws NumberFormatException.
	 */
	private String r13_Enter_a_Number_;
	private String r14_Enter_a_Number_;
	private String r15_Table_Number;
	/**
	 * r16 is kept as a string like every other answer, so any yes/no meaning has to be read from
	 * its text by the caller.
	 */
	private String r16_Would_you_like_to_receive_SMS_promotions_;
	/**
	 * The status pair sits in the same object as the report data, so a caller reads the result
	 * code from the same instance as the answers.
	 */
	private String ResultCode;
	private String ResponseMessage;

	public String getDateCreatedString() {
		return DateCreatedString;
	}

	public void setDateCreatedString(String dateCreatedString) {
		// The parameter starts lower-case while the field is capitalized, so no this. is needed.
		// If the parameter were given the field's exact name, this line would assign the parameter
		// to itself and leave the field null.
		DateCreatedString = dateCreatedString;
	}

	public String getReport_ID() {
		return Report_ID;
	}

	public void setReport_ID(String report_ID) {
		Report_ID = report_ID;
	}

	public String getReport_Name() {
		return Report_Name;
	}

	public void setReport_Name(String report_Name) {
		Report_Name = report_Name;
	}

	public String getReport_Version() {
		return Report_Version;
	}

	public void setReport_Version(String report_Version) {
		Report_Version = report_Version;
	}

	public String getReference_Number() {
		return Reference_Number;
	}

	public void setReference_Number(String reference_Number) {
		Reference_Number = reference_Number;
	}

	public String getReport_Type() {
		return Report_Type;
	}

	public void setReport_Type(String report_Type) {
		Report_Type = report_Type;
	}

	public String getCompleted() {
		return Completed;
	}

	public void setCompleted(String completed) {
		Completed = completed;
	}

	public String getLast_Updated() {
		return Last_Updated;
	}

	public void setLast_Updated(String last_Updated) {
		Last_Updated = last_Updated;
	}

	public String getDate_Received() {
		return Date_Received;
	}

	public void setDate_Received(String date_Received) {
		Date_Received = date_Received;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		// From here on the parameters share the field names exactly, so this. is what sends the
		// value to the field. Dropping it would make each setter a no-op.
		this.contact_name = contact_name;
	}

	public String getContact_surname() {
		return contact_surname;
	}

	public void setContact_surname(String contact_surname) {
		this.contact_surname = contact_surname;
	}

	public String getContact_cell() {
		return contact_cell;
	}

	public void setContact_cell(String contact_cell) {
		this.contact_cell = contact_cell;
	}

	public String getR1_How_likely_are_you_to_recommend() {
		return r1_How_likely_are_you_to_recommend;
	}

	public void setR1_How_likely_are_you_to_recommend(
			String r1_How_likely_are_you_to_recommend) {
		this.r1_How_likely_are_you_to_recommend = r1_How_likely_are_you_to_recommend;
	}

	public String getR2_How_satisfied_were_you_overall_() {
		return r2_How_satisfied_were_you_overall_;
	}

	public void setR2_How_satisfied_were_you_overall_(
			String r2_How_satisfied_were_you_overall_) {
		this.r2_How_satisfied_were_you_overall_ = r2_How_satisfied_were_you_overall_;
	}

	public String getR3_Quality_of_the_Food() {
		return r3_Quality_of_the_Food;
	}

	public void setR3_Quality_of_the_Food(String r3_Quality_of_the_Food) {
		this.r3_Quality_of_the_Food = r3_Quality_of_the_Food;
	}

	public String getR4_Speed_of_Service() {
		return r4_Speed_of_Service;
	}

	public void setR4_Speed_of_Service(String r4_Speed_of_Service) {
		this.r4_Speed_of_Service = r4_Speed_of_Service;
	}

	public String getR5_Friendliness_of_Employees() {
		return r5_Friendliness_of_Employees;
	}

	public void setR5_Friendliness_of_Employees(
			String r5_Friendliness_of_Employees) {
		this.r5_Friendliness_of_Employees = r5_Friendliness_of_Employees;
	}

	public String getR6_Cleanliness() {
		return r6_Cleanliness;
	}

	public void setR6_Cleanliness(String r6_Cleanliness) {
		this.r6_Cleanliness = r6_Cleanliness;
	}

	public String getR7_Comfort_and_Atmosphere() {
		return r7_Comfort_and_Atmosphere;
	}

	public void setR7_Comfort_and_Atmosphere(String r7_Comfort_and_Atmosphere) {
		this.r7_Comfort_and_Atmosphere = r7_Comfort_and_Atmosphere;
	}

	public String getR8_The_total_Value_you_received_today() {
		return r8_The_total_Value_you_received_today;
	}

	public void setR8_The_total_Value_you_received_today(
			String r8_The_total_Value_you_received_today) {
		this.r8_The_total_Value_you_received_today = r8_The_total_Value_you_received_today;
	}

	public String getR9_Would_you_like_to_compliment_us_() {
		return r9_Would_you_like_to_compliment_us_;
	}

	public void setR9_Would_you_like_to_compliment_us_(
			String r9_Would_you_like_to_compliment_us_) {
		this.r9_Would_you_like_to_compliment_us_ = r9_Would_you_like_to_compliment_us_;
	}

	public String getR10_If_yes__what_() {
		return r10_If_yes__what_;
	}

	public void setR10_If_yes__what_(String r10_If_yes__what_) {
		this.r10_If_yes__what_ = r10_If_yes__what_;
	}

	public String getR11_Do_you_have_an_issue_or_concern_() {
		return r11_Do_you_have_an_issue_or_concern_;
	}

	public void setR11_Do_you_have_an_issue_or_concern_(
			String r11_Do_you_have_an_issue_or_concern_) {
		this.r11_Do_you_have_an_issue_or_concern_ = r11_Do_you_have_an_issue_or_concern_;
	}

	public String getR12_If_yes__what_() {
		return r12_If_yes__what_;
	}

	public void setR12_If_yes__what_(String r12_If_yes__what_) {
		this.r12_If_yes__what_ = r12_If_yes__what_;
	}

	public String getR13_Enter_a_Number_() {
		return r13_Enter_a_Number_;
	}

	public void setR13_Enter_a_Number_(String r13_Enter_a_Number_) {
		this.r13_Enter_a_Number_ = r13_Enter_a_Number_;
	}

	public String getR14_Enter_a_Number_() {
		return r14_Enter_a_Number_;
	}

	public void setR14_Enter_a_Number_(String r14_Enter_a_Number_) {
		this.r14_Enter_a_Number_ = r14_Enter_a_Number_;
	}

	public String getR15_Table_Number() {
		return r15_Table_Number;
	}

	public void setR15_Table_Number(String r15_Table_Number) {
		this.r15_Table_Number = r15_Table_Number;
	}

	public String getR16_Would_you_like_to_receive_SMS_promotions_() {
		return r16_Would_you_like_to_receive_SMS_promotions_;
	}

	public void setR16_Would_you_like_to_receive_SMS_promotions_(
			String r16_Would_you_like_to_receive_SMS_promotions_) {
		this.r16_Would_you_like_to_receive_SMS_promotions_ = r16_Would_you_like_to_receive_SMS_promotions_;
	}

	public String getResultCode() {
		return ResultCode;
	}

	public void setResultCode(String resultCode) {
		// These last two setters go back to the capitalized-field pattern and assign without
		// this., which relies on the case difference in the parameter name.
		ResultCode = resultCode;
	}

	public String getResponseMessage() {
		return ResponseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		ResponseMessage = responseMessage;
	}

}
