package com.dalbevia;

import android.app.Activity;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.internal.TextListener;
import org.robolectric.RobolectricTestRunner;

import com.dalbevia.view.ViewSplashScreen;

import feedbackservice.FeedbackService;

/**
 * Starts the app as its host does: the replacement web service from stubs/ on 127.0.0.1, then the
 * launcher activity under Robolectric with the real Application class; prints the screen it reaches.
 * Not a test: run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		JUnitCore core = new JUnitCore();
		core.addListener(new TextListener(System.out));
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
		} finally {
			service.stop();
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		System.out.print(AppDriver.text(screen));
		String dialog = AppDriver.dialogText();
		if (!dialog.isEmpty())
			System.out.print("-- dialog:\n" + dialog);
	}
}
