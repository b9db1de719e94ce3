/*
 * Stand-in for Google's GCM client library class com.google.android.gcm.GCMBaseIntentService
 * (gcm.jar; no registry here serves it). Own code written from the app's subclass
 * (GCMIntentService.java): an IntentService that hands what the push service delivers
 * (a registration intent or a message intent) to the subclass's callbacks.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public abstract class GCMBaseIntentService extends IntentService {

	private static final String TAG = "GCMBaseIntentService";

	private final String[] mSenderIds;

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService-" + TextUtils.join(",", senderIds));
		mSenderIds = senderIds;
	}

	/** Called when the device has been registered; registrationId is the id the app sends to its server. */
	protected abstract void onRegistered(Context context, String registrationId);

	/** Called when the device has been unregistered; registrationId is the id it had. */
	protected abstract void onUnregistered(Context context, String registrationId);

	/** Called when a message arrives; its payload is in the intent's extras. */
	protected abstract void onMessage(Context context, Intent intent);

	/** Called when registration or unregistration failed with an error that retrying does not mend. */
	protected abstract void onError(Context context, String errorId);

	/** Called when the push service deleted pending messages; total is how many. */
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Deleted messages: " + total);
	}

	/** Called when registration failed with an error that retrying may mend; true retries. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		if (GCMRegistrar.INTENT_FROM_GCM_REGISTRATION_CALLBACK.equals(action)) {
			String registrationId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
			String unregistered = intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED);
			String error = intent.getStringExtra(GCMRegistrar.EXTRA_ERROR);
			if (registrationId != null) {
				onRegistered(context, registrationId);
			} else if (unregistered != null) {
				onUnregistered(context, GCMRegistrar.clearRegistrationId(context));
			} else if (GCMRegistrar.ERROR_SERVICE_NOT_AVAILABLE.equals(error)) {
				// Here a recoverable error registers again at once; the GCM library instead
				// schedules the retry through AlarmManager with a growing backoff.
				if (onRecoverableError(context, error)) {
					GCMRegistrar.register(context, mSenderIds);
				}
			} else if (error != null) {
				onError(context, error);
			}
		} else if (GCMRegistrar.INTENT_FROM_GCM_MESSAGE.equals(action)) {
			if (GCMRegistrar.VALUE_DELETED_MESSAGES.equals(intent.getStringExtra(GCMRegistrar.EXTRA_SPECIAL_MESSAGE))) {
				// A missing or non-numeric total throws NumberFormatException in this stub; the
				// GCM library skips a null total and only logs a bad number.
				onDeletedMessages(context, Integer.parseInt(intent.getStringExtra(GCMRegistrar.EXTRA_TOTAL_DELETED)));
			} else {
				onMessage(context, intent);
			}
		}
	}
}
