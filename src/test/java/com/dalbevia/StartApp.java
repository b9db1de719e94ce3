/*
 * Runs the start flow as a single JUnit test so that Robolectric can host the app, and main runs
 * that test directly. The test keeps the service up for the whole run and prints each screen
 * AppDriver reports until follow returns null. It then signs in if asked, and print shows each
 * screen and any open dialogs.
 */
package com.dalbevia;

import android.app.Activity;
import android.app.Dialog;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.internal.TextListener;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.dalbevia.view.ViewLoginScreen;
import com.dalbevia.view.ViewSplashScreen;

import feedbackservice.FeedbackService;

/**
 * Starts the app as its host does: the replacement web service from stubs/ on 127.0.0.1, then the
 * launcher activity under Robolectric with the real Application class; prints the screen it reaches.
 * With -Dsignin=user:password it then signs in on the login screen and prints the screen that opens.
 * Not a test: run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		JUnitCore core = new JUnitCore();
		core.addListener(new TextListener(System.out));
		// Exit status is 0 only when the test passed, so a failure reaches whoever ran the start
		// command.
		System.exit(core.run(StartApp.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		FeedbackService service = FeedbackService.start(Paths.get(System.getProperty("feedback.data", "stubs/feedback-data.json")));
		try {
			Activity screen = AppDriver.launch(ViewSplashScreen.class, null);
			print(screen);
			Activity next;
			while ((next = AppDriver.follow(10000)) != null) {
				screen = next;
				print(screen);
			}
			String signIn = System.getProperty("signin", "");
			if (screen instanceof ViewLoginScreen && signIn.contains(":")) {
				// Splits at the first colon, so "anna:a:b" signs in user anna with password "a:b".
				screen = AppDriver.signIn(signIn.substring(0, signIn.indexOf(':')), signIn.substring(signIn.indexOf(':') + 1));
				if (screen != null)
					print(screen);
			}
		} finally {
			// Kept in finally so the service stops even when launch, follow or sign-in throws.
			service.stop();
		}
	}

	private static void print(Activity screen) {
		AppDriver.waitFor(() -> false, 2000);
		System.out.println("== " + screen.getClass().getSimpleName());
		System.out.print(AppDriver.text(screen));
		// The isShowing check skips dialogs that were shown earlier and have since closed.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing())
				System.out.print("-- dialog:\n" + AppDriver.text(dialog.getWindow().getDecorView()));
	}
}
