package com.dalbevia.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalbevia.GCMIntentService;
import com.dalbevia.R;
import com.dalbevia.view.ViewComments;
import com.dalbevia.view.ViewLoginScreen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens: number and date formats, preferences, validation, alerts
 * and device details. Dates use Locale.US, since the server's date strings are English.
 */
public class ConstantsMethod {

	public static final String format_0 = "0";
	public static final String format_00 = "00";
	public static final String format_00_00 = "0.00";

	private static final String DISPLAY_MESSAGE_ACTION = "com.kcspl.whatsup.DISPLAY_MESSAGE";
	private static final String HELVETICA_NEUE_STRING = "Helvetica_.ttf";
	private static final String HELVETICA_NEUE_BOLD_STRING = "helveticabold.ttf";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/* ---------------------------- numbers ---------------------------- */

	/**
	 * Formats value, read as a number, with the pattern format. A value that is not a number, the
	 * text "null" included, comes back unchanged.
	 */
	public static String integerFormat(String format, String value) {
		try {
			return new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.US))
					.format(Double.parseDouble(value));
		} catch (RuntimeException e) {
			return value;
		}
	}

	public static String integerFormatDouble(String format, String value) {
		return integerFormat(format, value);
	}

	public static double RoundTo2Decimals(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/** Grouped thousands and at most two decimals: 259200 is "259,200", 540.5 is "540.5". */
	public static String getRuppesDisplayFormat(double value) {
		return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}

	/** The currency sign of the default locale, or "$" when the locale names no country. */
	public static String getDefaultCurrencySign() {
		try {
			return Currency.getInstance(Locale.getDefault()).getSymbol();
		} catch (IllegalArgumentException e) {
			return "$";
		}
	}

	/* ----------------------------- dates ----------------------------- */

	/** Reads date with inPattern and writes it with outPattern. A null date is unparseable. */
	public static String converDateFormate(String inPattern, String outPattern, String date)
			throws ParseException {
		if (date == null) {
			throw new ParseException("No date to convert", 0);
		}
		Date parsed = new SimpleDateFormat(inPattern, Locale.US).parse(date);
		return new SimpleDateFormat(outPattern, Locale.US).format(parsed);
	}

	/**
	 * Moves date by amount units of the java.util.Calendar field calendarField and returns it in
	 * the same pattern.
	 */
	public static String addDate(String date, String pattern, int calendarField, int amount)
			throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(format.parse(date));
		calendar.add(calendarField, amount);
		return format.format(calendar.getTime());
	}

	/**
	 * Whole days from date to today, times of day ignored: positive when date lies before today,
	 * 0 for today or an unparseable date.
	 */
	public static int compareDate(String date, String pattern) {
		try {
			Calendar day = Calendar.getInstance();
			day.setTime(new SimpleDateFormat(pattern, Locale.US).parse(date));
			return (int) Math.round((startOfDay(Calendar.getInstance()) - startOfDay(day))
					/ (double) DAY_MILLIS);
		} catch (ParseException e) {
			return 0;
		}
	}

	private static long startOfDay(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * A server date string (PATTERNDATESTRING) written with outPattern. What cannot be read comes
	 * back unchanged.
	 */
	public static String getDateTimeDisplay(String serverDate, String outPattern) {
		try {
			return converDateFormate(ConstantsEnum.PATTERNDATESTRING.toString(), outPattern, serverDate);
		} catch (ParseException e) {
			return serverDate;
		}
	}

	/** The current time, as shown after "Last Updated - ". */
	public static String getCurrentnTime() {
		return new SimpleDateFormat(ConstantsEnum.PATTERN.toString(), Locale.US).format(new Date());
	}

	/**
	 * The current time in pattern. The caller's count does not change the result: it is the
	 * moment of the call that the dashboard uses as its default.
	 */
	public static String getCurrentDate(long count, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	public static String getDate(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
	}

	/* ---------------------------- dialogs ---------------------------- */

	public static void showMessageForValiDation(Activity activity, String message, boolean closeScreen) {
		showMessageForValiDation(activity, message, closeScreen, null);
	}

	/**
	 * Alert with one OK button. With closeScreen true, OK starts nextScreen (when given) and
	 * finishes the activity; with false it only closes the alert.
	 */
	public static void showMessageForValiDation(final Activity activity, String message,
			final boolean closeScreen, final Intent nextScreen) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ConstantsEnum.Tilte.toString());
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (closeScreen) {
					if (nextScreen != null) {
						activity.startActivity(nextScreen);
					}
					activity.finish();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		setAlertDialogTitleAndMessageStyle(activity, alert);
	}

	/**
	 * Tells the user to sign in again; OK logs out. message is added after the app's
	 * authentication text.
	 */
	public static void showLogOutDialog(final WhatsUpApplication whatsUpApplication,
			final Activity activity, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ConstantsEnum.Tilte.toString());
		builder.setMessage(activity.getString(R.string.AUTHENTICATION) + message);
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				logout(whatsUpApplication, activity);
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		setAlertDialogTitleAndMessageStyle(activity, alert);
	}

	/**
	 * Clears the stored sign-in as the dashboard's log out does, then opens the login screen and
	 * closes the activity.
	 */
	public static void logout(WhatsUpApplication whatsUpApplication, Activity activity) {
		whatsUpApplication.setUserName("");
		whatsUpApplication.setPassword("");
		SharedPreferences prefs = activity.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(ConstantsEnum.GETProfile.toString(), null);
		editor.putString(ConstantsEnum.EMAILADDRESS.toString(), null);
		editor.putString(ConstantsEnum.MOBILENO.toString(), null);
		editor.putString(ConstantsEnum.LOGIN_NAME.toString(), null);
		editor.putString(ConstantsEnum.LOGINPREF.toString(), null);
		editor.putString(ConstantsEnum.Date.toString(), null);
		editor.putString(ConstantsEnum.PREFID00.toString(), null);
		editor.commit();
		Intent nextScreen = new Intent(activity, ViewLoginScreen.class);
		nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(nextScreen);
		activity.finish();
	}

	/**
	 * Shows the settings popup (layout) under anchor and hands its rows to
	 * commonInterface.popupClick: change password, log out, about us, notification settings,
	 * profile. A row the layout lacks is passed as null.
	 */
	public static void popupWindowforsetting(Activity activity, CommonInterface commonInterface,
			View anchor, PopupWindow popupWindow, int layout) {
		View view = activity.getLayoutInflater().inflate(layout, null);
		popupWindow.setContentView(view);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAsDropDown(anchor);
		commonInterface.popupClick(popupWindow,
				(TextView) view.findViewById(R.id.txtchangepwd),
				(TextView) view.findViewById(R.id.txtlogout),
				(TextView) view.findViewById(R.id.txtAboutUs),
				(TextView) view.findViewById(R.id.txtSettings),
				(TextView) view.findViewById(R.id.txtProfile));
	}

	/**
	 * The push message shown over the app. "View" opens that report (or the login screen when
	 * nobody is signed in); both buttons close the activity that shows the alert.
	 */
	public static void NotificationAlert(final Activity activity, String message,
			final String establishmentId, final String reportId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ConstantsEnum.Tilte.toString());
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("View", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GCMIntentService.REPORT_ID = reportId == null ? "" : reportId;
				GCMIntentService.EstablishmentID = establishmentId == null ? "" : establishmentId;
				Intent intent = new Intent(activity,
						GCMIntentService.isLogin ? ViewComments.class : ViewLoginScreen.class);
				activity.startActivity(intent);
				dialog.dismiss();
				activity.finish();
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		setAlertDialogTitleAndMessageStyle(activity, alert);
	}

	public static void setProgressDialogTitleAndMessageStyle(Context context, ProgressDialog dialog) {
		setDialogFonts(context, dialog);
	}

	public static void setAlertDialogTitleAndMessageStyle(Context context, AlertDialog dialog) {
		setDialogFonts(context, dialog);
	}

	/** The app's bold font on the dialog's title and its plain font on the message, where shown. */
	private static void setDialogFonts(Context context, Dialog dialog) {
		View title = dialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android"));
		if (title instanceof TextView) {
			((TextView) title).setTypeface(Typeface.createFromAsset(context.getAssets(), HELVETICA_NEUE_BOLD_STRING));
		}
		View message = dialog.findViewById(android.R.id.message);
		if (message instanceof TextView) {
			((TextView) message).setTypeface(Typeface.createFromAsset(context.getAssets(), HELVETICA_NEUE_STRING));
		}
	}

	/** Builds the message for the caller's handler; the caller sends it. */
	public static Message sendHandlerMessage(Context context, int what, int stringRes, Handler handler) {
		return handler.obtainMessage(what, context.getString(stringRes));
	}

	/* ------------------- preferences and persistence ------------------ */

	public static void saveOnPreference(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getFromPref(Context context, String key, String defaultValue) {
		return context.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE)
				.getString(key, defaultValue);
	}

	/** The object's Java serialization in Base64, to be kept as a preference string. */
	public static String serialize(Serializable object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		out.close();
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}

	/** Reverses serialize; a missing preference (null) gives null. */
	public static Object deserialize(String text) throws IOException, ClassNotFoundException {
		if (text == null) {
			return null;
		}
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	/**
	 * The logo or picture sent as Base64, with or without a data: prefix and with any commas
	 * dropped. Null when there is no image or it cannot be decoded.
	 */
	public static Bitmap decodeBase64(String input) {
		if (input == null) {
			return null;
		}
		int start = input.indexOf("base64,");
		String data = (start < 0 ? input : input.substring(start + 7)).replace(",", "");
		try {
			byte[] bytes = Base64.decode(data, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/* -------------------- validation and security -------------------- */

	/**
	 * "valid" when every field has text, else "Please enter " + the label of the first empty
	 * field + ".". labels[i] names fields[i].
	 */
	public static String Validation(String[] labels, TextView... fields) {
		for (int i = 0; i < fields.length; i++) {
			if (!(fields[i].getText().length() > 0)) {
				return ConstantsEnum.MessageValid.toString() + labels[i] + ".";
			}
		}
		return ConstantsEnum.Valid.toString();
	}

	public static String ValidationEquality(TextView first, TextView second) {
		return first.getText().toString().equals(second.getText().toString())
				? ConstantsEnum.Valid.toString()
				: ConstantsEnum.NOTEQUAL.toString();
	}

	public static boolean isEmailValid(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** SHA-256 of the password's UTF-8 bytes in lower-case hex; the server compares the same. */
	public static String encrypt(String password) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/* ---------------------- network and device ----------------------- */

	public static boolean isInternetAvailable(Context context) {
		return WhatsUpApplication.isInternetAvailable(context);
	}

	/** True when this app's process is the one in front. */
	public static boolean isAppOnForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (RunningAppProcessInfo process : processes) {
			if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& process.processName.equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/** Sends message to the app's own receiver (WhatsUpApplication). */
	public static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra("message", message);
		context.sendBroadcast(intent);
	}

	/** The file path of a picked image, or null when the provider gives none. */
	public static String getPath(Activity activity, Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
		String path = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/** The file's extension, the text after its last dot. */
	public static String getType(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getApplicationName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/** The app's versionName, or null when the package cannot be read. */
	public static String AppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return null;
		}
	}

	public static boolean storageReady() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
