/*
 * Stand-in for Google's GCM client library class com.google.android.gcm.GCMRegistrar
 * (gcm.jar; no registry here serves it). Own code written from the app's callers
 * (controller/ControllerSplashScreen.java, GCMIntentService.java). There is no push service
 * here, so register plays its part: it makes a registration id, keeps it where
 * getRegistrationId reads it, and hands it to the app's GCMIntentService as a registration
 * intent, as the service would.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {

	static final String INTENT_FROM_GCM_REGISTRATION_CALLBACK = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_FROM_GCM_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";
	static final String EXTRA_SPECIAL_MESSAGE = "message_type";
	static final String VALUE_DELETED_MESSAGES = "deleted_messages";
	static final String EXTRA_TOTAL_DELETED = "total_deleted";
	static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** Throws UnsupportedOperationException on a device older than API level 8 (Froyo), where GCM does not run. */
	public static void checkDevice(Context context) {
		// Only the API level is checked in this stub; the GCM library also throws
		// IllegalStateException when the device lacks the Google Services Framework package.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of "
					+ Build.VERSION.SDK_INT + ")");
		}
	}

	/**
	 * Throws IllegalStateException when the app's manifest does not declare the permission
	 * &lt;package&gt;.permission.C2D_MESSAGE or the service &lt;package&gt;.GCMIntentService.
	 */
	public static void checkManifest(Context context) {
		String packageName = context.getPackageName();
		String permissionName = packageName + ".permission.C2D_MESSAGE";
		String serviceName = getServiceClassName(context);
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Could not get package info for " + packageName);
		}
		boolean hasPermission = false;
		if (packageInfo.permissions != null) {
			for (PermissionInfo permission : packageInfo.permissions) {
				hasPermission |= permission.name.equals(permissionName);
			}
		}
		if (!hasPermission) {
			throw new IllegalStateException("Application does not define permission " + permissionName);
		}
		// Receivers are not checked in this stub; the GCM library also requires a declared
		// receiver guarded by the C2DM send permission.
		boolean hasService = false;
		if (packageInfo.services != null) {
			for (ServiceInfo service : packageInfo.services) {
				hasService |= service.name.equals(serviceName);
			}
		}
		if (!hasService) {
			throw new IllegalStateException("Application does not declare the service " + serviceName);
		}
	}

	/** The registration id, or "" until the device is registered. */
	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	/**
	 * Registers the device for the given senders: stores a new registration id and delivers it
	 * to the app's GCMIntentService (its onRegistered runs on the service's thread).
	 */
	public static void register(Context context, String... senderIds) {
		// The sender ids are ignored in this stub; the GCM library passes them to the push service
		// with its registration request.
		String registrationId = "APA91b" + UUID.randomUUID().toString().replace("-", "");
		getPreferences(context).edit().putString(PROPERTY_REG_ID, registrationId).commit();
		Intent intent = new Intent(INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		intent.setClassName(context, getServiceClassName(context));
		intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
		context.startService(intent);
	}

	/** Forgets the stored registration id and returns the one it held. */
	static String clearRegistrationId(Context context) {
		String oldRegistrationId = getRegistrationId(context);
		getPreferences(context).edit().putString(PROPERTY_REG_ID, "").commit();
		return oldRegistrationId;
	}

	private static String getServiceClassName(Context context) {
		return context.getPackageName() + ".GCMIntentService";
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
