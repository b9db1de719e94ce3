/*
 * Runs the notification settings screen: it shows whether notifications are on from a saved
 * preference, and a tap asks the server to switch the setting. Only one of the on and off images
 * is visible at a time. Tapping it sends the opposite status, together with the device
 * registration id, on a worker thread. When the server answers with result code "1", the worker
 * saves the new status, records it in NotiStatus and posts SUCCESS. mHandler then swaps the images
 * and message text; other outcomes only show a message.
 */
package com.dalbevia.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.json.JsonSeenClient;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewNotificationSettings;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerNotificationSettings extends MainController {
	/**
	 * what codes used by the worker thread; each one maps to a case in mHandler.
	 */
	private static final int SUCCESS = 0;
	private static final int FAILE = 1;
	private static final int NOTINSERTED = 2;
	private WhatsUpApplication whatsUpApplication;
	private ImageView btnoff, btnon;
	private TextView txtNotifiationmsg;
	private Message message;
	/**
	 * Status last confirmed by the server; the worker writes it before posting SUCCESS, and
	 * mHandler reads it to pick which image to show.
	 */
	private String NotiStatus = "true";
	Button btnHome;
	ViewNotificationSettings viewNotificationSettings;

	public ControllerNotificationSettings(ViewNotificationSettings mainActivity) {
		super(mainActivity);
		viewNotificationSettings = mainActivity;
	}

	@Override
	protected void setDefaultValues() {
		// Binds the views, wires the clicks and draws the saved state before any server call.
		whatsUpApplication = getWhatsUpApplication();

		txtNotifiationmsg = (TextView) viewNotificationSettings
				.findViewById(R.id.notificatoin_txtOnoffMessage);
		btnHome = (Button) viewNotificationSettings.findViewById(R.id.notification_settings_home);
		 btnon = (ImageView) viewNotificationSettings.findViewById(R.id.notificatoin_on_btn);
		 btnoff = (ImageView) viewNotificationSettings.findViewById(R.id.notificatoin_off_btn);
		// A visible "on" image means notifications are enabled, so tapping it sends "false"; the
		// off image below sends "true".
		btnon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChangeNotificationStatus("false");
			}
		});
		
		btnoff.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChangeNotificationStatus("true");
			}
		});
		
		SharedPreferences pref = viewNotificationSettings
				.getSharedPreferences(ConstantsEnum.APPNAME.toString(),
						Context.MODE_PRIVATE);
		
		// With no saved value the default "true" shows the enabled state; only a stored "false",
		// in any case, shows the disabled state.
		if (pref
				.getString(
						ConstantsEnum.PREFERENCE_NOTIFICATIONS_SETTING_STATUS
								.toString(), "true")
				.equalsIgnoreCase("false")) {
			btnoff.setVisibility(View.VISIBLE);
			btnon.setVisibility(View.GONE);
			txtNotifiationmsg.setText("You will NOT receive notification messages.");
			txtNotifiationmsg.setTextColor(Color.RED);
		} else {
			btnoff.setVisibility(View.GONE);
			btnon.setVisibility(View.VISIBLE);
			txtNotifiationmsg.setText("You will receive notification messages.");
			txtNotifiationmsg.setTextColor(viewNotificationSettings.getResources().getColor(R.color.bluetext));
		}
		
		
		btnHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					onBackPressed();
				}
			
		});

	}

	// on button press method
	private void ChangeNotificationStatus(final String status) {

		// The progress dialog appears before the thread starts; mHandler and the finally block
		// both dismiss it.
		showProgressDialog();
		new Thread(new Runnable() {
			public void run() {
				try {
					if (ConstantsMethod
							.isInternetAvailable(viewNotificationSettings)) {

						
						// The stored registration id gets an "A|" prefix: an id "xyz" is sent as
						// "A|xyz", and with none saved just "A|" is sent.
						String regIdToServer = "A|"
								+ ConstantsMethod
										.getFromPref(
												viewNotificationSettings,
												ConstantsEnum.PREFREGID
														.toString(), "");

						ModelResponse modelResponse = JsonSeenClient
								.parser(SoapCalls.ChangeNotificationStatusJson(
										viewNotificationSettings,
										whatsUpApplication.getUserName(),
										whatsUpApplication.getPassword(),
										regIdToServer, status));

						// A parsed response with code "1" posts SUCCESS, any other code posts
						// FAILE with the server's message, and a null response posts NOTINSERTED.
						if (modelResponse != null) {
							if (modelResponse.getResultCode().equals("1")) {
								// The new status is saved before the post, so reopening the screen
								// shows it even if the handler never runs.
								ConstantsMethod
										.saveOnPreference(
												viewNotificationSettings,
												ConstantsEnum.PREFERENCE_NOTIFICATIONS_SETTING_STATUS
														.toString(), status);

								// Assigned before sendMessage so the SUCCESS case reads the new
								// value.
								NotiStatus = status;
								message = new Message();
								message.what = SUCCESS;
								message.obj = modelResponse.getResponseMessage();
								mHandler.sendMessage(message);
							} else {
								message = new Message();
								message.what = FAILE;
								message.obj = modelResponse.getResponseMessage();
								mHandler.sendMessage(message);
							}
						} else {
							message = new Message();
							message.what = NOTINSERTED;
							message.obj = "Data not Insert";
							mHandler.sendMessage(message);
						}

					} else {
						// No connection posts NOTINSERTED with the INTERNET text and skips the
						// server call.
						message = new Message();
						message.what = NOTINSERTED;
						message.obj = ConstantsEnum.INTERNET.toString();
						mHandler.sendMessage(message);

					}

				} catch (JSONException e) {
					// JSON, IO and XML pull errors each post NOTINSERTED with the same busy
					// message.
					Log.e("log_tag", " error " + e.getMessage());
					message = new Message();
					message.what = NOTINSERTED;
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);

				} catch (IOException e) {
					Log.e("log_tag", " error " + e.getMessage());
					message = new Message();
					message.what = NOTINSERTED;
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);

				} catch (XmlPullParserException e) {
					Log.e("log_tag", " error " + e.getMessage());
					message = new Message();
					message.what = NOTINSERTED;
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
				} finally {
					// Runs after every outcome, including caught exceptions.
					dismissProgressDialog();
				}

			}
		}).start();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Uses the same branch rules as setDefaultValues, driven by NotiStatus instead of the
			// preference.
			case SUCCESS:
				if(NotiStatus.equalsIgnoreCase("false")){
				btnoff.setVisibility(View.VISIBLE);
				btnon.setVisibility(View.GONE);
				txtNotifiationmsg.setText("You will NOT receive notification messages.");
				txtNotifiationmsg.setTextColor(Color.RED);
				}
				else{
					btnoff.setVisibility(View.GONE);
					btnon.setVisibility(View.VISIBLE);
					txtNotifiationmsg.setText("You will receive notification messages.");
					txtNotifiationmsg.setTextColor(viewNotificationSettings.getResources().getColor(R.color.bluetext));
				}
				
				dismissProgressDialog();
				ConstantsMethod
.showMessageForValiDation(viewNotificationSettings,
						"Notification status changed successfully.",false);
				break;
			// FAILE and NOTINSERTED both show msg.obj and differ only in the boolean passed to
			// showMessageForValiDation.
			case FAILE:
				dismissProgressDialog();
				ConstantsMethod
.showMessageForValiDation(viewNotificationSettings,
						(String)msg.obj,true);
				break;
			case NOTINSERTED:
				dismissProgressDialog();
				ConstantsMethod
						.showMessageForValiDation(viewNotificationSettings,
								(String) msg.obj,false);
				break;

			}
		}

	};

	/*
	 * Method to go back from home
	 */
	@Override
	protected void onBackPressed() {
		super.onBackPressed();
	}
}
