/*
 * Holds a summary as strings: report total, positive and negative comment counts, result code and
 * message, server and local times, and several update markers. Every accessor except getServerTime
 * simply stores or returns its value. getServerTime also writes the value to the Android log
 * before returning it. The class is Serializable and uses the same serialVersionUID value as
 * ModelAboutUs.
 */
package com.dalbevia.model;

import android.util.Log;

import java.io.Serializable;

public class ModelGetSummary implements Serializable {
	/**
	 * Changing this id makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 140L;
	private String TotalReports;
	private String PositiveCommentCount;
	/**
	 * The spelling NegetiveCommentCount is carried into both accessor names, so renaming it means
	 * changing the field, getter and setter together.
	 */
	private String NegetiveCommentCount;
	private String ResultCode;
	private String ResponseMessage;
	private String ServerTime;
	/**
	 * The update markers are stored as strings with no parsing, so their format is whatever the
	 * caller set.
	 */
	private String PROFILE_UPDATED;
	private String Suggestions_Updated;
	private String Aboutus_Updated;
	private String Localtime;
	private String UserUpdated;

	public String getUserUpdated() {
		return UserUpdated;
	}

	public void setUserUpdated(String UserUpdated) {
		// Here the parameter has the field's exact name, so this. is needed to reach the field;
		// without it the parameter would be assigned to itself.
		this.UserUpdated = UserUpdated;
	}

	public String getLocaltime() {
		return Localtime;
	}

	public void setLocaltime(String Localtime) {
		this.Localtime = Localtime;
	}

	public String getAboutus_Updated() {
		return Aboutus_Updated;
	}

	public void setAboutus_Updated(String aboutus_Updated) {
		Aboutus_Updated = aboutus_Updated;
	}

	public String getSuggestions_Updated() {
		return Suggestions_Updated;
	}

	public void setSuggestions_Updated(String suggestions_Updated) {
		Suggestions_Updated = suggestions_Updated;
	}

	public String getPROFILE_UPDATED() {
		return PROFILE_UPDATED;
	}

	public void setPROFILE_UPDATED(String pROFILE_UPDATED) {
		PROFILE_UPDATED = pROFILE_UPDATED;
	}

	public String getServerTime() {
		// Logs at error level under the tag ServerTime on every call. If the field is unset, the
		// concatenation prints ServerTimenull instead of throwing.
		Log.e("ServerTime","ServerTime"+ServerTime);
		return ServerTime;
	}

	public void setServerTime(String serverTime) {
		ServerTime = serverTime;
	}

	public String getTotalReports() {
		return TotalReports;
	}

	public void setTotalReports(String totalReports) {
		TotalReports = totalReports;
	}

	public String getPositiveCommentCount() {
		return PositiveCommentCount;
	}

	public void setPositiveCommentCount(String positiveCommentCount) {
		PositiveCommentCount = positiveCommentCount;
	}

	public String getNegetiveCommentCount() {
		return NegetiveCommentCount;
	}

	public void setNegetiveCommentCount(String negetiveCommentCount) {
		NegetiveCommentCount = negetiveCommentCount;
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
