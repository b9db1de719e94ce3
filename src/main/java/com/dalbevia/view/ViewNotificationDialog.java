/*
 * Shows a notification alert through ConstantsMethod, using message, establishment and report
 * values taken from static fields.
 */
package com.dalbevia.view;

import android.app.Activity;
import android.os.Bundle;

import com.dalbevia.common.ConstantsMethod;

public class ViewNotificationDialog extends Activity{

	/**
	 * These statics must be filled before the activity starts, since onCreate reads them right
	 * away.
	 */
	public static String msgTodisp;
	public static String establishMentId;
	public static String reportId;
	private static ViewNotificationDialog instance;
	public static boolean fromNotification=false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			ConstantsMethod.NotificationAlert(ViewNotificationDialog.this,msgTodisp, establishMentId, reportId);
	}
}
