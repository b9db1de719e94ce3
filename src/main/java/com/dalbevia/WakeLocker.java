package com.dalbevia;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock for the app, so the device stays awake while a received message is
 * handled. acquire replaces a lock still held, release lets it go.
 */
public class WakeLocker {
	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		if (wakeLock != null) {
			wakeLock.release();
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WhatsUp:WakeLocker");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}
