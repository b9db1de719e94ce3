/*
 * Holds an overall view as strings (graph id and type, rating, last-update values, entry count,
 * scores, performance, date range, and result code with message) plus a list of ModelOverAllList
 * entries. Graph id, type and rating appear both at the top level and in each list entry, and
 * nothing keeps the two in step. Every accessor stores or returns its value unchanged.
 */
package com.dalbevia.model;

import java.util.ArrayList;

public class ModelOverAllView {
	private String GraphId;
	private String GraphType;
	private String Rating;
	/**
	 * LastUpdated and LastUpdatedString are separate fields with no code linking them, so setting
	 * one leaves the other as it was.
	 */
	private String LastUpdated;
	private String LastUpdatedString;
	private String TotalEntry;
	/**
	 * Scores and TotalEntry are text; for example, Integer.parseInt("25") gives 25, and a null
	 * value throws, so parse with a guard.
	 */
	private String AverageScore;
	private String IndustryScore;
	private String Performance;
	private String FromDateString;
	private String ToDateString;
	private String ResultCode;
	private String ResponseMessage;
	/**
	 * The list starts as null, so a caller must either set it before iterating or check for null.
	 */
	private ArrayList<ModelOverAllList> GetOverallReport;

	public String getGraphId() {
		return GraphId;
	}

	public void setGraphId(String graphId) {
		GraphId = graphId;
	}

	public String getGraphType() {
		return GraphType;
	}

	public void setGraphType(String graphType) {
		GraphType = graphType;
	}

	public String getRating() {
		return Rating;
	}

	public void setRating(String rating) {
		Rating = rating;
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

	public String getLastUpdated() {
		return LastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		LastUpdated = lastUpdated;
	}

	public String getLastUpdatedString() {
		return LastUpdatedString;
	}

	public void setLastUpdatedString(String lastUpdatedString) {
		LastUpdatedString = lastUpdatedString;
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

	public ArrayList<ModelOverAllList> getGetOverallReport() {
		// Returns the stored list itself, not a copy, so adding to or removing from the result
		// changes this object's list.
		return GetOverallReport;
	}

	public void setGetOverallReport(ArrayList<ModelOverAllList> getOverallReport) {
		// Stores the given reference without copying it, so later changes the caller makes to that
		// list show up through getGetOverallReport.
		GetOverallReport = getOverallReport;
	}

}
