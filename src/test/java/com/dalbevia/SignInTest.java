/*
 * Covers start-up and sign-in under Robolectric, against a FeedbackService stub started once for
 * the class from signin-data.json. Tests launch screens through AppDriver, type into fields,
 * click, and check what follows: the next activity, the stored preferences and WhatsUpApplication
 * fields, and what the stub recorded (calls, device tokens, mails and contact messages).
 * alertAfter is the common check for user messages: it clicks and waits for a new, showing
 * AlertDialog that is not a progress dialog. requestsThatFailOnTheNetworkSaySo stops the stub and
 * restarts it in a finally block, so later tests still find a service.
 */
package com.dalbevia;

import static com.dalbevia.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.dalbevia.abstractclass.MainFooter;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.controller.ControllerForgotDialog;
import com.dalbevia.view.ViewContactUs;
import com.dalbevia.view.ViewDashBoardScreen;
import com.dalbevia.view.ViewLoginScreen;
import com.dalbevia.view.ViewSplashScreen;

import feedbackservice.FeedbackService;

/** Start and sign-in: splash, login, the login screen's links, forgot password, contact us. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * Not final: startService assigns it again when the network-failure test restarts the stub.
	 */
	private static FeedbackService service;

	@BeforeClass
	public static void startService() throws Exception {
		service = FeedbackService.start(Paths.get("src/test/resources/signin-data.json"));
	}

	@AfterClass
	public static void stopService() {
		service.stop();
	}

	@Test
	public void startOpensLoginAndAStoredSignInOpensTheDashboard() {
		AppDriver.launch(ViewSplashScreen.class, null);
		Activity login = AppDriver.follow(5000);
		assertTrue(login instanceof ViewLoginScreen);
		// The splash registered the device on the way, so a registration id is already stored.
		String regId = ConstantsMethod.getFromPref(login, ConstantsEnum.PREFREGID.toString(), "");
		assertFalse(regId.isEmpty());

		type(login, R.id.loginedtUserName, "anna");
		type(login, R.id.loginedtPassWord, "anna123");
		login.findViewById(R.id.loginbutton).performClick();
		assertTrue(AppDriver.follow(15000) instanceof ViewDashBoardScreen);
		// The stub keys the sent token by "A|" plus the registration id.
		assertEquals("anna", service.deviceTokens().get("A|" + regId));

		// The app starts again with the sign-in stored: no login screen this time.
		AppDriver.launch(ViewSplashScreen.class, null);
		assertTrue(AppDriver.follow(5000) instanceof ViewDashBoardScreen);

		// A stored sign-in that no longer reads back opens the login screen.
		SharedPreferences pref = login.getSharedPreferences(ConstantsEnum.APPNAME.toString(), 0);
		String stored = pref.getString(ConstantsEnum.LOGINPREF.toString(), "");
		// Keeps only the first 40 characters; substring also fails the test if fewer than 40 were
		// stored.
		pref.edit().putString(ConstantsEnum.LOGINPREF.toString(), stored.substring(0, 40)).commit();
		AppDriver.launch(ViewSplashScreen.class, null);
		assertTrue(AppDriver.follow(5000) instanceof ViewLoginScreen);
	}

	@Test
	public void loginStoresTheAccountAndOpensTheDashboard() {
		Activity dashboard = AppDriver.signIn("anna", "anna123");

		assertTrue(dashboard instanceof ViewDashBoardScreen);
		WhatsUpApplication app = (WhatsUpApplication) RuntimeEnvironment.getApplication();
		assertEquals("anna", app.getUserName());
		// The password is held as ConstantsMethod.encrypt of the typed text, so the same function
		// builds the expected value.
		assertEquals(ConstantsMethod.encrypt("anna123"), app.getPassword());
		assertEquals("Anna Smith", app.getName());
		assertEquals("anna@bistro.example", app.getEmailAddress());
		assertEquals("0821234567", app.getMobileNo());
		assertEquals("false", app.getIsChainManager());
		assertEquals(1, app.getLstEstablishment().size());
		assertNotNull(MainFooter.logoBitmap);
	}

	@Test
	public void wrongPasswordAndEmptyFieldsShowTheirMessages() {
		Activity login = AppDriver.launch(ViewLoginScreen.class, null);
		View button = login.findViewById(R.id.loginbutton);

		type(login, R.id.loginedtUserName, "anna");
		type(login, R.id.loginedtPassWord, "wrong");
		// Username is checked before password: with both empty only "Please enter Username." would
		// show, so each field is emptied in turn.
		assertTrue(alertAfter(button).contains("Invalid Username or Password."));

		type(login, R.id.loginedtPassWord, "");
		assertTrue(alertAfter(button).contains("Please enter Password."));

		type(login, R.id.loginedtUserName, "");
		type(login, R.id.loginedtPassWord, "anna123");
		assertTrue(alertAfter(button).contains("Please enter Username."));

		// After three refusals no activity was started and no user was stored on the application.
		assertNull(AppDriver.nextStarted());
		assertNull(((WhatsUpApplication) login.getApplication()).getUserName());
	}

	@Test
	public void demoAccountUsesTheDemoService() {
		Activity login = AppDriver.launch(ViewLoginScreen.class, null);
		// The screen's own About-Us fetch goes out first, to the real service.
		assertTrue(AppDriver.waitFor(() -> service.calls().contains(FeedbackService.PORT + " GetAboutUsJson"), 5000));
		// Counted after the About-Us fetch, so only calls caused by the login are checked.
		int before = service.calls().size();

		type(login, R.id.loginedtUserName, "demo");
		type(login, R.id.loginedtPassWord, "demo");
		login.findViewById(R.id.loginbutton).performClick();
		assertTrue(AppDriver.follow(15000) instanceof ViewDashBoardScreen);
		// Waits for at least one call after the login, which the size check below requires.
		AppDriver.waitFor(() -> service.calls().size() > before + 1, 5000);

		List<String> calls = service.calls().subList(before, service.calls().size());
		assertEquals(FeedbackService.DEMO_PORT + " LoginUserJson", calls.get(0));
		assertTrue(calls.size() > 1);
		for (String call : calls)
			assertTrue(call, call.startsWith(FeedbackService.DEMO_PORT + " "));
	}

	@Test
	public void loginLinksOpenTheAddressesTheServiceGives() {
		Activity login = AppDriver.launch(ViewLoginScreen.class, null);
		SharedPreferences pref = login.getSharedPreferences(ConstantsEnum.APPNAME.toString(), 0);
		// The link addresses arrive asynchronously and are saved in preferences; the buttons are
		// clicked only once PREFERENCELINK is there.
		assertTrue(AppDriver.waitFor(() -> pref.getString(ConstantsEnum.PREFERENCELINK.toString(), null) != null, 6000));
		assertEquals("<p>About Whats Up</p>", pref.getString(ConstantsEnum.PREFERENCEABOUT.toString(), null));

		assertOpens(login, R.id.loginvideobtn, "http://feedback.example/video/demo");
		assertOpens(login, R.id.signupbutton, "http://feedback.example/signup");
		assertOpens(login, R.id.txttermsandconditions, "http://feedback.example/terms");
	}

	@Test
	public void forgotPasswordMailsANewPassword() {
		Dialog forgot = openForgotDialog();
		typeAddress(forgot, "ben@bistro.example");

		// Success shows the alert, closes the dialog and makes the stub record one mail to the
		// typed address.
		assertTrue(alertAfter(forgot.findViewById(R.id.forgetedtok)).contains(
				"Your Password has been changed successfully upon your request. Please refer to your Email for the new Password."));
		assertFalse(forgot.isShowing());
		assertEquals(1, service.mails().size());
		assertTrue(service.mails().get(0).startsWith("To: ben@bistro.example"));
	}

	@Test
	public void forgotPasswordRejectsMalformedAndUnknownAddresses() {
		Dialog forgot = openForgotDialog();
		View ok = forgot.findViewById(R.id.forgetedtok);

		// Checks run in order: empty, then malformed, then an address the stub does not know; the
		// dialog stays open throughout.
		assertTrue(alertAfter(ok).contains("Please enter Email address."));
		typeAddress(forgot, "ben@");
		assertTrue(alertAfter(ok).contains("Please enter valid Email address."));
		typeAddress(forgot, "nobody@bistro.example");
		assertTrue(alertAfter(ok).contains("This e-mail address is not registered."));
		assertTrue(forgot.isShowing());
	}

	@Test
	public void contactUsFromLoginSendsTheMessage() {
		Activity contact = openContactUs();
		int received = service.contactMessages().size();
		type(contact, R.id.edtname, "Lena Park");
		type(contact, R.id.edtphone, "0825550100");
		type(contact, R.id.edtemail, "lena@example.com");
		type(contact, R.id.edtcomment, "Please call me about a trial.");

		assertTrue(alertAfter(contact.findViewById(R.id.contactbtnsubmit))
				.contains("Thank you for your message. We'll get back to you soon."));
		// Compared as a delta because contact messages from other tests remain in the shared stub.
		assertEquals(received + 1, service.contactMessages().size());
		assertEquals("Lena Park", service.contactMessages().get(received).get("customerName"));
		assertEquals("Please call me about a trial.", service.contactMessages().get(received).get("comment"));

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.waitFor(contact::isFinishing, 2000));
	}

	@Test
	public void contactUsChecksTheFormBeforeSending() {
		Activity contact = openContactUs();
		View submit = contact.findViewById(R.id.contactbtnsubmit);
		int received = service.contactMessages().size();
		assertEquals("", ((TextView) contact.findViewById(R.id.edtname)).getText().toString());

		assertTrue(alertAfter(submit).contains("Please enter Name."));
		type(contact, R.id.edtname, "Lena Park");
		type(contact, R.id.edtphone, "0825550100");
		type(contact, R.id.edtemail, "lena@example.com");
		assertTrue(alertAfter(submit).contains("Please enter Comments."));
		type(contact, R.id.edtcomment, "Hello");
		type(contact, R.id.edtemail, "lena.example.com");
		assertTrue(alertAfter(submit).contains("Please enter valid Email address."));

		// None of the three refused submissions reached the stub, and the screen stays open.
		assertEquals(received, service.contactMessages().size());
		assertFalse(contact.isFinishing());
	}

	@Test
	public void requestsThatFailOnTheNetworkSaySo() throws Exception {
		Dialog forgot = openForgotDialog();
		typeAddress(forgot, "ben@bistro.example");
		Activity contact = openContactUs();
		type(contact, R.id.edtname, "Lena Park");
		type(contact, R.id.edtphone, "0825550100");
		type(contact, R.id.edtemail, "lena@example.com");
		type(contact, R.id.edtcomment, "Hello");
		// Stopped after both forms are filled, so only the submit requests meet the dead service.
		service.stop();
		try {
			assertTrue(alertAfter(forgot.findViewById(R.id.forgetedtok)).contains("Network busy. Please try again."));
			assertTrue(forgot.isShowing());
			assertTrue(alertAfter(contact.findViewById(R.id.contactbtnsubmit)).contains("Network busy. Please try again."));
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertFalse(contact.isFinishing());
		} finally {
			// Restarts the stub even when an assert fails, so the following tests still have a
			// service.
			startService();
		}
	}

	private static Dialog openForgotDialog() {
		Activity login = AppDriver.launch(ViewLoginScreen.class, null);
		login.findViewById(R.id.logintxtforgot).performClick();
		Dialog forgot = ShadowDialog.getLatestDialog();
		// The forgot link opens a dialog on the login screen, not a new activity.
		assertTrue(forgot instanceof ControllerForgotDialog);
		return forgot;
	}

	private static Activity openContactUs() {
		Activity login = AppDriver.launch(ViewLoginScreen.class, null);
		login.findViewById(R.id.logintxtcontact).performClick();
		Activity contact = AppDriver.follow(5000);
		assertTrue(contact instanceof ViewContactUs);
		return contact;
	}

	private static void assertOpens(Activity login, int button, String link) {
		login.findViewById(button).performClick();
		Intent intent = AppDriver.nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(link, intent.getDataString());
	}

	private static void typeAddress(Dialog forgot, String text) {
		((TextView) forgot.findViewById(R.id.forgetedttext)).setText(text);
	}

	/** Clicks the button and returns the text of the alert the app then shows. */
	private static String alertAfter(View button) {
		// Taken before the click so that an alert already showing from an earlier click is not
		// mistaken for the new one.
		Dialog before = ShadowDialog.getLatestDialog();
		button.performClick();
		// A one-slot array lets the lambda store the dialog it found, since captured locals must
		// be effectively final.
		Dialog[] alert = new Dialog[1];
		assertTrue(AppDriver.waitFor(() -> {
			alert[0] = ShadowDialog.getLatestDialog();
			// ProgressDialog extends AlertDialog and shows while the request runs, so it is
			// excluded to wait for the answer's alert.
			return alert[0] != before && alert[0] instanceof AlertDialog && !(alert[0] instanceof ProgressDialog)
					&& alert[0].isShowing();
		}, 15000));
		return AppDriver.dialogText();
	}
}
