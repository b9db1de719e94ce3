/*
 * Runs the splash step: it records the device's GCM registration id, then decides whether to
 * reopen a saved session or send the user to the login screen. The constructor does the GCM
 * registration. `init` starts a 500 ms `SplashThread` that sends SUCCESS to `mHandler`, which
 * calls `IsLOgin`. `IsLOgin` checks the credentials held in `WhatsUpApplication` and the
 * serialized login response stored under `LOGINPREF`. If both are present, `checkAuthorize`
 * restores the session on a worker thread and tells `mHandler1` to open the dashboard. Every other
 * outcome starts `ViewLoginScreen`.
 */
package com.dalbevia.controller;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.abstractclass.MainFooter;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.view.ViewDashBoardScreen;
import com.dalbevia.view.ViewLoginScreen;
import com.dalbevia.view.ViewSplashScreen;

import java.io.IOException;

public class ControllerSplashScreen extends MainController {

	/**
	 * Message codes shared by both handlers: `mHandler` reacts to SUCCESS, FAILE and FAILAUTH,
	 * while `mHandler1` reacts to SUCCESS, PROGRESS and FAILE, so values only need to differ
	 * within each handler's switch.
	 */
	private static final int SUCCESS = 3;
	private static final int FAILE = 1;
	private static final int FAILAUTH = 9;
	private static final int PROGRESS = 2;
	private ViewSplashScreen viewSplashScreen;
	private Intent intent;
	private WhatsUpApplication whatsUpApplication;

	private Message message;
	private SplashThread splashThread;

	private static final String TAG = "MainActivity";

	/**
	 * Built in the constructor with the single action "GCM_RECEIVED_ACTION".
	 */
	IntentFilter gcmFilter;

	// Tracks the registration status.
	private String registrationStatus = "Not yet registered";

	private String broadcastMessage = "No broadcast message";

	public ControllerSplashScreen(ViewSplashScreen splashScreen) {
		super(splashScreen);
		viewSplashScreen = splashScreen;
		whatsUpApplication = getWhatsUpApplication();
		gcmFilter = new IntentFilter();
		gcmFilter.addAction("GCM_RECEIVED_ACTION");

		// Registration runs during construction, so the static `regId` and the `PREFREGID`
		// preference are written before any other method of this instance runs.
		registerClient();

	}

	/**
	 * Gets the regId provided by Google Cloud Messaging and associates with the
	 * current registrationStatus.
	 */
	public void registerClient() {
		try {
			// Both checks throw when the device or manifest cannot use GCM; the catch below then
			// stores the exception message as the status and skips registration.
			GCMRegistrar.checkDevice(viewSplashScreen);

			GCMRegistrar.checkManifest(viewSplashScreen);
			// The id is saved to preferences before the empty check, so an unregistered device
			// stores an empty id under `PREFREGID`.
			regId = GCMRegistrar.getRegistrationId(viewSplashScreen);
			ConstantsMethod.saveOnPreference(viewSplashScreen,
					ConstantsEnum.PREFREGID.toString(), regId);
			Log.e("GCM", "token id " + regId);
			if (regId.equals("")) {
				registrationStatus = "Registering...";
				Log.e("GCM", "Registration Status:" + registrationStatus);
				GCMRegistrar.register(viewSplashScreen, "YOUR_GCM_SENDER_ID");
				regId = GCMRegistrar.getRegistrationId(viewSplashScreen);
				ConstantsMethod.saveOnPreference(viewSplashScreen,
						ConstantsEnum.PREFREGID.toString(), regId);
				Log.e("GCM", "regId Login" + regId);

				registrationStatus = "Registration Acquired";
				sendRegistrationToServer();
			} else {
				registrationStatus = "Already registered";
			}
		} catch (Exception e) {
			// `getMessage()` may return null, in which case `registrationStatus` becomes null.
			e.printStackTrace();
			registrationStatus = e.getMessage();
		}

	}

	/**
	 * Static, so the id written by `registerClient` is shared by every instance and readable
	 * without a controller reference.
	 */
	public static String regId;

	private void sendRegistrationToServer() {
	}

