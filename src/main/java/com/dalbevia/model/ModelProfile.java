/*
 * Carries one restaurant profile as plain String properties: a result code and response message,
 * the profile's identity, contact and report-email details, a keyword, two message texts and up to
 * four manager contacts. Every setter stores its argument as given, with no checks, so null or
 * empty values pass straight through and each getter returns exactly what was last set. The class
 * implements Serializable, so its fields travel with an instance through Java serialization.
 */
package com.dalbevia.model;

import java.io.Serializable;

public class ModelProfile implements Serializable{

	private long serialVersionUID=140L;
	/**
	 * ResultCode and ResponseMessage sit beside the profile data, so one instance can carry both
	 * the outcome of a call and the profile it returned.
	 */
	private String ResultCode;
	private String ResponseMessage;
	private String RedAlertNumber;
	private String Name;
	private String ProfilePictureUrl;
	private String RestaurantName;
	private String Establishment;
	private String Email;
	private String GeographicalLocation;
	private String EmailforReport;
	private String UniqueKeyword;
	/**
	 * Managers are held as four fixed name and mobile pairs rather than a collection, so a fifth
	 * manager would need another pair of fields with matching accessors; a slot that is never set
	 * stays null.
	 */
	private String Manager1Name;
	private String Manager1Mobile;
	private String Manager2Name;
	private String Manager2Mobile;
	private String Manager3Name;
	private String Manager3Mobile;
	private String Manager4Name;
	private String Manager4Mobile;
	/**
	 * AutoResponseMsg and ThanksMsg hold message text as plain strings; nothing here formats,
	 * trims or limits them.
	 */
	private String AutoResponseMsg;
	private String ThanksMsg;
	
	private String extension;
	
	public long getSerialVersionUID() {
		return serialVersionUID;
	}
	public void setSerialVersionUID(long serialVersionUID) {
		this.serialVersionUID = serialVersionUID;
	}
	/**
	 * Accessors for manager slots 3 and 4 come before those for slots 1 and 2; the order has no
	 * effect, and each method reads or writes only its own field.
	 */
	public String getManager3Name() {
		return Manager3Name;
	}
	public void setManager3Name(String manager3Name) {
		Manager3Name = manager3Name;
	}
	public String getManager3Mobile() {
		return Manager3Mobile;
	}
	public void setManager3Mobile(String manager3Mobile) {
		Manager3Mobile = manager3Mobile;
	}
	public String getManager4Name() {
		return Manager4Name;
	}
	public void setManager4Name(String manager4Name) {
		Manager4Name = manager4Name;
	}
	public String getManager4Mobile() {
		return Manager4Mobile;
	}
	public void setManager4Mobile(String manager4Mobile) {
		Manager4Mobile = manager4Mobile;
	}
	
	public String getThanksMsg() {
		return ThanksMsg;
	}
	public void setThanksMsg(String thanksMsg) {
		this.ThanksMsg = thanksMsg;
	}
	public String getAutoResponseMsg() {
		return AutoResponseMsg;
	}
	public void setAutoResponseMsg(String autoResponseMsg) {
		this.AutoResponseMsg = autoResponseMsg;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * Most setters assign through this, while those for manager slots 3 and 4 do not; both forms
	 * write the field because each parameter name differs in case from its field name.
	 */
	public String getProfilePictureUrl() {
		return ProfilePictureUrl;
	}
	public void setProfilePictureUrl(String profilePictureUrl) {
		this.ProfilePictureUrl = profilePictureUrl;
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
	public String getRedAlertNumber() {
		return RedAlertNumber;
	}
	public void setRedAlertNumber(String redAlertNumber) {
		this.RedAlertNumber = redAlertNumber;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
	public String getRestaurantName() {
		return RestaurantName;
	}
	public void setRestaurantName(String restaurantName) {
		this.RestaurantName = restaurantName;
	}
	public String getEstablishment() {
		return Establishment;
	}
	public void setEstablishment(String establishment) {
		this.Establishment = establishment;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		this.Email = email;
	}
	public String getGeographicalLocation() {
		return GeographicalLocation;
	}
	public void setGeographicalLocation(String geographicalLocation) {
		this.GeographicalLocation = geographicalLocation;
	}
	public String getEmailforReport() {
		return EmailforReport;
	}
	public void setEmailforReport(String emailforReport) {
		this.EmailforReport = emailforReport;
	}
	public String getUniqueKeyword() {
		return UniqueKeyword;
	}
	public void setUniqueKeyword(String uniqueKeyword) {
		this.UniqueKeyword = uniqueKeyword;
	}
	public String getManager1Name() {
		return Manager1Name;
	}
	public void setManager1Name(String manager1Name) {
		this.Manager1Name = manager1Name;
	}
	public String getManager1Mobile() {
		return Manager1Mobile;
	}
	public void setManager1Mobile(String manager1Mobile) {
		this.Manager1Mobile = manager1Mobile;
	}
	public String getManager2Name() {
		return Manager2Name;
	}
	public void setManager2Name(String manager2Name) {
		this.Manager2Name = manager2Name;
	}
	public String getManager2Mobile() {
		return Manager2Mobile;
	}
	public void setManager2Mobile(String manager2Mobile) {
		this.Manager2Mobile = manager2Mobile;
	}
	
}
