/*
 * Holds the fields of one server answer as plain properties, each written and read through its own
 * accessor. No field is checked or given a default, so a getter returns null until its setter has
 * run. Flags such as IsChainManager are kept as strings. The establishments are a list of
 * ModelEstablishIDValue, and that type must also be serializable for the whole object to
 * serialize. UserId and Extension have setters but no getters here, yet they are still written out
 * when the object is serialized.
 */
package com.dalbevia.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of a call that reports a result: ResultCode and ResponseMessage, and for the login
 * the user's details and establishments. Serializable because the login answer is stored whole
 * in the preferences (LOGINPREF) and read back from there.
 */
public class ModelResponse implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old one fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 140L;
	private String ResultCode;
	private String ResponseMessage;
	private String UserId;
	private String Name;
	private String EmailAddress;
	private String MobileNo;
	private String LogoImage;
	private String Extension;
	private String IsChainManager;
	/**
	 * This is null when no list has been set. The setter stores the caller's list, and the getter
	 * returns that same list, so a change a caller makes to it also shows in this object.
	 */
	private ArrayList<ModelEstablishIDValue> LstEstablishMent;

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

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getLogoImage() {
		return LogoImage;
	}

	public void setLogoImage(String logoImage) {
		LogoImage = logoImage;
	}

	public void setExtension(String extension) {
		Extension = extension;
	}

	public String getIsChainManager() {
		return IsChainManager;
	}

	public void setIsChainManager(String isChainManager) {
		IsChainManager = isChainManager;
	}

	public ArrayList<ModelEstablishIDValue> getLstEstablishMent() {
		return LstEstablishMent;
	}

	public void setLstEstablishMent(ArrayList<ModelEstablishIDValue> lstEstablishMent) {
		LstEstablishMent = lstEstablishMent;
	}

}
