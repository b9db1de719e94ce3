/*
 * Holds a total report count as a string, together with a result code and response message. Each
 * accessor stores or returns its value unchanged, and every field is null until set.
 */
package com.dalbevia.model;

public class ModelEStablishMentSummary {

	/**
	 * TotalReports is text, so callers must parse it before doing arithmetic.
	 */
	private String TotalReports;
	private String ResultCode;
	private String ResponseMessage;

	public String getTotalReports() {
		return TotalReports;
	}

	public void setTotalReports(String totalReports) {
		TotalReports = totalReports;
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

}
