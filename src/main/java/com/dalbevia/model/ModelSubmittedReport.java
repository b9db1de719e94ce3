/*
 * Holds one submitted report that Gson maps from JSON. Annotated fields take the exact,
 * case-sensitive key named in @SerializedName, and the unannotated private fields use their own
 * field names as keys. Some fields are public with no accessors, so callers read them directly,
 * while the rest go through getters and setters that store values unchanged.
 */
package com.dalbevia.model;

import com.google.gson.annotations.SerializedName;

public class ModelSubmittedReport {

	private String GetComments;
    private String ResultCode;
    private String ResponseMessage;
	
    @SerializedName("ReportId")
	public String ReportId;
	
	@SerializedName("TimeStampString")
	public String TimeStampString;	
	@SerializedName("PositiveComment")
	public String PositiveComment;
	
	/**
	 * This key is all lower case, unlike PositiveComment, so only a JSON key spelled exactly
	 * negativecomment fills this field.
	 */
	@SerializedName("negativecomment")
	public String negativecomment;
	
	private String IsPositive;


	private String IsNegative;



	private String nocomment;
	/**
	 * Starts true and, because the class keeps its implicit no-arg constructor, stays true after
	 * Gson parsing unless the JSON carries an isBold key; setBold changes it afterwards.
	 */
	private boolean isBold=true;
	
	/**
	 * These accessors use IsOutStanding, which is declared further down; Java lets a method refer
	 * to a field declared later in the class.
	 */
	public String getIsOutStanding() {
		return IsOutStanding;
	}
	public void setIsOutStanding(String isOutStanding) {
		IsOutStanding = isOutStanding;
	}
	@SerializedName("TimeStampStringBB")
	public String TimeStampStringBB;
	
	@SerializedName("UserName")
	public String UserName;	
	
	@SerializedName("TimeStamp")
	public String TimeStamp;	
	
	@SerializedName("CSI")
	public String CSI;
	
	@SerializedName("ReportStatus")
	public String ReportStatus;
	
	@SerializedName("Id")
	public String Id;
	
	/**
	 * totalLength starts at 0 and has no accessor, so code outside the class reads and sets it
	 * directly.
	 */
	public int totalLength=0;


	@SerializedName("IsOutStanding")
	public String IsOutStanding;

	
	public String getNocomment() {
		return nocomment;
	}
	public void setNocomment(String nocomment) {
		this.nocomment = nocomment;
	}
	public String getIsNegative() {
		return IsNegative;
	}
	public void setIsNegative(String isNegative) {
		IsNegative = isNegative;
	}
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
	public String getPositiveComment() {
		return PositiveComment;
	}
	public void setPositiveComment(String positiveComment) {
		PositiveComment = positiveComment;
	}
	public String getNegativecomment() {
		return negativecomment;
	}
	public void setNegativecomment(String negativecomment) {
		this.negativecomment = negativecomment;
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
	public String getReportStatus() {
		return ReportStatus;
	}
	public void setReportStatus(String reportStatus) {
		ReportStatus = reportStatus;
	}
	
}
