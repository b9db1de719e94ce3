/*
 * Holds one score entry labelled by month, with the same fields as ModelWallet: a result code, a
 * response message, a total count, three scores, a rating, a date range and a last-updated stamp.
 * Every value is a String that the setters store as given, so callers must parse numbers and dates
 * and must expect null for any field that was never set.
 */
package com.dalbevia.model;

public class Modelyearly {
	
	private String TotalEntry;
	private String ResultCode;
	private String ResponseMessage;
	
	private String Performance;
	private String IndustryScore;
	private String AverageScore;

	/**
	 * The from and to values are plain formatted strings; nothing here checks that they form a
	 * valid range.
	 */
	private String ToDateString;
	private String FromDateString;
	
	private String LastUpdatedString;
	
	private String Rating;
	private String Month;
	
	


	public String getLastUpdatedString() {
		return LastUpdatedString;
	}
	public void setLastUpdatedString(String lastUpdatedString) {
		LastUpdatedString = lastUpdatedString;
	}
	public String getFromDateString() {
		return FromDateString;
	}
	public void setFromDateString(String fromDateString) {
		FromDateString = fromDateString;
	}
	public String getToDateString() {
		return ToDateString;
	}
	public void setToDateString(String toDateString) {
		ToDateString = toDateString;
	}
	public String getResultCode() {
		return ResultCode;
	}
	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}
	public String getResponseMessage() {
		return ResponseMessage;
	}
	public void setResponseMessage(String responseMessage) {
		ResponseMessage = responseMessage;
	}
	public String getTotalEntry() {
		return TotalEntry;
	}
	public void setTotalEntry(String totalEntry) {
		TotalEntry = totalEntry;
	}
	public String getAverageScore() {
		return AverageScore;
	}
	public void setAverageScore(String averageScore) {
		AverageScore = averageScore;
	}
	public String getIndustryScore() {
		return IndustryScore;
	}
	public void setIndustryScore(String industryScore) {
		IndustryScore = industryScore;
	}
	public String getPerformance() {
		return Performance;
	}
	public void setPerformance(String performance) {
		Performance = performance;
	}
	public String getRating() {
		return Rating;
	}
	public void setRating(String rating) {
		Rating = rating;
	}
	
	public String getMonth() {
		return Month;
	}
	/**
	 * The parameter Month hides the field of the same name, so this.Month is what writes the
	 * field; dropping this would leave the field unchanged.
	 */
	public void setMonth(String Month) {
		this.Month = Month;
	}

}
