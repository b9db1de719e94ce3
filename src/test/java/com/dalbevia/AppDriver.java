/*
 * Test helpers that act as both the user and the Android host under Robolectric. launch builds an
 * activity and runs it to the front. waitFor pumps the paused main looper while real worker
 * threads keep running. follow takes each startActivity request the app makes and launches that
 * activity. signIn chains these into one login, and the text helpers read what is on screen by
 * walking the view tree. No state is kept here: everything is read from Robolectric's shadows of
 * the application and its dialogs.
 */
package com.dalbevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app under Robolectric as its host would: starts activities, lets threads and handlers run. */
public final class AppDriver {

	private AppDriver() {
	}

	/** Starts an activity of the app and runs its lifecycle to the front. */
	public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
		// A null intent is replaced by a new one for the class. A given intent keeps its extras
		// and is only pointed at the class, so an intent the app built can be replayed as it is.
		if (intent == null)
			intent = new Intent(RuntimeEnvironment.getApplication(), activity);
		else
			intent.setClass(RuntimeEnvironment.getApplication(), activity);
		// setup runs create, start, postCreate, resume and visible, so the activity's onResume has
		// already run when this returns.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Runs the main looper and the worker threads until the condition holds or the time is up. */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// Each pass moves the looper's clock on by 100 ms, so delayed posts such as a splash
			// delay come due even though little real time passes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean())
				return true;
			// The condition is tested before the deadline, so a timeout of 0 still gets one idle
			// pass and one check before returning false.
			if (System.currentTimeMillis() > end)
				return false;
			try {
				// The looper does not drive worker threads, so this short real sleep is what lets
				// them make progress.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** The next activity the app asked to start, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for the app to start an activity of its own, then starts it as the host does. */
	@SuppressWarnings("unchecked")
	public static Activity follow(long timeoutMs) {
		Intent[] next = new Intent[1];
		// The lambda keeps the intent it receives, because nextStarted removes it from the queue
		// and a second call would return the next intent or null.
		if (!waitFor(() -> (next[0] = nextStarted()) != null, timeoutMs))
			return null;
		try {
			// The class is loaded by the name in the intent's component; a name that cannot be
			// loaded becomes an IllegalStateException.
			return launch((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Signs in as a user would: the login screen, user name and password typed, login pressed;
	 * returns the dashboard that the app opens.
	 */
	public static Activity signIn(String userName, String password) {
		Activity login = launch(com.dalbevia.view.ViewLoginScreen.class, null);
		type(login, R.id.loginedtUserName, userName);
		type(login, R.id.loginedtPassWord, password);
		login.findViewById(R.id.loginbutton).performClick();
		// Waits up to 15 s for the intent the login sends and returns null if none arrives.
		return follow(15000);
	}

	/** Types a value into the field with that id, as the user would. */
	public static void type(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	/** The text of the TextView with that id under a view, in an activity or in a dialog. */
	public static String text(View view, int id) {
		// A missing id causes a NullPointerException, and an id that names a view which is not a
		// TextView causes a ClassCastException.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String text(Dialog dialog, int id) {
		return text(dialog.getWindow().getDecorView(), id);
	}

	/** The text of every visible TextView (buttons and fields included) under a view. */
	public static String text(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	public static String text(Activity activity) {
		return text(activity.getWindow().getDecorView());
	}

	/** The visible text of the dialog shown last, or "" when none shows. */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog that was shown and then dismissed is still the latest one, so it also has to be
		// checked as showing.
		if (dialog == null || !dialog.isShowing())
			return "";
		return text(dialog.getWindow().getDecorView());
	}

	private static void collect(View view, StringBuilder sb) {
		// A hidden or gone group is skipped together with all its children, even children that are
		// themselves marked visible.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			// Each non-empty text is followed by a newline, so two views reading "OK" and "Cancel"
			// give "OK\nCancel\n".
			if (t != null && t.length() > 0)
				sb.append(t).append('\n');
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), sb);
	}
}
