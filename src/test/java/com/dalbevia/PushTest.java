/*
 * Drives the app's push and crash paths under Robolectric, against a FeedbackService stub started
 * once for the class from push-data.json. Each test plays the push service by building
 * GCMIntentService and calling onHandleIntent directly with a hand-made intent. It then checks
 * what the app did: preferences, log lines under "log_tag", notifications, the next activity and
 * what the stub recorded. The default uncaught-exception handler, collecting into hostCrashes,
 * plays the host; endProcess puts it back after each test and clears static state that would
 * otherwise carry into the next test.
 */
package com.dalbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.view.ViewComments;
import com.dalbevia.view.ViewDashBoardScreen;
import com.dalbevia.view.ViewLoginScreen;
import com.dalbevia.view.ViewNotificationDialog;
import com.dalbevia.view.ViewSplashScreen;

import feedbackservice.FeedbackService;

/**
 * Push notices and crash reports: the push service's part (delivering an
 * intent to GCMIntentService) and the host's (foreground or background, the default crash handler) are
 * played here; the rest runs through the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Inlined into the JSON built by message() and compared against dialog and notification text,
	 * so it must hold no quote or backslash.
	 */
	private static final String MESSAGE = "New report: Cold soup.";

	/**
	 * Shared by every test and never reset between them, so counts such as deviceLogs grow across
	 * tests and are compared as before-and-after deltas.
	 */
	private static FeedbackService service;
	/** The host's own default handler (the one that ends the process), under the app's. */
	private static final List<Throwable> hostCrashes = Collections.synchronizedList(new ArrayList<Throwable>());

	@BeforeClass
	public static void startService() throws Exception {
		service = FeedbackService.start(Paths.get("src/test/resources/push-data.json"));
		// Installed before any app code runs. The handler runs on the crashing thread, not the
		// test's, which is why hostCrashes is a synchronized list.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> hostCrashes.add(e));
	}

	@AfterClass
	public static void stopService() {
		service.stop();
	}

	/** A new process for the next test: the app's handler goes with this one. */
	@After
	public void endProcess() {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> hostCrashes.add(e));
		// Static fields outlive the application Robolectric rebuilds for each test, so they are
		// reset by hand here.
		GCMIntentService.REPORT_ID = "";
		GCMIntentService.EstablishmentID = "";
		ViewNotificationDialog.fromNotification = false;
	}

	@Test
	public void startRegistersTheDeviceAndTheLoginSendsItsToken() {
		// Launching the splash starts the registration service; that same started intent is taken
		// back from the shadow application and handed to GCMIntentService.
		Activity splash = AppDriver.launch(ViewSplashScreen.class, null);
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		deliver(registration);
		// Runs the tasks queued on the main looper, so that whatever the registration posted is
		// done before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		String regId = registration.getStringExtra("registration_id");
		assertEquals(regId, ConstantsMethod.getFromPref(splash, ConstantsEnum.PREFREGID.toString(), ""));
		assertTrue(received().contains("Your device registred with GCM"));
		// The service takes a wake lock while it handles the intent; isHeld being false shows it
		// was released afterwards.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertNotNull(wakeLock);
		assertFalse(wakeLock.isHeld());

		// With registration done the splash moves on to the login screen; signing in sends the
		// token, which the stub keys by "A|" plus the registration id.
		Activity login = AppDriver.follow(5000);
		assertTrue(login instanceof ViewLoginScreen);
		((TextView) login.findViewById(R.id.loginedtUserName)).setText("anna");
		((TextView) login.findViewById(R.id.loginedtPassWord)).setText("anna123");
		login.findViewById(R.id.loginbutton).performClick();
		assertTrue(AppDriver.follow(15000) instanceof ViewDashBoardScreen);
		assertEquals("anna", service.deviceTokens().get("A|" + regId));
	}

	@Test
	public void messageInFrontOpensItsReportOrTheLogin() {
		// Before any sign-in the dialog's positive button leads to the login screen; after signIn
		// the same message leads to ViewComments instead.
		deliver(message());
		Activity dialog = AppDriver.follow(2000);
		assertTrue(dialog instanceof ViewNotificationDialog);
		assertEquals(MESSAGE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.follow(2000) instanceof ViewLoginScreen);

		assertTrue(AppDriver.signIn("anna", "anna123") instanceof ViewDashBoardScreen);
		deliver(message());
		dialog = AppDriver.follow(2000);
		assertTrue(dialog instanceof ViewNotificationDialog);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Activity report = AppDriver.follow(2000);
		assertTrue(dialog.isFinishing());
		assertTrue(report instanceof ViewComments);
		// The report's details reach the screen asynchronously, so its text is polled for a number
		// from push-data.json.
		assertTrue(AppDriver.waitFor(() -> AppDriver.text(report).contains("0825550123"), 15000));
	}

	@Test
	public void messageInBackgroundNotifiesAndItsTapOpensTheReportOrTheLogin() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Making the app's only running process background importance is what moves the message
		// from the dialog path to the notification path.
		RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		deliver(message());
		// Both deliveries post under notification id 0, so the second replaces the first and the
		// tap read below is the signed-in one.
		Notification notification = shadowOf(notifications).getNotification(0);
		assertEquals("Whatsup", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(MESSAGE, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.ic_launcher, notification.icon);
		assertEquals(ViewLoginScreen.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		AppDriver.signIn("anna", "anna123");
		deliver(message());
		Intent tap = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
		assertEquals(ViewComments.class.getName(), tap.getComponent().getClassName());
		// Launching ViewComments with the saved intent plays the user's tap on the notification.
		Activity report = AppDriver.launch(ViewComments.class, tap);
		assertTrue(AppDriver.waitFor(() -> AppDriver.text(report).contains("0825550123"), 15000));
		// There is no list behind it: back leads to the dashboard.
		report.findViewById(R.id.commentback).performClick();
		assertTrue(AppDriver.follow(2000) instanceof ViewDashBoardScreen);
	}

	@Test
	public void deletedMessagesErrorsAndUnregistrationReachTheApp() {
		// Registers as in the first test so that regId is known for the notificationStatus check
		// at the end.
		AppDriver.launch(ViewSplashScreen.class, null);
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		deliver(registration);
		String regId = registration.getStringExtra("registration_id");
		AppDriver.signIn("anna", "anna123");

		// Each intent plays one push-service event; the app logs a line for each, read back
		// through received().
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
				.putExtra("total_deleted", "3"));
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "ACCOUNT_MISSING"));
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "YOUR_GCM_SENDER_ID"));
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		shadowOf(Looper.getMainLooper()).idle();

		List<String> received = received();
		assertTrue(received.contains("The server deleted 3 pending messages."));
		assertTrue(received.contains("Could not register the device for notifications (error: ACCOUNT_MISSING)."));
		assertTrue(received.contains("Notification service error: SERVICE_NOT_AVAILABLE. Retrying."));
		assertTrue(received.contains("The device is no longer registered for notifications."));
		// After the unregistered event the stub holds "false" as this device's notification
		// status.
		assertEquals("false", service.notificationStatus().get("A|" + regId));
	}

	@Test
	public void crashIsReportedLoggedAndHandedOn() throws Exception {
		// The host's part: a phone, with its IMEI and its storage mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("358240051111110");
		// Before sign-in there is no user to report for: the crash is handed on, once.
		int crashes = hostCrashes.size();
		// join waits for the thread to die, and the handler runs on that thread before it ends, so
		// hostCrashes is final by the time the asserts run.
		RuntimeException early = new IllegalStateException("crash before sign-in");
		Thread thread = new Thread(() -> {
			throw early;
		});
		thread.start();
		thread.join();
		AppDriver.signIn("anna", "anna123");
		assertEquals(crashes + 1, hostCrashes.size());
		assertSame(early, hostCrashes.get(crashes));

		// Taken before the crash because the stub's log is shared with the sign-ins of earlier
		// tests.
		int logs = service.deviceLogs().size();
		RuntimeException crash = new IllegalStateException("crash in PushTest");
		thread = new Thread(() -> {
			throw crash;
		});
		thread.start();
		thread.join();

		assertSame(crash, hostCrashes.get(hostCrashes.size() - 1));
		// Sent before the crash is handed on: the host ends the process there.
		assertEquals(logs + 1, service.deviceLogs().size());
		// The last entry is this crash's; its fields come from the signed-in user and the device
		// id set at the start of the test.
		Map<String, String> log = service.deviceLogs().get(service.deviceLogs().size() - 1);
		assertEquals("anna", log.get("userName"));
		assertEquals("358240051111110", log.get("DeviceId"));
		assertEquals("true", log.get("IsError"));
		assertTrue(log.get("ErrorText").contains("IllegalStateException: crash in PushTest"));
		// The trace is also written to WhatsUpLog.txt under external storage, which is why the
		// storage state was set to mounted first.
		String file = new String(Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), "WhatsUpLog.txt").toPath()), StandardCharsets.UTF_8);
		assertTrue(file.contains("IllegalStateException: crash in PushTest"));
	}

	/** The push service's part: hands an intent to the app's GCMIntentService, as the host runs it. */
	private static void deliver(Intent intent) {
		// Gives the intent the component the host would have set when routing it to the service.
		intent.setClassName(RuntimeEnvironment.getApplication(), GCMIntentService.class.getName());
		// onHandleIntent runs on the calling thread, so handling is done when deliver returns;
		// only work posted to the main looper still needs an idle.
		Robolectric.buildService(GCMIntentService.class, intent).create().get().onHandleIntent(intent);
	}

	private static Intent message() {
		// The message extra is a JSON object carrying report id 5001, the text and establishment
		// id 101.
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message",
				"{\"ReportId\":\"5001\",\"Message\":\"" + MESSAGE + "\",\"EstablishmentId\":\"101\"}");
	}

	/** What WhatsUpApplication's receiver took in (it logs each message). */
	private static List<String> received() {
		// Only "log_tag" lines starting "New Message1 " count, with the prefix cut off; "New
		// Message1 The server deleted 3 pending messages." yields "The server deleted 3 pending
		// messages.".
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("log_tag"))
			if (item.msg.startsWith("New Message1 "))
				messages.add(item.msg.substring("New Message1 ".length()));
		return messages;
	}
}
