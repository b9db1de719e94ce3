/*
 * Carries one suggestion with its subject and date, plus a result code and response message, all
 * as String values that the setters store unchanged. The fixed serialVersionUID of 140 is the
 * number Java serialization compares when it reads an instance back, so changing it stops older
 * serialized forms from loading.
 */
package com.dalbevia.model;

import java.io.Serializable;

public class ModelSuggestion implements Serializable{

	private String Subject;
	private String Suggestion;
	private String SuggestionDate;
	private String ResultCode;
	private String ResponseMessage;
	
	private static final long	serialVersionUID	= 140L;
	
	public String getSubject() {
		return Subject;
	}
	public void setSubject(String subject) {
		this.Subject = subject;
	}
	public String getResultCode() {
		return ResultCode;
	}
	public void setResultCode(String resultCode) {
		this.ResultCode = resultCode;
	}
	public String getResponseMessage() {
		return ResponseMessage;
	}
	public void setResponseMessage(String responseMessage) {
		this.ResponseMessage = responseMessage;
	}
	public String getSuggestion() {
		return Suggestion;
	}
	public void setSuggestion(String suggestion) {
		this.Suggestion = suggestion;
	}
	public String getSuggestionDate() {
		return SuggestionDate;
	}
	public void setSuggestionDate(String suggestionDate) {
		this.SuggestionDate = suggestionDate;
	}
	
}
