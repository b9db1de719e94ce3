/*
 * Tests the dashboard end to end against a FeedbackService started from a JSON data file. Each
 * test signs in through the real login screen, waits for the summary line, and then acts as a user
 * would on the dashboard, its settings popup, and the screens and dialogs those open. All tests
 * share one service. Some tests stop it to make network calls fail and start it again in finally,
 * so later tests still find it running. Results are read back from the app's shared preferences
 * and from what the service reports it received.
 */
package com.dalbevia;

import static com.dalbevia.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.controller.ControllerChangePWD;
import com.dalbevia.controller.ControllerDashBoard;
import com.dalbevia.controller.ControllerLoginDialog;
import com.dalbevia.view.ViewLoginScreen;
import com.dalbevia.view.ViewNotificationSettings;
import com.dalbevia.view.ViewSplashScreen;

import feedbackservice.FeedbackService;

/** The dashboard, its summary and what its settings popup opens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/**
	 * Shared by the whole class. startService replaces this field, so after a restart it refers to
	 * the new instance.
	 */
	private static FeedbackService service;

	@BeforeClass
	public static void startService() throws Exception {
		service = FeedbackService.start(Paths.get("src/test/resources/dashboard-data.json"));
	}

	@AfterClass
	public static void stopService() {
		service.stop();
	}

	@Test
	public void summaryShowsTodaysCounts() {
		Activity dashboard = AppDriver.signIn("anna", "anna123");
		// Formats the current clock as a two-digit month, a two-digit day and a four-digit year,
		// the form in which the summary line names today.
		String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
		assertTrue(AppDriver.waitFor(
				() -> AppDriver.text(dashboard).contains("Reports Submitted for " + today + " = 4"), 10000));
		// The summary dialog is taken from all dialogs shown so far; the first one of that type is
		// used.
		Dialog summary = shown(ControllerLoginDialog.class);
		// The dialog's values are filled in after it appears, so the total is waited for. The
		// counts then read as two digits, with 2 shown as 02 and 1 as 01.
		assertTrue(AppDriver.waitFor(() -> text(summary, R.id.CustomTextViewtotal).equals("Total Reports - 4"), 10000));
		assertEquals("02", text(summary, R.id.txtposvalue));
		assertEquals("01", text(summary, R.id.txtnagvalue));
		summary.findViewById(R.id.loginbtndone).performClick();
		assertFalse(summary.isShowing());
	}

	@Test
	public void settingsPopupRows() {
		// Row 0 only opens the popup without tapping anything.
		settings(dashboard("anna", "anna123"), 0);
		// Rows are collected in view-tree order, so this string checks both which rows show and
		// their order.
		assertEquals("About Us\nProfile\nChange Password\nNotification Settings\nLog Out\n", popupText());
		// A chain manager gets the small popup, without the profile.
		settings(dashboard("mike", "mike123"), 0);
		assertEquals("About Us\nChange Password\nNotification Settings\nLog Out\n", popupText());
	}

	@Test
	public void changePasswordChecks() throws Exception {
		settings(dashboard("anna", "anna123"), R.id.txtchangepwd);
		Dialog dialog = shown(ControllerChangePWD.class);
		// The same dialog is reused for all four tries. Each failure returns an alert message and
		// leaves the dialog open for the next try.
		assertEquals("Please enter current password.", changePassword(dialog, "", "anna456", "anna456"));
		assertEquals(ConstantsEnum.NOTEQUAL.toString(), changePassword(dialog, "anna123", "anna456", "anna789"));
		assertEquals("Please enter valid Current Password.", changePassword(dialog, "wrong1", "anna456", "anna456"));
		// With the service stopped the call fails on the network, and the app shows its busy
		// message instead of a result.
		service.stop();
		try {
			assertEquals("Network busy. Please try again.", changePassword(dialog, "anna123", "anna456", "anna456"));
		} finally {
			// Started again in finally, so the other tests still find a service even if an assert
			// above failed.
			startService();
		}
		// None of the four failures closed the dialog.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void fetchesThatFailOnTheNetworkSaySo() throws Exception {
		Activity dashboard = dashboard("anna", "anna123");
		service.stop();
		try {
			// No profile stored yet: the profile screen fetches it.
			assertFalse(prefs().contains("GETProfile"));
			settings(dashboard, R.id.txtProfile);
			// Moves on to the profile screen that the row opened; that screen makes the failing
			// fetch.
			AppDriver.follow(5000);
			assertTrue(AppDriver.waitFor(() -> AppDriver.dialogText().contains("Network busy. Please try again."), 10000));
			// The busy alert is dismissed so that the next dialogText check can only match a new
			// alert, not this one.
			press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);

			// The app starts again with the sign-in stored: the summary fails and its progress closes.
			AppDriver.launch(ViewSplashScreen.class, null);
			// The splash hands on to the next screen after its delay, which follow brings due by
			// idling the looper.
			AppDriver.follow(5000);
			// Passes only when the busy message shows and no progress dialog is still open.
			assertTrue(AppDriver.waitFor(() -> AppDriver.dialogText().contains("Network busy. Please try again.")
					&& ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()),
					10000));
		} finally {
			startService();
		}
	}

	@Test
	public void changedPasswordAloneSignsIn() {
		// Uses a separate user because this test changes the password on the service, and the
		// other tests sign in as anna with her original password.
		settings(dashboard("ben", "ben123"), R.id.txtchangepwd);
		Dialog dialog = shown(ControllerChangePWD.class);
		assertEquals("Password changed successfully.", changePassword(dialog, "ben123", "ben456", "ben456"));
		assertFalse(dialog.isShowing());
		// The new password is stored in the same encrypted form that ConstantsMethod.encrypt
		// produces for it.
		assertEquals(ConstantsMethod.encrypt("ben456"), prefs().getString("PassWord", null));

		// A fresh login screen with the old password must now be refused.
		Activity login = AppDriver.launch(ViewLoginScreen.class, null);
		((TextView) login.findViewById(R.id.loginedtUserName)).setText("ben");
		((TextView) login.findViewById(R.id.loginedtPassWord)).setText("ben123");
		login.findViewById(R.id.loginbutton).performClick();
		assertTrue(AppDriver.waitFor(() -> AppDriver.dialogText().contains("Invalid Username or Password."), 10000));
		// The new password signs in and reaches the dashboard.
		assertNotNull(AppDriver.signIn("ben", "ben456"));
	}

	@Test
	public void logOutClearsSignIn() {
		Activity dashboard = dashboard("anna", "anna123");
		settings(dashboard, R.id.txtlogout);
		// Logging out finishes the dashboard at once, with no confirmation step.
		assertTrue(dashboard.isFinishing());
		// The name and password are set to empty strings rather than removed, while the stored
		// login answer is removed completely.
		assertEquals("", prefs().getString("UserName", null));
		assertEquals("", prefs().getString("PassWord", null));
		assertFalse(prefs().contains("loginpref"));
		// Signed in from the login screen: that screen is held and comes back to the front.
		assertFalse(ControllerDashBoard.viewLoginScreen.isFinishing());
	}

	@Test
	public void aboutUsShowsStoredHtml() {
		Activity dashboard = dashboard("anna", "anna123");
		// The dashboard fetches and stores the about-us HTML in the background; the row is tapped
		// only once the HTML is stored.
		assertTrue(AppDriver.waitFor(() -> prefs().contains("ABOUTUS"), 10000));
		settings(dashboard, R.id.txtAboutUs);
		WebView page = (WebView) AppDriver.follow(5000).findViewById(R.id.abouttxtpara);
		// The page may load after a post, so the test waits until loadDataWithBaseURL has been
		// called.
		assertTrue(AppDriver.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000));
		// The stored HTML reaches the web view exactly as it was stored.
		assertEquals("<h3>About Whats Up</h3><p>Feedback turned into insight.</p>",
				shadowOf(page).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void notificationsOffAndOn() {
		settings(dashboard("anna", "anna123"), R.id.txtSettings);
		Activity screen = AppDriver.follow(5000);
		TextView message = (TextView) screen.findViewById(R.id.notificatoin_txtOnoffMessage);
		assertEquals("You will receive notification messages.", message.getText().toString());
		// While notifications are on, the message is shown in the bluetext colour.
		assertEquals(screen.getResources().getColor(R.color.bluetext), message.getCurrentTextColor());

		screen.findViewById(R.id.notificatoin_on_btn).performClick();
		assertEquals("Notification status changed successfully.", alertMessage());
		// Tapping the on button turns notifications off, and the service records "false" under the
		// key "A|".
		assertEquals("false", service.notificationStatus().get("A|"));

		// Opened again, the screen follows the stored state.
		screen = AppDriver.launch(ViewNotificationSettings.class, null);
		message = (TextView) screen.findViewById(R.id.notificatoin_txtOnoffMessage);
		assertEquals("You will NOT receive notification messages.", message.getText().toString());
		assertEquals(Color.RED, message.getCurrentTextColor());
		// While notifications are off, the on button is gone and the message turns red.
		assertEquals(View.GONE, screen.findViewById(R.id.notificatoin_on_btn).getVisibility());

		screen.findViewById(R.id.notificatoin_off_btn).performClick();
		assertEquals("Notification status changed successfully.", alertMessage());
		assertEquals("true", service.notificationStatus().get("A|"));
		// Turning notifications back on updates the message of the same screen in place.
		assertEquals("You will receive notification messages.", message.getText().toString());
	}

	@Test
	public void profileEditSentForApproval() {
		settings(dashboard("anna", "anna123"), R.id.txtProfile);
		Activity profile = AppDriver.follow(5000);
		// The profile is filled in after its fetch completes, so the test waits for the geo line.
		assertTrue(AppDriver.waitFor(() -> text(profile, R.id.proftxtgeo).equals("Cape Town, Gardens"), 10000));
		assertEquals("Bistro Central", text(profile, R.id.proftxtrestaurant));
		assertEquals("BISTRO", text(profile, R.id.proftxtcustomer));
		assertNotNull(((ImageView) profile.findViewById(R.id.imglogo)).getDrawable());

		profile.findViewById(R.id.profileedit).performClick();
		((TextView) profile.findViewById(R.id.edtgeo)).setText("Cape Town, Sea Point");
		profile.findViewById(R.id.profiledone).performClick();
		assertEquals("Your request to update profile details has been sent. Please note that your changes will not"
				+ " reflect until it is approved by admin.", alertMessage());
		// The new value shows straight away, and the screen returns to view mode with the edit
		// button visible again.
		assertEquals("Cape Town, Sea Point", text(profile, R.id.proftxtgeo));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.profileedit).getVisibility());

		// The service took it: the next dashboard hears the profile changed and stores it again.
		String cached = prefs().getString("GETProfile", null);
		Activity dashboard = dashboard("anna", "anna123");
		// A missing key returns the old copy and so counts as unchanged; the wait passes only once
		// a different profile has been stored.
		assertTrue(AppDriver.waitFor(() -> !cached.equals(prefs().getString("GETProfile", cached)), 10000));
		settings(dashboard, R.id.txtProfile);
		Activity again = AppDriver.follow(5000);
		assertTrue(AppDriver.waitFor(() -> text(again, R.id.proftxtgeo).equals("Cape Town, Sea Point"), 5000));
	}

	@Test
	public void backAsksBeforeLeaving() {
		Activity dashboard = dashboard("anna", "anna123");
		// Back is sent straight to the dashboard, which asks for confirmation before leaving.
		dashboard.onBackPressed();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		// The expected text comes from the app's own string resource, so it is not written out in
		// the test.
		assertEquals(dashboard.getString(R.string.EXIT_FROM_APP), shadowOf(alert).getMessage().toString());
		// Answering no keeps the dashboard open.
		press(alert, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dashboard.isFinishing());

		dashboard.onBackPressed();
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(dashboard.isFinishing());
		// Answering yes also finishes the login screen the dashboard holds, so the whole app
		// closes.
		assertTrue(ControllerDashBoard.viewLoginScreen.isFinishing());
	}

	/** Signs in and waits for the dashboard's summary line. */
	private static Activity dashboard(String userName, String password) {
		Activity dashboard = AppDriver.signIn(userName, password);
		// Only the prefix of the summary line is required, so any count passes here.
		assertTrue(AppDriver.waitFor(() -> AppDriver.text(dashboard).contains("Reports Submitted for "), 10000));
		return dashboard;
	}

	/** Opens the settings popup and taps the given row (0: none). */
	private static void settings(Activity dashboard, int row) {
		dashboard.findViewById(R.id.dashboardbtnSetting).performClick();
		// 0 is never a valid resource id, so it can safely mean "no row".
		if (row != 0)
			popup().getContentView().findViewById(row).performClick();
	}

	private static PopupWindow popup() {
		// Returns the last popup the application showed, which right after the tap is the settings
		// popup.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String popupText() {
		assertTrue(popup().isShowing());
		return AppDriver.text(popup().getContentView());
	}

	/** Fills the change-password dialog, presses OK and returns the message the app shows. */
	private static String changePassword(Dialog dialog, String current, String password, String confirm) {
		((TextView) dialog.findViewById(R.id.changeedtold)).setText(current);
		((TextView) dialog.findViewById(R.id.changeedtpwd)).setText(password);
		((TextView) dialog.findViewById(R.id.changeedtnewpwd)).setText(confirm);
		// The result is the message of the alert that follows OK; that alert has already been
		// dismissed when this returns.
		dialog.findViewById(R.id.btnok).performClick();
		return alertMessage();
	}

	/** Waits for the app's next message alert, returns its text and presses its OK. */
	private static String alertMessage() {
		// The dialog showing before the wait is remembered, so an alert left over from an earlier
		// step is not mistaken for the new one.
		Dialog shownBefore = ShadowDialog.getLatestDialog();
		assertTrue(AppDriver.waitFor(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			// ProgressDialog is a subclass of AlertDialog, so it has to be excluded by hand;
			// otherwise a progress spinner shown during the call would be read as the message.
			return latest != shownBefore && latest instanceof AlertDialog && !(latest instanceof ProgressDialog)
					&& latest.isShowing();
		}, 10000));
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		String message = shadowOf(alert).getMessage().toString();
		press(alert, AlertDialog.BUTTON_POSITIVE);
		return message;
	}

	/** Presses an alert's button and lets the app handle it. */
	private static void press(AlertDialog alert, int button) {
		alert.getButton(button).performClick();
		// Idling runs the work the click posted, such as the dialog's dismissal and anything the
		// app's listener queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Dialog shown(Class<? extends Dialog> type) {
		// The first dialog of the type is returned whether or not it is still showing.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (type.isInstance(dialog))
				return dialog;
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	private static SharedPreferences prefs() {
		// The app keeps its preferences under the name ConstantsEnum.APPNAME; mode 0 is
		// MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences(ConstantsEnum.APPNAME.toString(), 0);
	}
}