	/**
	 * A no-argument `Handler` binds to the looper of the thread that builds this controller, so
	 * `SplashThread`'s message is handled there. SUCCESS runs the login check, FAILE shows
	 * `msg.obj` (which must be a String) before going to login, and FAILAUTH logs the user out.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				IsLOgin();
				break;

			case FAILE:
				ConstantsMethod
						.showMessageForValiDation(
								viewSplashScreen,
								(String) msg.obj,
								true,
								new Intent(viewSplashScreen,
										ViewLoginScreen.class));
				break;
			case FAILAUTH:
				dismissProgressDialog();
				Log.e("FAILAUTH", "FAILAUTH");
				ConstantsMethod.logout(whatsUpApplication, viewSplashScreen);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * All three conditions must hold to reach `checkAuthorize`: user name and password are
	 * non-null, both are non-empty, and a login response deserializes from `LOGINPREF`. For
	 * example, user "demo" with password "" fails the length test and goes straight to
	 * `ViewLoginScreen`. Every failing branch finishes the splash activity so Back does not return
	 * here.
	 */
	protected void IsLOgin() {
		SharedPreferences pref = viewSplashScreen.getSharedPreferences(
				ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
		ModelResponse response;
		try {
			response = (ModelResponse) ConstantsMethod.deserialize(pref
					.getString(ConstantsEnum.LOGINPREF.toString(), null));

			if (whatsUpApplication.getUserName() != null
					&& whatsUpApplication.getPassword() != null) {
				if (whatsUpApplication.getUserName().length() != 0
						&& whatsUpApplication.getPassword().length() != 0) {

					if (response != null) {
						checkAuthorize();
					} else {
						intent = new Intent(viewSplashScreen,
								ViewLoginScreen.class);
						viewSplashScreen.startActivity(intent);
						viewSplashScreen.finish();
					}
				} else {
					intent = new Intent(viewSplashScreen, ViewLoginScreen.class);
					viewSplashScreen.startActivity(intent);
					viewSplashScreen.finish();
				}
			} else {

				intent = new Intent(viewSplashScreen, ViewLoginScreen.class);
				viewSplashScreen.startActivity(intent);
				viewSplashScreen.finish();
			}
		} catch (IOException e) {
			Log.e("GCM", " error " + e.getMessage());
			viewSplashScreen.startActivity(new Intent(viewSplashScreen, ViewLoginScreen.class));
			viewSplashScreen.finish();
		} catch (ClassNotFoundException e) {
			Log.e("GCM", " error " + e.getMessage());
			viewSplashScreen.startActivity(new Intent(viewSplashScreen, ViewLoginScreen.class));
			viewSplashScreen.finish();
		}
	}

	/**
	 * The timer thread is started first, so the demo-flag preference write below runs on this
	 * thread during the 500 ms sleep.
	 */
	@Override
	protected void init() {
		super.init();

		splashThread = new SplashThread(SUCCESS);
		splashThread.start();

		String USERNAME = whatsUpApplication.getUserName();
		String USERPWD = whatsUpApplication.getPassword();

		// Only an exact, case-sensitive "demo" user name sets `ISDEMOUSER` true; any other name,
		// including null, writes false. `commit()` writes synchronously.
		if (USERNAME != null && USERNAME.equals("demo")) {
			SharedPreferences reg = viewSplashScreen.getSharedPreferences(
					ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editResponce = reg.edit();
			editResponce.putBoolean(ConstantsEnum.ISDEMOUSER.toString(), true);
			editResponce.commit();
		} else {
			SharedPreferences reg = viewSplashScreen.getSharedPreferences(
					ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editResponce = reg.edit();
			editResponce.putBoolean(ConstantsEnum.ISDEMOUSER.toString(), false);
			editResponce.commit();

		}
	}

	/**
	 * Waits 500 ms, then sends its code to `mHandler`. If the sleep is interrupted, the message is
	 * never sent and the splash step does not advance.
	 */
	private class SplashThread extends Thread {
		private int what;

		public SplashThread(int what) {
			this.what = what;
		}

		@Override
		public void run() {
			super.run();
			try {
				sleep(500);
				mHandler.sendEmptyMessage(what);
			} catch (InterruptedException e) {
				Log.e("log_tag", " error " + e.getMessage());
			}
		}
	}

	/**
	 * Receives the result of `checkAuthorize`. SUCCESS marks the application as coming from the
	 * splash screen before opening the dashboard, and PROGRESS is ignored. For FAILE, the exact
	 * text "Invalid Username or Password." goes silently to login, while any other text is shown
	 * in a dialog that then leads to login.
	 */
	private Handler mHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				intent = new Intent(viewSplashScreen, ViewDashBoardScreen.class);
				whatsUpApplication.setFromSplash(true);
				viewSplashScreen.startActivity(intent);
				viewSplashScreen.finish();

				break;
			case PROGRESS:
				break;

			case FAILE:
				if (((String) msg.obj)
						.equals("Invalid Username or Password.")) {
					intent = new Intent(viewSplashScreen,
							ViewLoginScreen.class);
					viewSplashScreen.startActivity(intent);
					viewSplashScreen.finish();
				} else {
					ConstantsMethod.showMessageForValiDation(viewSplashScreen,
							(String) msg.obj,
							true,
							new Intent(viewSplashScreen, ViewLoginScreen.class));
				}

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs off the main thread. With internet and non-empty credentials it restores the saved
	 * session and sends SUCCESS; without internet it opens login and finishes; with missing
	 * credentials it opens login without finishing.
	 */
	private void checkAuthorize() {
		new Thread(new Runnable() {
			public void run() {
				try {
					if (ConstantsMethod
							.isInternetAvailable(viewSplashScreen)) {
						ModelResponse savedLoginResponse = null;

						SharedPreferences pref = viewSplashScreen
								.getSharedPreferences(
										ConstantsEnum.APPNAME.toString(),
										Context.MODE_PRIVATE);

						try {
							savedLoginResponse = (ModelResponse) ConstantsMethod
									.deserialize(pref.getString(
											ConstantsEnum.LOGINPREF.toString(),
											null));
						} catch (IOException e) {
							// A deserialization failure leaves `savedLoginResponse` null instead
							// of aborting.
							Log.e("log_tag", " error " + e.getMessage());
						} catch (ClassNotFoundException e) {
							Log.e("log_tag", " error " + e.getMessage());
						}

						if (whatsUpApplication.getUserName() != null
								&& whatsUpApplication.getPassword() != null
								&& whatsUpApplication.getUserName().length() != 0
								&& whatsUpApplication.getPassword().length() != 0) {

							// SUCCESS is sent even when the saved response is null, so the
							// dashboard then opens without the profile fields being restored.
							if (savedLoginResponse != null) {
								saveLoginResponce(
										savedLoginResponse,
										whatsUpApplication.getUserName(),
										whatsUpApplication.getPassword());
							}
							message = new Message();
							message.what = SUCCESS;
							message.obj = "";
							mHandler1.sendMessage(message);
						} else {
							viewSplashScreen.startActivity(new Intent(
									viewSplashScreen, ViewLoginScreen.class));
						}

					} else {
						viewSplashScreen.startActivity(new Intent(
								viewSplashScreen, ViewLoginScreen.class));
						viewSplashScreen.finish();
					}
				} finally {
					Log.e("progress", "progress");
					mHandler1.sendEmptyMessage(PROGRESS);
				}
			}

			// Copies the credentials and the saved profile (email, chain-manager flag,
			// establishments, mobile number, name) into the shared application object, and decodes
			// the Base64 logo into the static `MainFooter.logoBitmap`. It then re-serializes the
			// response under `LOGINPREF`.
			private void saveLoginResponce(ModelResponse modelResponse,
					String USERNAME, String USERPWD) {
				whatsUpApplication.setUserName(USERNAME);
				whatsUpApplication.setPassword(USERPWD);

				MainFooter.logoBitmap = ConstantsMethod.decodeBase64(modelResponse
						.getLogoImage());
				whatsUpApplication.setEmailAddress(modelResponse
						.getEmailAddress());
				whatsUpApplication.setIsChainManager(modelResponse
						.getIsChainManager());
				whatsUpApplication.setLstEstablishment(modelResponse
						.getLstEstablishMent());

				whatsUpApplication.setMobileNo(modelResponse.getMobileNo());
				whatsUpApplication.setName(modelResponse.getName());

				SharedPreferences reg = viewSplashScreen
						.getSharedPreferences(
								ConstantsEnum.APPNAME.toString(),
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editResponce = reg.edit();
				try {
					editResponce.putString(
							ConstantsEnum.LOGINPREF.toString(),
							ConstantsMethod.serialize(modelResponse));
				} catch (IOException e) {
					// If serialization fails, the editor is still committed, just without the
					// `LOGINPREF` change.
					Log.e("log_tag", " error " + e.getMessage());
				}
				editResponce.commit();

				MainFooter.logoBitmap = ConstantsMethod.decodeBase64(modelResponse
						.getLogoImage());
			}
		}).start();
	}

	/**
	 * `cancel(true)` allows the task's running thread to be interrupted as well as skipping its
	 * pending work.
	 */
	public void onDestroy() {
		// Cancel AsyncTask
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
	}

	AsyncTask<Void, Void, Void> mRegisterTask;

}
