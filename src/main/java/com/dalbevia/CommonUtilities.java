/*
 * Holds shared constants for the push-messaging flow (the web service endpoint, sender id, log
 * tag, broadcast action and extra key) and one helper that turns a text message into a broadcast.
 * displayMessage pairs DISPLAY_MESSAGE_ACTION with EXTRA_MESSAGE, so a receiver must register for
 * that action and read the text under that same key.
 */
package com.dalbevia;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class providing methods and constants common to other classes in the
 * app.
 */
public final class CommonUtilities {
	
	/**
     * Base URL of the web service.
     */
     static final String SERVER_URL = "http://192.168.1.21:65534/WhatsUpService.asmx";

    /**
     * Google API project id registered to use GCM.
     */
    static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "AndroidHive GCM";

    /**
     * Intent used to display a message in the screen.
     */
    static final String DISPLAY_MESSAGE_ACTION = "com.androidhive.pushnotifications.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        // The broadcast reaches every receiver registered for the action; if none is registered,
        // the message is not delivered anywhere.
        context.sendBroadcast(intent);
    }
}
