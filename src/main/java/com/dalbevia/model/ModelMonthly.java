/*
 * Holds one row of figures keyed by the Day string: average and industry scores, performance,
 * rating and entry count, plus a date range, last-update text, and a result code with message. Its
 * fields match ModelDaily, with Day in place of Hour. Every accessor stores or returns its value
 * unchanged, so numeric values arrive as text and may be null.
 */
package com.dalbevia.model;

public class ModelMonthly {
	private String Day;
	/**
	 * Scores are strings; for example, Double.parseDouble("3.8") gives 3.8, while null or
	 * non-numeric text throws, so guard before parsing.
	 */
	private String AverageScore;
	private String IndustryScore;
	private String Performance;
	private String Rating;
	/**
	 * TotalEntry is text, so a caller summing entries converts it first; for example,
	 * Integer.parseInt("30") gives 30.
	 */
	private String TotalEntry;
	private String LastUpdatedString;
	private String FromDateString;
	private String ToDateString;
	private String ResultCode;
	private String ResponseMessage;

	public String getLastUpdatedString() {
		return LastUpdatedString;
	}

	public void setLastUpdatedString(String lastUpdatedString) {
		// Setters assign to the capitalized field without this., relying on the lower-case
		// parameter being a different identifier.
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

	public String getDay() {
		return Day;
	}

	public void setDay(String day) {
		Day = day;
	}

}
