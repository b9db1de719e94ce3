/*
 * Holds about-us values as plain strings: two URLs, content text, a demo link, and a result code
 * with its message. Each value is read and written only through its own getter and setter, with no
 * checks, so a field stays null until it is set.
 */
package com.dalbevia.model;

import java.io.Serializable;

public class ModelAboutUs implements Serializable {
	/**
	 * Java serialization compares this id when it reads a stored instance, so changing it stops
	 * earlier serialized copies from deserializing.
	 */
	private static final long serialVersionUID = 140L;
	private String SignUpUrl;
	private String TNCUrl;
	private String AboutUSContent;
	private String YouTubeDemoLink;
	private String ResultCode;
	private String ResponseMessage;

	public String getSignUpUrl() {
		return SignUpUrl;
	}

	public void setSignUpUrl(String signUpUrl) {
		// The field name is capitalized and the parameter is not, and Java is case-sensitive, so
		// the assignment reaches the field without this.
		SignUpUrl = signUpUrl;
	}

	public String getTNCUrl() {
		return TNCUrl;
	}

	public void setTNCUrl(String tNCUrl) {
		TNCUrl = tNCUrl;
	}

	public String getAboutUSContent() {
		return AboutUSContent;
	}

	public void setAboutUSContent(String aboutUSContent) {
		AboutUSContent = aboutUSContent;
	}

	public String getYouTubeDemoLink() {
		return YouTubeDemoLink;
	}

	public void setYouTubeDemoLink(String youTubeDemoLink) {
		YouTubeDemoLink = youTubeDemoLink;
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
