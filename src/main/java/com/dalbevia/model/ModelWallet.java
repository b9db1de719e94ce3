/*
 * Holds one score entry labelled by month. It has a result code and response message, a total
 * entry count, performance, industry and average scores, a rating, a from and to date range and a
 * last-updated stamp. Every value is a String, including the ones that look numeric, so the caller
 * must parse them before any comparison or arithmetic and must handle null there.
 */
package com.dalbevia.model;

public class ModelWallet {

	
	private String TotalEntry;
	private String ResultCode;
	private String ResponseMessage;
	
	private String Performance;
	private String IndustryScore;
	private String AverageScore;

	/**
	 * The date range and the last-updated value are kept as already formatted strings; nothing
	 * here parses them or checks that the from date comes before the to date.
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
	
	/**
	 * Month is the only field that differs from ModelWeekly, which uses Day instead.
	 */
	public String getMonth() {
		return Month;
	}
	public void setMonth(String month) {
		Month = month;
	}
	
	
	
}
