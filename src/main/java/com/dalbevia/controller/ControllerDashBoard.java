/*
 * Runs the dashboard screen: it binds the navigation image buttons and a settings button, opens
 * the next screen or a chain-manager dialog on each tap, and loads status data in the background.
 * Worker threads make SOAP calls, parse the JSON, and post Message objects to one of two Handlers.
 * The Handlers run on the thread that built the controller, where they update views and store
 * results in the app's private SharedPreferences. A successful summary also carries update
 * counters, and each counter above zero starts a follow-up fetch: about-us content, the profile,
 * suggestions, or a re-login. State shared across threads includes Report, dateInddMMyyyy, the
 * static IsInternetAvailable flag and MainFooter.logoBitmap.
 */
package com.dalbevia.controller;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.abstractclass.MainFooter;
import com.dalbevia.common.CommonInterface;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.json.JSONAboutUs;
import com.dalbevia.json.JSONGetProfile;
import com.dalbevia.json.JSONSuggestion;
import com.dalbevia.json.JSONSummary;
import com.dalbevia.json.JSOnLogin;
import com.dalbevia.model.ModelAboutUs;
import com.dalbevia.model.ModelGetSummary;
import com.dalbevia.model.ModelProfile;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.model.ModelSuggestion;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewAboutUs;
import com.dalbevia.view.ViewAnaylisis;
import com.dalbevia.view.ViewCostCalculator;
import com.dalbevia.view.ViewDashBoardScreen;
import com.dalbevia.view.ViewHelpLineScreen;
import com.dalbevia.view.ViewLoginScreen;
import com.dalbevia.view.ViewNotificationSettings;
import com.dalbevia.view.ViewOverAllView;
import com.dalbevia.view.ViewProfileScreen;
import com.dalbevia.view.ViewSubmittedReport;
import com.dalbevia.view.ViewSuggestion;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerDashBoard extends MainController implements CommonInterface {
	private Message message;
	private ImageView btnOverAllView, btnCostCalculation, btnAnaylisis, btnSuggestion, btnHelpLine, btnReports, homeImageLogo;
	private Button btnSettings;
	/**
	 * Message codes for the two Handlers. mHandler reads SUCCESS, SUCCESSPROFILE,
	 * SUCCESSSUGGESTION, SUCCESSAboutUs, FAILAUTH and FAILE. mHandler1 reads SUCCESSLOGIN,
	 * PROGRESS and FAILE. SUCCESSAboutUs and PROGRESS share the value 2, so a code's meaning
	 * depends on which Handler receives it.
	 */
	private static final int PROGRESS = 0x2;
	private static final int SUCCESS = 0x3;
	private static final int SUCCESSPROFILE = 0x4;
	private static final int SUCCESSSUGGESTION = 0x5;
	private static final int SUCCESSLOGIN = 0x6;
	private static final int SUCCESSAboutUs = 0x2;
	private static final int FAILAUTH = 0x7;
	private Intent intent;
	private WhatsUpApplication whatsUpApplication;
	private CustomTextView custTotalReport;
	private ArrayList<ModelProfile> modelProfileList;
	/**
	 * Static, so it is shared by every dashboard instance. Each offline branch here reports only
	 * while the flag is true and then clears it, so repeated offline fetches raise the no-internet
	 * notice once. This class never sets it back to true.
	 */
	public static boolean IsInternetAvailable;
	private ArrayList<ModelSuggestion> modelSuggestionsList;
	/**
	 * Static reference to the login screen, read by the exit dialog (which finishes it if set) and
	 * by logout (which starts a new login screen only when it is null).
	 */
	public static ViewLoginScreen viewLoginScreen;
	/**
	 * Total report count from the last summary, passed on to the analysis and submitted-reports
	 * screens. It stays null until a summary succeeds.
	 */
	private String Report;
	private ControllerLoginDialog controllerLoginDialog;
	private ControllerChangePWD controllerChangePWD;
	private ViewDashBoardScreen viewDashBoardScreen;
	private static final int FAILE = 0x1;
	/**
	 * Written on the summary worker thread as the server time reformatted to "MM/dd/yyyy", then
	 * read on the Handler thread when building the report caption.
	 */
	private String dateInddMMyyyy;

	/**
	 * Keeps the dashboard activity for view lookups, intents and preferences, and caches the
	 * application object that holds the logged-in credentials.
	 */
	public ControllerDashBoard(ViewDashBoardScreen viewDashBoardScreen) {
		super(viewDashBoardScreen);
		this.viewDashBoardScreen = viewDashBoardScreen;
		whatsUpApplication = getWhatsUpApplication();
	}

	@Override
	protected void createActivity() {
		super.createActivity();
		controllerLoginDialog = new ControllerLoginDialog(this, viewDashBoardScreen, R.style.MyDashboardDialogTheme);
		controllerLoginDialog.show();
		showProgressDialog();
	}

	/**
	 * Registers this device's push id with the server once, by sending a login call in which the
	 * stored registration id is prefixed with "A|". The ISTOKEN_ID_REGISTERED preference holds the
	 * string "true" once this has worked, and later calls return at once.
	 */
	public void RegisterTokenIdInBackGround() {
		String isTokenIdRegistered = ConstantsMethod.getFromPref(viewDashBoardScreen,
				ConstantsEnum.ISTOKEN_ID_REGISTERED.toString(), "false");
		if (isTokenIdRegistered.equals("true")) {
			Log.i("WebCalls1", "Registered tokedid so return");
		} else {

			// Registration needs non-null, non-empty credentials. Without them nothing runs and
			// the flag stays unset, so the next call tries again.
			if (whatsUpApplication.getUserName() != null && whatsUpApplication.getPassword() != null
					&& whatsUpApplication.getUserName().length() != 0
					&& whatsUpApplication.getPassword().length() != 0) {
				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {
						final String regIdToServer = "A|"
								+ ConstantsMethod.getFromPref(viewDashBoardScreen,
										ConstantsEnum.PREFREGID.toString(), "");

						String response;
						try {
							response = SoapCalls.LoginUserJSON(viewDashBoardScreen, whatsUpApplication.getUserName(),
									whatsUpApplication.getPassword(), regIdToServer);
							Log.i("WebCalls1", "regId = " + regIdToServer);
							Log.i("WebCalls1", "Login Webservice Called Device registered: response = " + response);
							// Any call that returns without IOException or XmlPullParserException
							// marks the id as registered; the response is only logged, never
							// parsed. If an exception is thrown, the flag stays unset and the next
							// call retries.
							ConstantsMethod.saveOnPreference(viewDashBoardScreen,
									ConstantsEnum.ISTOKEN_ID_REGISTERED.toString(), "true");
						} catch (IOException e) {
							e.printStackTrace();
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						}
					}
				});
				thread.start();
			}
		}
	}

	@Override
	protected void init() {

		homeImageLogo = (ImageView) viewDashBoardScreen.findViewById(R.id.homeimglogo);
		btnOverAllView = (ImageView) viewDashBoardScreen.findViewById(R.id.dashboard_btnabout);
		btnCostCalculation = (ImageView) viewDashBoardScreen.findViewById(R.id.dashboard_btnprofile);
		btnAnaylisis = (ImageView) viewDashBoardScreen.findViewById(R.id.dashboard_btnanaylysis);
		btnSuggestion = (ImageView) viewDashBoardScreen.findViewById(R.id.dashboard_btnsuggestion);
		btnHelpLine = (ImageView) viewDashBoardScreen.findViewById(R.id.dashboard_btnhelp);
		btnReports = (ImageView) viewDashBoardScreen.findViewById(R.id.dashboard_btnsubmittedreport);
		btnSettings = (Button) viewDashBoardScreen.findViewById(R.id.dashboardbtnSetting);
		custTotalReport = (CustomTextView) viewDashBoardScreen.findViewById(R.id.txtdesc);
		super.init();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();

		showSummeryData();

		// MainFooter.logoBitmap is shared across screens. Without a decoded logo, the bundled
		// logohome image is used.
		if (MainFooter.logoBitmap != null) {
			homeImageLogo.setImageBitmap(MainFooter.logoBitmap);
		} else {
			homeImageLogo.setImageResource(R.drawable.logohome);
		}

		btnOverAllView.setOnClickListener(this);
		btnCostCalculation.setOnClickListener(this);
		btnAnaylisis.setOnClickListener(this);
		btnSuggestion.setOnClickListener(this);
		btnHelpLine.setOnClickListener(this);
		btnReports.setOnClickListener(this);
		btnSettings.setOnClickListener(this);

		RegisterTokenIdInBackGround();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == btnOverAllView) {

			if (whatsUpApplication.getIsChainManager().equals("true")) {
				ControllerEstablishmentOverAllView controllerEsablishmentOverAllView = new ControllerEstablishmentOverAllView(
						viewDashBoardScreen, R.style.MyDialogTheme);
				controllerEsablishmentOverAllView.show();

			} else {
				intent = new Intent(viewDashBoardScreen, ViewOverAllView.class);
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), "");
				viewDashBoardScreen.startActivity(intent);
				viewDashBoardScreen.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);

			}
		}

		else if (view == btnCostCalculation) {
			intent = new Intent(viewDashBoardScreen, ViewCostCalculator.class);
			viewDashBoardScreen.startActivity(intent);
			viewDashBoardScreen.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);

		}

		else if (view == btnAnaylisis) {
			if (whatsUpApplication.getIsChainManager().equals("true")) {
				dismissProgressDialog();
				// Report goes to the dialog as it stands, so it is null if the summary has not
				// arrived yet.
				CtrlEstablishMentDialog ctrlEstdalog = new CtrlEstablishMentDialog(viewDashBoardScreen,
						R.style.MyDialogTheme, Report);
				ctrlEstdalog.show();

			} else {
				intent = new Intent(viewDashBoardScreen, ViewAnaylisis.class);
				intent.putExtra(ConstantsEnum.REPORTID.toString(), Report);
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), "");
				viewDashBoardScreen.startActivity(intent);
				viewDashBoardScreen.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);
			}

		}

		else if (view == btnSuggestion) {
			intent = new Intent(viewDashBoardScreen, ViewSuggestion.class);
			viewDashBoardScreen.startActivity(intent);
			viewDashBoardScreen.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);
		}

		else if (view == btnHelpLine) {
			intent = new Intent(viewDashBoardScreen, ViewHelpLineScreen.class);
			viewDashBoardScreen.startActivity(intent);
			viewDashBoardScreen.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);
		}

		else if (view == btnReports) {

			if (whatsUpApplication.getIsChainManager().equals("true")) {
				CtrlSubmittedReportsDialog ctrlSubmittedDialog = new CtrlSubmittedReportsDialog(viewDashBoardScreen,
						R.style.MyDialogTheme, Report);
				ctrlSubmittedDialog.show();
			} else {

				intent = new Intent(viewDashBoardScreen, ViewSubmittedReport.class);
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), "");
				// Marks the submitted-reports screen as opened from the dashboard rather than from
				// analysis comments.
				intent.putExtra(ConstantsEnum.fromAnalysisCommnets.toString(), false);
				viewDashBoardScreen.startActivity(intent);
				viewDashBoardScreen.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);

			}

		} else if (view == btnSettings) {
			// Chain managers get the smaller settings layout. When getIsChainManager() returns
			// null, no popup is shown at all. ConstantsMethod.popupWindowforsetting is handed this
			// controller, presumably so it can call popupClick with the layout's text views.
			PopupWindow mPopupWindows = new PopupWindow(viewDashBoardScreen);
			if (whatsUpApplication.getIsChainManager() != null) {
				if (whatsUpApplication.getIsChainManager().equals("true")) {
					ConstantsMethod.popupWindowforsetting(viewDashBoardScreen, this, view, mPopupWindows,
							R.layout.settingpopup_small);
				} else {
					ConstantsMethod.popupWindowforsetting(viewDashBoardScreen, this, view, mPopupWindows,
							R.layout.settingpopup);
				}

			}

		}
	}

	@Override
	public void popupClick(final PopupWindow mPopupWindows, TextView... txtView) {
		txtView[0].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindows.dismiss();
				controllerChangePWD = new ControllerChangePWD(viewDashBoardScreen, R.style.MyDialogTheme);

				controllerChangePWD.show();

			}
		});

		txtView[1].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logout clears the in-memory credentials. It then sets the cached profile,
				// contact, login and date keys to null, which SharedPreferences treats as removing
				// them. commit() writes them at once, before the screen closes.
				whatsUpApplication.setUserName("");

				whatsUpApplication.setPassword("");
				SharedPreferences prefs = viewDashBoardScreen.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
				Editor editorLogin = prefs.edit();
				editorLogin.putString(ConstantsEnum.GETProfile.toString(), null);
				editorLogin.putString(ConstantsEnum.EMAILADDRESS.toString(), null);
				editorLogin.putString(ConstantsEnum.MOBILENO.toString(), null);
				editorLogin.putString(ConstantsEnum.LOGIN_NAME.toString(), null);
				editorLogin.putString(ConstantsEnum.LOGINPREF.toString(), null);
				editorLogin.putString(ConstantsEnum.Date.toString(), null);
				editorLogin.putString(ConstantsEnum.PREFID00.toString(), null);
				editorLogin.commit();

				mPopupWindows.dismiss();
				// A new login screen is started only if the app came from the splash screen and no
				// login screen reference is held. The dashboard finishes in every case.
				if (whatsUpApplication.isFromSplash()) {
					if (viewLoginScreen == null) {
						intent = new Intent(viewDashBoardScreen, ViewLoginScreen.class);

						viewDashBoardScreen.startActivity(intent);
						viewDashBoardScreen.overridePendingTransition(R.anim.push_in_from_left,
								R.anim.push_out_to_right);
					}

				}
				viewDashBoardScreen.finish();
			}
		});

		txtView[2].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mPopupWindows.dismiss();
				intent = new Intent(viewDashBoardScreen, ViewAboutUs.class);
				viewDashBoardScreen.startActivity(intent);
				viewDashBoardScreen.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);
			}
		});

		if (txtView[3] != null) {
			txtView[3].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					mPopupWindows.dismiss();
					intent = new Intent(viewDashBoardScreen, ViewNotificationSettings.class);
					viewDashBoardScreen.startActivity(intent);
					viewDashBoardScreen.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);
				}
			});
		}
		if (txtView[4] != null) {
			txtView[4].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					mPopupWindows.dismiss();
					intent = new Intent(viewDashBoardScreen, ViewProfileScreen.class);
					viewDashBoardScreen.startActivity(intent);
					viewDashBoardScreen.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);
				}
			});
		}
	}

	@Override
	public void unreadMessage(String unreadMessage) {

	}

	@Override
	public void getTotalReport(String Report) {
		this.Report = Report;
		custTotalReport.setText("Reports Submitted for " + dateInddMMyyyy + " = " + Report);

	}

	@Override
	public void unreadMessage(ArrayList<String> listReportIds) {

	}

	@Override
	public void onBackPressed() {
		// Show alert with yes and no and exit from application
		Builder builder = new AlertDialog.Builder(viewDashBoardScreen);
		builder.setMessage(viewDashBoardScreen.getString(R.string.EXIT_FROM_APP)).setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (viewLoginScreen != null) {
							viewLoginScreen.finish();
						}

						viewDashBoardScreen.finish();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

		ConstantsMethod.setAlertDialogTitleAndMessageStyle(viewDashBoardScreen, alert);

	}

	/**
	 * Fetches the general status summary on a worker thread and reports the outcome to mHandler.
	 * Result code "1" becomes SUCCESS. Code "0" with AUTHENTICATION_FAILURE becomes FAILAUTH, and
	 * any other "0" becomes FAILE. Any other code sends FAILE only while IsInternetAvailable is
	 * false. JSON, IO and XML parser errors all become the "Network busy" FAILE.
	 */
	private void showSummeryData() {

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (ConstantsMethod.isInternetAvailable(viewDashBoardScreen)) {

						// With a null username or password the thread returns without posting
						// anything, so nothing on this path dismisses the progress dialog.
						if ((whatsUpApplication.getUserName() == null) || (whatsUpApplication.getPassword() == null)) {
							return;
						} else {
							ModelGetSummary modelGetSummary = null;
							SharedPreferences pref = viewDashBoardScreen
									.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);

							String date = null;

							String defaultdate = null;
							// The current time, formatted as "MM-dd-yyyy hh:mm:ss a", is used when
							// no Date preference exists. It is sent unchanged because it equals
							// the default.
							defaultdate = ConstantsMethod.getCurrentDate(1L, "MM-dd-yyyy hh:mm:ss a");
							try {
								date = (pref.getString(ConstantsEnum.Date.toString(), defaultdate));
								// A stored date differs from the default, so it is converted from
								// the PATTERN format to "yyyy-MM-dd hh:mm:ss a". If parsing
								// throws, date keeps the raw stored string. If date ends up null,
								// the default is used.
								if (!date.equals(defaultdate))
									date = ConstantsMethod.converDateFormate(ConstantsEnum.PATTERN.toString(),
											"yyyy-MM-dd hh:mm:ss a", date);
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
							if (date == null)
								date = defaultdate;

							try {

								// An empty date string is replaced by "01-01-1970 12:00:00 AM" in
								// the request. A non-empty date goes through unchanged.
								modelGetSummary = JSONSummary.parser(SoapCalls.GetGeneralStatusSummaryWithNotificationJson(
										viewDashBoardScreen, whatsUpApplication.getUserName(),
										whatsUpApplication.getPassword(), date.length() == 0 ? "01-01-1970 12:00:00 AM"
												: date));
								// The server time is reformatted to "MM/dd/yyyy" and committed
								// under Date before the message is sent. The SUCCESS case later
								// overwrites Date with the raw server time, so the next run reads
								// the raw form.
								dateInddMMyyyy = ConstantsMethod.converDateFormate(
										ConstantsEnum.PATTERNSERVERTIME.toString(), "MM/dd/yyyy",
										modelGetSummary.getServerTime());

								SharedPreferences prefsDate = viewDashBoardScreen
										.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
								Editor editorDate = prefsDate.edit();
								editorDate.putString(ConstantsEnum.Date.toString(), dateInddMMyyyy);
								editorDate.commit();
							} catch (ParseException e1) {
								Log.e("log_tag", " error " + e1.getMessage());
							}

						
							if (modelGetSummary.getResultCode().equals("1")) {
								Message msg = new Message();
								msg.what = SUCCESS;
								msg.obj = modelGetSummary;
								mHandler.sendMessage(msg);

							} else if (modelGetSummary.getResultCode().equals("0")) {
								if (modelGetSummary.getResponseMessage().equals("AUTHENTICATION_FAILURE")) {

									Message msg = new Message();
									Log.e("Error accured ", " Error accured   Show summary data");
									msg.what = FAILAUTH;
									msg.obj = "Authentication information changed for your account. Please login again.";
									mHandler.sendMessage(msg);
								} else {
									Message msg = new Message();
									msg.what = FAILE;
									Log.e("Error accured ", " Network busy. Please try again.");
									msg.obj = "Network busy. Please try again.";
									mHandler.sendMessage(msg);
								}
							} else {
								if (!IsInternetAvailable) {
									Message msg = new Message();
									msg.what = FAILE;
									Log.e("Error accured ",
											" Error accured   Show summary data 2 " + modelGetSummary.getResultCode());
									msg.obj = "Network busy. Please try again.";
									mHandler.sendMessage(msg);

								}
							}

						}
					} else {
						// Offline: reports the INTERNET notice once and clears the shared flag.
						if (IsInternetAvailable) {
							Message msg = new Message();
							msg.what = FAILE;
							msg.obj = ConstantsEnum.INTERNET.toString();
							mHandler.sendMessage(msg);
							IsInternetAvailable = false;

						}
					}

				} catch (JSONException e1) {
					Log.e("log_tag", " error " + e1.getMessage());
					Message msg = new Message();
					msg.what = FAILE;
					msg.obj = "Network busy. Please try again.";
					mHandler.sendMessage(msg);
				} catch (IOException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message msg = new Message();
					msg.what = FAILE;
					msg.obj = "Network busy. Please try again.";
					mHandler.sendMessage(msg);
				} catch (XmlPullParserException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message msg = new Message();
					msg.what = FAILE;
					msg.obj = "Network busy. Please try again.";
					mHandler.sendMessage(msg);
				}
			}
		});
		thread.start();

	}

	/**
	 * Fetches the profile list and reads only its first element's result code. On "1", the base64
	 * profile picture is decoded into the shared MainFooter.logoBitmap before SUCCESSPROFILE is
	 * posted, so the Handler can show it. Code "0" maps to FAILAUTH or FAILE in the same way as
	 * the summary. A null list posts nothing.
	 */
	private void fetchProfileData() {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					if (ConstantsMethod.isInternetAvailable(viewDashBoardScreen)) {

						modelProfileList = JSONGetProfile
								.parser(SoapCalls.GetProfileInfoJson(viewDashBoardScreen,
										whatsUpApplication.getUserName(), whatsUpApplication.getPassword()));
						if (modelProfileList != null) {
							if (modelProfileList != null) {
								if (modelProfileList.get(0).getResultCode().equals("1")) {

									MainFooter.logoBitmap = ConstantsMethod
											.decodeBase64(modelProfileList.get(0).getProfilePictureUrl());
									Message message = new Message();
									message.what = SUCCESSPROFILE;
									message.obj = modelProfileList;
									mHandler.sendMessage(message);

								} else if (modelProfileList.get(0).getResultCode().equals("0")) {
									if (modelProfileList.get(0).getResponseMessage()
											.equals("AUTHENTICATION_FAILURE")) {
										Message msg = new Message();
										msg.what = FAILAUTH;
										msg.obj = "Authentication information changed for your account. Please login again.";
										mHandler.sendMessage(msg);
									} else {
										Message msg = new Message();
										Log.e("Error accured ", " Error accured  fetch profile data ");
										msg.what = FAILE;
										Log.e("Error accured ", " Error accured   Show summary data 3");
										msg.obj = "Network busy. Please try again.";
										mHandler.sendMessage(msg);
									}
								}

								else {
									Log.e("Error accured ",
											"modelProfileList.get(0).getResultCode() "
													+ modelProfileList.get(0).getResultCode());
									Message msg = new Message();
									msg.what = FAILE;
									Log.e("Error accured ", " Network busy. Please try again.0");
									msg.obj = "Network busy. Please try again.";
									mHandler.sendMessage(msg);
								}

							}
						}
					} else {
						if (IsInternetAvailable) {
							Message msg = new Message();
							msg.what = FAILE;
							msg.obj = ConstantsEnum.INTERNET.toString();
							mHandler.sendMessage(msg);
							IsInternetAvailable = false;
						}
					}

				} catch (JSONException e1) {

					Log.e("log_tag", " error " + e1.getMessage());
					Message msg = new Message();
					msg.what = FAILE;
					Log.e("Error accured ", " Network busy. Please try again.");
					msg.obj = "Network busy. Please try again.";
					mHandler.sendMessage(msg);
				} catch (IOException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message msg = new Message();
					msg.what = FAILE;
					Log.e("Error accured ", " Network busy. Please try again.");
					msg.obj = "Network busy. Please try again.";
					mHandler.sendMessage(msg);
				} catch (XmlPullParserException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message msg = new Message();
					msg.what = FAILE;
					Log.e("Error accured ", " Network busy. Please try again.");
					msg.obj = "Network busy. Please try again.";
					mHandler.sendMessage(msg);
				}
			}
		});
		thread.start();

	}

	/**
	 * Built with the no-argument Handler constructor while the controller is constructed, so it
	 * runs handleMessage on that thread's looper. The worker threads' view and preference work is
	 * done here.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// Sets the caption and caches the summary, then reads the update counters. Each
			// counter above zero starts its fetch. For example, Suggestions_Updated "2" calls
			// fetchSuggestionList, while "0" or the string "null" skips it.
			case SUCCESS: {
				dismissProgressDialog();

				ModelGetSummary modelGetSummary = (ModelGetSummary) msg.obj;
				getTotalReport(modelGetSummary.getTotalReports());
				String totalReports = modelGetSummary.getTotalReports();
				// An empty count leaves the caption set by getTotalReport. Without a usable server
				// date, the device's local time in "E, dd/MM/yyyy HH:mm:ss" format is shown
				// instead. With a count of "5" the caption reads "Reports Submitted for <date> =
				// 5".
				if (totalReports.length() > 0) {
					if (dateInddMMyyyy != null && !dateInddMMyyyy.equals("null")) {

						custTotalReport.setText(
								"Reports Submitted for " + dateInddMMyyyy + " = " + totalReports);
					} else {
						SimpleDateFormat dfDate_day = new SimpleDateFormat("E, dd/MM/yyyy HH:mm:ss");
						Calendar c = Calendar.getInstance();
						String dt = dfDate_day.format(c.getTime());
						custTotalReport.setText(
								"Reports Submitted for " + dt + " = " + totalReports);
					}
				}
				SharedPreferences prefs = viewDashBoardScreen
						.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
				Editor editor = prefs.edit();
				try {
					// If serialization throws, the summary key is skipped, but the Date key below
					// is still committed.
					editor.putString(ConstantsEnum.GETSUMMARYPREF.toString(),
							ConstantsMethod.serialize(modelGetSummary));
				} catch (IOException e) {
					Log.e("log_tag", " error " + e.getMessage());
				}
				editor.putString(ConstantsEnum.Date.toString(), modelGetSummary.getServerTime());
				editor.commit();
				// Aboutus_Updated is checked for a Java null, but the other three counters are
				// checked for the string "null" before Integer.parseInt.
				if (modelGetSummary.getAboutus_Updated() != null)
					if (Integer.parseInt(modelGetSummary.getAboutus_Updated()) > 0) {
						fetchAbouUs();

					}
				// Profile refresh runs only for users whose chain-manager value is not "true".
				if (!whatsUpApplication.getIsChainManager().equals("true")) {
					String profileUpdate = modelGetSummary.getPROFILE_UPDATED();
					if (!profileUpdate.equals("null"))
						if (Integer.parseInt(profileUpdate) > 0) {
							fetchProfileData();
						}
				}
				String Suggestions_Updated = modelGetSummary.getSuggestions_Updated();
				if (!Suggestions_Updated.equals("null"))
					if (Integer.parseInt(Suggestions_Updated) > 0) {
						fetchSuggestionList();
					}
				String User_update = modelGetSummary.getUserUpdated();
				Log.e(tag, "User update" + User_update);
				// A positive user-update counter triggers checkAuthorize, which logs in again with
				// the stored credentials and refreshes the saved login data.
				if (!User_update.equals("null"))
					if (Integer.parseInt(User_update) > 0) {
						checkAuthorize();
					}

			}

				break;
			// Stores the about-us content, demo link, sign-up and terms URLs, and the serialized
			// object. If serialization throws, the commit inside the try is skipped, so the commit
			// after the try still writes the four strings already put.
			case SUCCESSAboutUs: {
				dismissProgressDialog();

				SharedPreferences prefs = viewDashBoardScreen
						.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
				Editor editorAboutUS = prefs.edit();
				ModelAboutUs modelAboutUs = (ModelAboutUs) msg.obj;

				try {
					editorAboutUS.putString(ConstantsEnum.PREFERENCEABOUT.toString(), modelAboutUs.getAboutUSContent());
					editorAboutUS.putString(ConstantsEnum.PREFERENCELINK.toString(), modelAboutUs.getYouTubeDemoLink());
					editorAboutUS.putString(ConstantsEnum.SignupUrlLINK.toString(), modelAboutUs.getSignUpUrl());
					editorAboutUS.putString(ConstantsEnum.TNCUrlLINK.toString(), modelAboutUs.getTNCUrl());

					editorAboutUS.putString(ConstantsEnum.ABOUTUSPREF.toString(),
							ConstantsMethod.serialize((ModelAboutUs) msg.obj));
					editorAboutUS.commit();
				} catch (IOException e) {
					Log.e("log_tag", " error " + e.getMessage());
				}
				editorAboutUS.commit();
			}
				break;
			// Shows the logo that fetchProfileData decoded, falling back to the bundled image, and
			// caches the serialized profile list under GETProfile.
			case SUCCESSPROFILE: {
				dismissProgressDialog();
				if (MainFooter.logoBitmap != null) {
					homeImageLogo.setImageBitmap(MainFooter.logoBitmap);
				} else {
					homeImageLogo.setImageResource(R.drawable.logohome);
				}
				SharedPreferences prefsProfile = viewDashBoardScreen
						.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
				Editor editorProfille = prefsProfile.edit();
				@SuppressWarnings("unchecked")
				ArrayList<ModelProfile> modelprofile = (ArrayList<ModelProfile>) msg.obj;
				try {
					editorProfille.putString(ConstantsEnum.GETProfile.toString(),
							ConstantsMethod.serialize(modelprofile));
					editorProfille.commit();
				} catch (IOException e) {
					Log.e("log_tag", " error " + e.getMessage());
				}
			}
				break;
			case FAILAUTH: {
				dismissProgressDialog();
				// Opens the logout dialog, because the server reported that the stored credentials
				// no longer authenticate.
				ConstantsMethod.showLogOutDialog(whatsUpApplication, viewDashBoardScreen, "");

			}
				break;
			case FAILE: {
				dismissProgressDialog();
				Log.e("msg.obj ", "msg.obj " + msg.obj);
				// Shows the failure text carried in msg.obj, with false as the flag and an intent
				// for the login screen. mHandler1's FAILE case makes the same call with true.
				ConstantsMethod.showMessageForValiDation(viewDashBoardScreen, (String) msg.obj, false,
						new Intent(viewDashBoardScreen, ViewLoginScreen.class));
			}
				break;

			// An empty suggestion list also arrives here, so the stored list is replaced with an
			// empty one.
			case SUCCESSSUGGESTION: {
				dismissProgressDialog();

				SharedPreferences prefsSuggestion = viewDashBoardScreen
						.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
				Editor editorSuggetion = prefsSuggestion.edit();
				@SuppressWarnings("unchecked")
				ArrayList<ModelSuggestion> modelSuggestion = (ArrayList<ModelSuggestion>) msg.obj;
				try {
					editorSuggetion.putString(ConstantsEnum.GETSUGGESTION.toString(),
							ConstantsMethod.serialize(modelSuggestion));
					editorSuggetion.commit();
				} catch (IOException e) {
					Log.e("log_tag", " error " + e.getMessage());
				}
			}
				break;
			}
		}
	};

	/**
	 * Fetches suggestions and posts SUCCESSSUGGESTION when the first result code is "1" or when
	 * the list is empty. Other results post FAILE. The application object is fetched again before
	 * reading credentials. Exceptions here are only logged, with no message posted.
	 */
	private void fetchSuggestionList() {

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				if (ConstantsMethod.isInternetAvailable(viewDashBoardScreen)) {
					try {
						whatsUpApplication = getWhatsUpApplication();
						modelSuggestionsList = JSONSuggestion.parser(SoapCalls.GetSuggestionJson(viewDashBoardScreen,
								whatsUpApplication.getUserName(), whatsUpApplication.getPassword()));

						if (modelSuggestionsList != null) {
							if (modelSuggestionsList != null) {
								if (modelSuggestionsList.size() > 0 && modelSuggestionsList.get(0).getResultCode()
										.equals("1")) {

									Message message = new Message();
									message.what = SUCCESSSUGGESTION;
									message.obj = modelSuggestionsList;
									mHandler.sendMessage(message);
								} else if (modelSuggestionsList.size() == 0) {
									Message message = new Message();
									message.what = SUCCESSSUGGESTION;
									message.obj = modelSuggestionsList;
									mHandler.sendMessage(message);

								} else if (modelSuggestionsList.size() > 0 && modelSuggestionsList.get(0)
										.getResultCode().equals("0")) {
									Message msg = new Message();
									Log.e("Error accured ", " Error accured  fetch suggetion list ");
									msg.what = FAILE;
									msg.obj = "Network busy. Please try again.";
									mHandler.sendMessage(msg);
								} else {
									Message msg = new Message();
									msg.what = FAILE;
									Log.e("Error accured ", " Error accured   Show summary data 4");
									msg.obj = "Network busy. Please try again.";
									mHandler.sendMessage(msg);

								}
							}
						}
					} catch (JSONException e1) {
						Log.e("log_tag", " error " + e1.getMessage());
					} catch (IOException e) {
						Log.e("log_tag", " error " + e.getMessage());
					} catch (XmlPullParserException e) {
						Log.e("log_tag", " error " + e.getMessage());
					}
				} else {
					// Offline case: a Runnable posted to mHandler shows the INTERNET notice on the
					// Handler thread, once per cleared flag.
					Runnable runnable = new Runnable() {

						@Override
						public void run() {
							if (IsInternetAvailable) {
								ConstantsMethod.showMessageForValiDation(viewDashBoardScreen,
										ConstantsEnum.INTERNET.toString(), false);
								IsInternetAvailable = false;
							}
						}
					};
					mHandler.post(runnable);
				}
			}
		});
		thread.start();
	}

	/**
	 * Fetches the about-us data and waits 2000 ms after the call before posting the result. An
	 * InterruptedException from that sleep is reported like a network error. A null model posts
	 * "Data not Available". Code "1" posts SUCCESSAboutUs, and any other code posts FAILE.
	 */
	private void fetchAbouUs() {

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					if (ConstantsMethod.isInternetAvailable(viewDashBoardScreen)) {
						ModelAboutUs modelAboutUs = JSONAboutUs.parser(SoapCalls.GetAboutUsJson(viewDashBoardScreen));
						Thread.sleep(2000);
						if (modelAboutUs != null) {
							if (modelAboutUs.getResultCode().equals("1")) {
								Message message = new Message();
								message.what = SUCCESSAboutUs;
								message.obj = modelAboutUs;
								mHandler.sendMessage(message);

							} else if (modelAboutUs.getResultCode().equals("0")) {
								Message message = new Message();
								Log.e("Error accured ", " Error accured   fetchAbouUs");
								message.what = FAILE;
								message.obj = "Network busy. Please try again.";
								mHandler.sendMessage(message);
							}

							else {

								Message message = new Message();
								message.what = FAILE;
								Log.e("Error accured ", " Error accured   Show summary data 5");
								message.obj = "Network busy. Please try again.";
								mHandler.sendMessage(message);

							}
						} else {
							Message message = new Message();
							message.what = FAILE;
							message.obj = "Data not Available";
							mHandler.sendMessage(message);
							return;
						}
					} else {
						if (IsInternetAvailable) {
							Message message = new Message();
							message.what = FAILE;
							message.obj = ConstantsEnum.INTERNET.toString();
							mHandler.sendMessage(message);
							IsInternetAvailable = false;
						}
					}
				} catch (JSONException e1) {
					Message message = new Message();
					message.what = FAILE;
					Log.e("Error accured ", " Error accured   Show summary data 6");
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
					Log.e("log_tag", " error " + e1.getMessage());
				} catch (IOException e) {
					Message message = new Message();
					message.what = FAILE;
					Log.e("Error accured ", " Error accured   Show summary data 7");
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
					Log.e("log_tag", " error " + e.getMessage());
				} catch (XmlPullParserException e) {
					Message message = new Message();
					message.what = FAILE;
					Log.e("Error accured ", " Error accured   Show summary data 8");
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
					Log.e("log_tag", " error " + e.getMessage());
				} catch (InterruptedException e) {
					Message message = new Message();
					message.what = FAILE;
					Log.e("Error accured ", " Error accured   Show summary data 9");
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
					Log.e("log_tag", " error " + e.getMessage());
				}

			}
		});

		thread.start();

	}

	/**
	 * Handler used only by checkAuthorize. Here value 2 means PROGRESS, which only dismisses the
	 * progress dialog, and FAILE shows the message with true as the flag.
	 */
	private Handler mHandler1 = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// After a re-login that succeeds, the logo decoded in saveLoginResponce is shown,
			// falling back to the bundled image.
			case SUCCESSLOGIN: {
				dismissProgressDialog();

				if (MainFooter.logoBitmap != null) {
					homeImageLogo.setImageBitmap(MainFooter.logoBitmap);
				} else {
					homeImageLogo.setImageResource(R.drawable.logohome);
				}
			}

				break;
			case PROGRESS: {
				dismissProgressDialog();
			}
				break;
			case FAILE: {
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(viewDashBoardScreen, (String) msg.obj, true,
						new Intent(viewDashBoardScreen, ViewLoginScreen.class));
			}
				break;
			}
		}
	};

	/**
	 * Logs in again with the stored credentials and the "A|"-prefixed registration id. Code "1"
	 * saves the response. Codes "0", "2" and "3" post FAILE with their own messages. A null
	 * response posts "Data not Available". Parse and IO errors post the authentication-problem
	 * text.
	 */
	private void checkAuthorize() {
		Thread threadLogin = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (ConstantsMethod.isInternetAvailable(viewDashBoardScreen)) {
						ModelResponse modelResponse = JSOnLogin
								.parser(SoapCalls.LoginUserJSON(viewDashBoardScreen, whatsUpApplication.getUserName(),
										whatsUpApplication.getPassword(),
										"A|" + ConstantsMethod.getFromPref(viewDashBoardScreen,
												ConstantsEnum.PREFREGID.toString(), "")));
						if (modelResponse != null) {
							if (modelResponse.getResultCode().equals("1")) {

								saveLoginResponce(modelResponse, whatsUpApplication.getUserName(),
										whatsUpApplication.getPassword());
								// Runs after saveLoginResponce, which has already decoded the same
								// logo and posted SUCCESSLOGIN.
								MainFooter.logoBitmap = ConstantsMethod.decodeBase64(modelResponse.getLogoImage());

							} else if (modelResponse.getResultCode().equals("0")) {

								Message message = new Message();
								message.what = FAILE;
								Log.e("ResponseMessage", "ResponseMessage" + modelResponse.getResponseMessage());
								message.obj = "Invalid Username or Password.";
								mHandler1.sendMessage(message);

							} else if (modelResponse.getResultCode().equals("2")) {

								Message message = new Message();
								message.what = FAILE;
								Log.e("ResponseMessage", "ResponseMessage" + modelResponse.getResponseMessage());
								message.obj = "Problem occurred during authentication. Please try again later or get in touch with Whats Up support.";
								mHandler1.sendMessage(message);

							} else if (modelResponse.getResultCode().equals("3")) {

								Message message = new Message();
								message.what = FAILE;
								Log.e("ResponseMessage", "ResponseMessage" + modelResponse.getResponseMessage());
								message.obj = "Network busy. Please try again.";
								mHandler1.sendMessage(message);

							}

						} else {

							Message message = new Message();
							message.what = FAILE;
							message.obj = "Data not Available";
							mHandler1.sendMessage(message);
							return;

						}

					} else {
						if (IsInternetAvailable) {
							Message message = new Message();
							message.what = FAILE;
							message.obj = ConstantsEnum.INTERNET.toString();
							mHandler1.sendMessage(message);
							IsInternetAvailable = false;
						}
					}

				} catch (JSONException e1) {

					Message message = new Message();
					message.what = FAILE;
					message.obj = "Problem occurred during authentication. Please try again later or get in touch with Whats Up support.";
					Log.e("MSg", "MSg1");
					mHandler1.sendMessage(message);
					Log.e("log_tag", " error " + e1.getMessage());

				} catch (IOException e) {
					Message message = new Message();
					message.what = FAILE;
					Log.e("MSg", "MSg2");
					message.obj = "Problem occurred during authentication. Please try again later or get in touch with Whats Up support.";
					mHandler1.sendMessage(message);
					Log.e("log_tag", " error " + e.getMessage());
				} catch (XmlPullParserException e) {
					Message message = new Message();
					message.what = FAILE;
					Log.e("MSg", "MSg");
					message.obj = "Problem occurred during authentication. Please try again later or get in touch with Whats Up support.";
					mHandler1.sendMessage(message);
					Log.e("log_tag", " error " + e.getMessage());
				} finally {

					// The finally block also runs after the early return, so PROGRESS is sent on
					// every path, including success, and the progress dialog is always dismissed.
					mHandler1.sendEmptyMessage(PROGRESS);
				}
			}

			// Copies the login response into the application object and serializes it under
			// LOGINPREF. A serialization failure is ignored and the commit still runs. It then
			// decodes the logo and posts SUCCESSLOGIN, carrying the response message, which the
			// Handler does not read.
			private void saveLoginResponce(ModelResponse modelResponse, String username, String password) {

				whatsUpApplication.setUserName(username);
				whatsUpApplication.setPassword(password);
				whatsUpApplication.setEmailAddress(modelResponse.getEmailAddress());
				whatsUpApplication.setIsChainManager(modelResponse.getIsChainManager());
				whatsUpApplication.setLstEstablishment(modelResponse.getLstEstablishMent());
				whatsUpApplication.setMobileNo(modelResponse.getMobileNo());
				whatsUpApplication.setName(modelResponse.getName());

				SharedPreferences prefs = viewDashBoardScreen.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
				Editor editor = prefs.edit();
				try {
					editor.putString(ConstantsEnum.LOGINPREF.toString(), ConstantsMethod.serialize(modelResponse));

				} catch (IOException e) {

				}
				editor.commit();

				MainFooter.logoBitmap = ConstantsMethod.decodeBase64(modelResponse.getLogoImage());
				Message message = new Message();
				message.what = SUCCESSLOGIN;
				message.obj = modelResponse.getResponseMessage();
				mHandler1.sendMessage(message);
			}
		});

		threadLogin.start();

	}

	@Override
	public void ManageDateSelection(String datestirng, int dateType) {

	}
}
