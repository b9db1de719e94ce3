/*
 * Holds one report action as public String fields with no accessors.
 */
package com.dalbevia.model;

public class ModelReportAction {

	public String Conversation;
	public String DateString;
	public String ResponseCode;
	public String ResponseMsg;
	public String UserID;
	public String UserName;
}
