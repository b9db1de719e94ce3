/*
 * Holds one comment entry as strings (report id, comment text, positive flag, time stamp, CSI
 * value, and result code with message) plus a boolean isBold flag. Every accessor stores or
 * returns its value unchanged.
 */
package com.dalbevia.model;

public class ModelComments {
	private String GetComments;
	private String ReportId;
	private String Comments;
	/**
	 * IsPositive is a string, not a boolean, so callers must compare its text, and it is null
	 * until set.
	 */
	private String IsPositive;
	private String TimeStamp;
	private String CSI;
	private String ResultCode;
	private String ResponseMessage;
	/**
	 * isBold starts as true for each new instance, so an entry reads as bold until setBold(false)
	 * is called.
	 */
	private boolean isBold = true;

	/**
	 * The is/set naming pair means bean-style tools see this as a boolean property named bold.
	 */
	public boolean isBold() {
		return isBold;
	}

	public void setBold(boolean isBold) {
		this.isBold = isBold;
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

	public String getGetComments() {
		return GetComments;
	}

	public void setGetComments(String getComments) {
		GetComments = getComments;
	}

	public String getReportId() {
		return ReportId;
	}

	public void setReportId(String reportId) {
		ReportId = reportId;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getIsPositive() {
		return IsPositive;
	}

	public void setIsPositive(String isPositive) {
		IsPositive = isPositive;
	}

	public String getTimeStamp() {
		return TimeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		TimeStamp = timeStamp;
	}

	public String getCSI() {
		return CSI;
	}

	public void setCSI(String cSI) {
		CSI = cSI;
	}
}
