/*
 * Receives push events from GCM and turns them into screens or notifications. Registration stores
 * the id through ConstantsMethod, and unregistration tells the server through ServerUtilities. An
 * incoming message is parsed into a ModelNotification. If the app is in front, its fields are
 * copied into ViewNotificationDialog statics and that activity is started; otherwise a status-bar
 * notification is posted whose target depends on IsLOgin. Report and establishment ids travel
 * through static fields rather than intent extras, so each new message overwrites the previous
 * values.
 */
package com.dalbevia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.json.JsonNotificationResponce;
import com.dalbevia.model.ModelNotification;
import com.dalbevia.view.ViewComments;
import com.dalbevia.view.ViewLoginScreen;
import com.dalbevia.view.ViewNotificationDialog;

import org.json.JSONException;

/**
 * IntentService Responsible for handling Push Notifications
 */
public class GCMIntentService extends GCMBaseIntentService { 
	private static final String TAG = "GCMIntentService";
	/**
	 * Report id of the latest background notification, written in generateNotification; it is
	 * empty until then and after a deleted-messages notice.
	 */
	public static String REPORT_ID    = "";
	/**
	 * Establishment id written alongside REPORT_ID, with the same lifetime and overwrite rules.
	 */
	public static String EstablishmentID    = "";
	/**
	 * Login state captured only on the foreground path of onMessage; the background path passes
	 * its own IsLOgin result straight to generateNotification.
	 */
	public static boolean isLogin      = false;
	
	/**
	 * Reassigned from the context's application object on every IsLOgin call.
	 */
	private WhatsUpApplication whatsUpApplication;
	/**
	 * Constructor
	 */
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}
	
	/**
	 * Method called when the device has been registered
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);
		ConstantsMethod.displayMessage(context, "Your device registred with GCM");
		ConstantsMethod.saveOnPreference(this,
				ConstantsEnum.PREFREGID.toString(), registrationId);
	}

	/**
	 * Method called when the device has been successfully unregistered
	 */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		ConstantsMethod.displayMessage(context, getString(R.string.gcm_unregistered));
		ServerUtilities.unregister(context, registrationId);
	}
	
	/**
	 * Method called on Receiving push notification.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(TAG, "Received message");
		String message = intent.getExtras().getString("message");
		Log.e("GCMIntentService", "message "+" GCMIntentService" + message);
		ModelNotification modelNotification = null;
		try {
			// A JSONException leaves modelNotification null, so a malformed payload is logged and
			// otherwise produces no dialog or notification.
			modelNotification = JsonNotificationResponce.parser(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (modelNotification!=null) {
			if (ConstantsMethod.isAppOnForeground(context)) {
				ViewNotificationDialog.msgTodisp     = modelNotification.getMessage().toString();
				ViewNotificationDialog.reportId      = modelNotification.getReportId().toString();
				ViewNotificationDialog.establishMentId= modelNotification.getEstablishmentId().toString();
				isLogin                                 = IsLOgin(context);
				Intent intNot = new Intent(context, ViewNotificationDialog.class);
				// NEW_TASK is needed because the activity is started from a service context rather
				// than from an activity.
				intNot.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intNot);
			}else{
				ViewNotificationDialog.fromNotification = true;
				// notifies user
				generateNotification(context, modelNotification.getMessage().toString(),modelNotification.getEstablishmentId().toString(),modelNotification.getReportId().toString(),IsLOgin(context));
			}
		}
	}
	
	/**
	 * Method called on receiving a deleted message
	 */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		// The count of dropped messages is formatted into the gcm_deleted string, and the notice
		// is posted with empty establishment and report ids.
		String message = getString(R.string.gcm_deleted, total);
		ConstantsMethod.displayMessage(context, message);
		// notifies user
		generateNotification(context, message,"","",IsLOgin(context));
	}
	
	/**
	 * Method called on Error
	 */
	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		ConstantsMethod.displayMessage(context, getString(R.string.gcm_error, errorId));
	}
	
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		Log.i(TAG, "Received recoverable error: " + errorId);
		ConstantsMethod.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
		// The base class result is returned unchanged, so the retry decision stays the library
		// default.
		return super.onRecoverableError(context, errorId);
	}
	
	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, String message,String establishMentId , String reportId,boolean islogin) {
		Log.e("log_tag", "islogin "+islogin);
		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		
		String title = context.getString(R.string.app_name);
		
		Intent notificationIntent;
		// Logged-in users open ViewComments directly; everyone else is sent to ViewLoginScreen.
		if (islogin) {
			notificationIntent = new Intent(context, ViewComments.class);
		}else{
			notificationIntent = new Intent(context, ViewLoginScreen.class);
		}
		// The ids are stored before the PendingIntent is built, and the intent itself carries none
		// of them.
		GCMIntentService.EstablishmentID = establishMentId;
		Log.e("log_tag", "GCMIntentService.EstablishmentID"+GCMIntentService.EstablishmentID);
		GCMIntentService.REPORT_ID = reportId;
		Log.e("log_tag", " intent reportId "+reportId);
		// set intent so it does not start a new activity
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent intent =PendingIntent.getActivity(context, 0, notificationIntent, 0);
		Log.e("log_tag", "Message to display:"+message);
		notification.setLatestEventInfo(context, title, message, intent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Play default notification sound
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// Id 0 is used every time, so a new notification replaces the one already shown instead of
		// stacking.
		notificationManager.notify(0, notification);
	}
	/**
	 * Returns true only when both the stored user name and password are non-null and non-empty;
	 * for example, name "u" with password "" gives false.
	 */
	protected boolean IsLOgin(Context context){
		whatsUpApplication = (WhatsUpApplication)context.getApplicationContext();
		boolean logIn = false;
		if(whatsUpApplication.getUserName()!=null && whatsUpApplication.getPassword()!=null) {
			if ((whatsUpApplication.getUserName().length() != 0)&& (whatsUpApplication.getPassword().length() != 0)) {
				logIn = true;
			}else{
				logIn = false;
			} 
		}else{
			logIn =false;
		}
		return logIn;
	}
	
}
