package com.dalbevia;

import android.content.Context;
import android.util.Log;

import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.json.JsonSeenClient;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.soapcalls.SoapCalls;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Tells the web service about changes of this device's push registration.
 */
public final class ServerUtilities {

	private static final String TAG = "ServerUtilities";

	/**
	 * Tells the service that the registration id regId takes no more push messages: the same
	 * ChangeNotificationStatusJson request that the notification settings send, with the stored
	 * credentials, the id with its "A|" prefix and the status "false". Runs on the caller's
	 * thread. Without a stored sign-in there is no account to send it for, and nothing is sent.
	 */
	public static void unregister(Context context, String regId) {
		WhatsUpApplication whatsUpApplication = (WhatsUpApplication) context.getApplicationContext();
		String userName = whatsUpApplication.getUserName();
		String password = whatsUpApplication.getPassword();
		if (userName == null || password == null || userName.length() == 0 || password.length() == 0) {
			Log.i(TAG, "Not signed in, unregistration of " + regId + " not sent");
			return;
		}
		String regIdToServer = "A|" + regId;
		try {
			ModelResponse modelResponse = JsonSeenClient.parser(SoapCalls.ChangeNotificationStatusJson(context,
					userName, password, regIdToServer, "false"));
			Log.i(TAG, "Device unregistered on server: " + modelResponse.getResultCode() + " "
					+ modelResponse.getResponseMessage());
		} catch (JSONException e) {
			Log.e(TAG, " error " + e.getMessage());
		} catch (IOException e) {
			Log.e(TAG, " error " + e.getMessage());
		} catch (XmlPullParserException e) {
			Log.e(TAG, " error " + e.getMessage());
		}
	}
}
