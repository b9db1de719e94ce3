/*
 * Carries a notification as three strings: establishment id, report id and message text. Each is
 * stored and returned unchanged through its getter and setter, and stays null until set.
 */
package com.dalbevia.model;

public class ModelNotification {
	private String EstablishmentId;
	private String ReportId;
	private String Message;

	public String getEstablishmentId() {
		return EstablishmentId;
	}

	public void setEstablishmentId(String establishmentId) {
		EstablishmentId = establishmentId;
	}

	public String getReportId() {
		return ReportId;
	}

	public void setReportId(String reportId) {
		ReportId = reportId;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

}
