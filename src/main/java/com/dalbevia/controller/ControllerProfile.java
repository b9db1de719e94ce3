/*
 * Shows and edits a single venue profile on an Android screen, keeping a read-only CustomTextView
 * and an edit widget for each field and showing only one of each pair at a time. On the first
 * setDefaultValues call the profile list is read from a serialized SharedPreferences cache, or
 * fetched from the SOAP/JSON service on a worker thread when the cache yields nothing. Worker
 * threads never touch the views directly: they post SUCCESS, SUCCESSINSERT, FAIL or FAILAUTH to
 * mHandler, which fills the views, swaps edit and display mode, or shows dialogs. modelList and
 * type are shared between those threads and the handler; type is set by a gallery pick and later
 * sent with the edited profile.
 */
package com.dalbevia.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.abstractclass.MainFooter;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomEditText;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.json.JSONGetProfile;
import com.dalbevia.json.JsonSetUserProfile;
import com.dalbevia.model.ModelProfile;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewLoginScreen;
import com.dalbevia.view.ViewProfileScreen;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerProfile extends MainController {

	private ViewProfileScreen viewProfileScreen;

	private WhatsUpApplication whatsUpApplication;

	private MainFooter mainFooter;

	private Button btnHome, btnDone, btnEdit;

	private CustomEditText custEdtClientName, custEdtRestaurentname, custEdtEmail, custEdtGeo,
			custEdtSMs, custEdtManager1Name, custEdtManager1Mob, custEdtManager2Name,
			custEdtManager2Mob, custEdtManager3Name, custEdtManager3Mob, custEdtManager4Name,
			custEdtManager4Mob, custedtThkmsg, custedtautmsg, custedtReport;

	/**
	 * The establishment "edit" widget is a CustomTextView, not a CustomEditText, so doneClick
	 * cannot include it in its CustomEditText array and copies it on its own line.
	 */
	private CustomTextView custEdtEstablishMent;

	private CustomTextView custtxtClientName, custtxtEmail, custtxtGeo, custtxtSMs,
			custtxtManager1Name, custtxtManager1Mob, custtxtManager2Name, custtxtManager2Mob,
			custtxtManager3Name, custtxtManager3Mob, custtxtManager4Name, custtxtManager4Mob,
			custtxtThkmsg, custtxtautmsg, 
			custtxtReport;

	private CustomTextView custtxtRestaurentname, custtxtEstablishMent;

	/**
	 * Stays true only until the first setDefaultValues call, so the cache load or server fetch
	 * happens once per controller even if setDefaultValues runs again; button listeners and the
	 * footer are still set on every call.
	 */
	private boolean isResume = true;

	/**
	 * Filled either from the preferences cache or by the fetchdata worker thread, then read by
	 * setDataText on the handler thread; setDataText writes it back to the cache.
	 */
	private ArrayList<ModelProfile> modelList;

	private ModelProfile mdlProfile;

	/**
	 * Values for Message.what, switched on in mHandler; each must stay distinct or two outcomes
	 * would share a branch.
	 */
	private static final int SUCCESS = 0;

	private static final int FAIL = 1;

	private static final int SUCCESSINSERT = 2;

	private static final int FAILAUTH = 9;

	/**
	 * Extension derived from the picked image's path; stays null when no image has been picked
	 * before Done is pressed.
	 */
	private String type;

	private Bitmap yourSelectedImage;

	/**
	 * Labels handed to ConstantsMethod.Validation in the same order as the nine widgets passed
	 * after them in inserData (client name, restaurant, establishment, email, reports email, geo,
	 * SMS keyword, thanks, auto response); adding or reordering a field means changing both lists
	 * together.
	 */
	private String[] validArray = { "client name", "restaurant name", "establishment",
			"Email address", "reports E-Mail", "geographical location", "UNIQUE SMS KEYWORD",
			"thank you message", "auto response message" };

	public ControllerProfile(ViewProfileScreen viewProfileScreen) {
		super(viewProfileScreen);
		this.viewProfileScreen = viewProfileScreen;
	}

	@Override
	protected void init() {
		btnHome = (Button) viewProfileScreen.findViewById(R.id.profilehome);
		btnDone = (Button) viewProfileScreen.findViewById(R.id.profiledone);
		btnEdit = (Button) viewProfileScreen.findViewById(R.id.profileedit);

		custEdtClientName = (CustomEditText) viewProfileScreen.findViewById(R.id.edtclientlabel);
		custEdtRestaurentname = (CustomEditText) viewProfileScreen.findViewById(R.id.edtrestaturant);
		custEdtEstablishMent = (CustomTextView) viewProfileScreen.findViewById(R.id.edtestablishment);
		custEdtEmail = (CustomEditText) viewProfileScreen.findViewById(R.id.edtemail);

		custEdtGeo = (CustomEditText) viewProfileScreen.findViewById(R.id.edtgeo);
		custedtReport = (CustomEditText) viewProfileScreen.findViewById(R.id.edtreports);
		custEdtSMs = (CustomEditText) viewProfileScreen.findViewById(R.id.edtcustomer);
		custEdtManager1Name = (CustomEditText) viewProfileScreen.findViewById(R.id.edtmanagername1);
		custEdtManager1Mob = (CustomEditText) viewProfileScreen.findViewById(R.id.edtmobmanager1);
		custEdtManager2Name = (CustomEditText) viewProfileScreen.findViewById(R.id.edtmanagername2);
		custEdtManager2Mob = (CustomEditText) viewProfileScreen.findViewById(R.id.edtmobmanager2);
		custedtThkmsg = (CustomEditText) viewProfileScreen.findViewById(R.id.edtthkmsg);
		custedtautmsg = (CustomEditText) viewProfileScreen.findViewById(R.id.edtAutores);
		custEdtManager3Name = (CustomEditText) viewProfileScreen.findViewById(R.id.edtmanagername3);
		custEdtManager3Mob = (CustomEditText) viewProfileScreen.findViewById(R.id.edtmobmanager3);
		custEdtManager4Name = (CustomEditText) viewProfileScreen.findViewById(R.id.edtmanagername4);
		custEdtManager4Mob = (CustomEditText) viewProfileScreen.findViewById(R.id.edtmobmanager4);

		custtxtClientName = (CustomTextView) viewProfileScreen.findViewById(R.id.proftxtclient);
		custtxtRestaurentname = (CustomTextView) viewProfileScreen.findViewById(R.id.proftxtrestaurant);
		custtxtEstablishMent = (CustomTextView) viewProfileScreen.findViewById(R.id.proftxtestablishment);
		custtxtEmail = (CustomTextView) viewProfileScreen.findViewById(R.id.proftxtemail);
		custtxtReport = (CustomTextView) viewProfileScreen.findViewById(R.id.proftxtreports);
		custtxtGeo = (CustomTextView) viewProfileScreen.findViewById(R.id.proftxtgeo);
		custtxtSMs = (CustomTextView) viewProfileScreen.findViewById(R.id.proftxtcustomer);
		custtxtManager1Name = (CustomTextView) viewProfileScreen.findViewById(R.id.profmanagername1);
		custtxtManager1Mob = (CustomTextView) viewProfileScreen
				.findViewById(R.id.proftxtmanagermob1);
		custtxtManager2Name = (CustomTextView) viewProfileScreen.findViewById(R.id.profmanagername2);
		custtxtManager2Mob = (CustomTextView) viewProfileScreen
				.findViewById(R.id.proftxtmanagermob2);
		custtxtManager3Name = (CustomTextView) viewProfileScreen.findViewById(R.id.profmanagername3);
		custtxtManager3Mob = (CustomTextView) viewProfileScreen
				.findViewById(R.id.proftxtmanagermob3);
		custtxtManager4Name = (CustomTextView) viewProfileScreen.findViewById(R.id.profmanagername4);
		custtxtManager4Mob = (CustomTextView) viewProfileScreen
				.findViewById(R.id.proftxtmanagermob4);
		custtxtThkmsg = (CustomTextView) viewProfileScreen.findViewById(R.id.proftxtthkmsg);
		custtxtautmsg = (CustomTextView) viewProfileScreen.findViewById(R.id.proftxtAutores);
		super.init();
	}

	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();
		whatsUpApplication = getWhatsUpApplication();
		btnHome.setOnClickListener(this);
		btnDone.setOnClickListener(this);
		btnEdit.setOnClickListener(this);
		if (isResume) {
			isResume = false;
			SharedPreferences pref = viewProfileScreen.getSharedPreferences(
					ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
			try {
				// The cached string is turned back into the list with an unchecked cast; an object
				// of another type under this key would fail only later, on use.
				modelList = (ArrayList<ModelProfile>) ConstantsMethod.deserialize(pref.getString(
						ConstantsEnum.GETProfile.toString(), null));
			} catch (IOException e) {
				Log.e("log_tag", " error " + e.getMessage());
			} catch (ClassNotFoundException e) {
				Log.e("log_tag", " error " + e.getMessage());
			}
			if (modelList == null) {
				fetchdata();
			} else {
				mHandler.sendEmptyMessage(SUCCESS);
			}
		}
		mainFooter = new MainFooter(viewProfileScreen);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == btnHome) {
			onBackPressed();
		} else if (view == btnDone) {
			inserData();
		} else if (view == btnEdit) {
			btnEdit.setVisibility(View.GONE);
			btnDone.setVisibility(View.VISIBLE);
			editClick();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false; // Disable Dithering mode
		options.inPurgeable = true; // Tell to gc that whether it needs free
										// memory, the Bitmap can be cleared
		options.inInputShareable = true; // Which kind of reference will be
											// used to recover the Bitmap data
											// after being clear, when it will
											// be used in the future
		options.inTempStorage = new byte[32 * 1024];
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				if (data != null) {
					Uri uri = data.getData();
					String image_path = ConstantsMethod.getPath(viewProfileScreen, uri);
					yourSelectedImage = BitmapFactory.decodeFile(image_path, options);
					if (yourSelectedImage == null)
						return;
					// The image is forced to 46x36 with no filtering, ignoring its aspect ratio;
					// for example, a 400x400 photo becomes 46 wide by 36 high.
					yourSelectedImage = Bitmap.createScaledBitmap(yourSelectedImage, 46, 36, false);
					// Shared through a static field on MainFooter, so it outlives this controller.
					MainFooter.bitmap = yourSelectedImage;
					type = ConstantsMethod.getType(image_path);
				}
			}
		}
	}

	@Override
	protected void onBackPressed() {
		super.onBackPressed();
		viewProfileScreen.finish();
	}

	/**
	 * Enters edit mode. It puts the cursor at the end of the client name. It then copies each
	 * display view's text into the edit widget at the same index (17 pairs, including
	 * establishment), shows the edit widgets and hides the display views.
	 */
	private void editClick() {

		custEdtClientName.requestFocus();
		custEdtClientName.setSelection(custEdtClientName.getText().length());

		setText(new CustomTextView[] { custtxtClientName, custtxtRestaurentname,
				custtxtEstablishMent, custtxtEmail, custtxtGeo, custtxtReport, custtxtSMs,
				custtxtManager1Name, custtxtManager1Mob, custtxtManager2Name, custtxtManager2Mob,
				custtxtManager3Name, custtxtManager3Mob, custtxtManager4Name, custtxtManager4Mob,
				custtxtThkmsg, custtxtautmsg }, custEdtClientName, custEdtRestaurentname,
				custEdtEstablishMent, custEdtEmail, custEdtGeo, custedtReport, custEdtSMs,
				custEdtManager1Name, custEdtManager1Mob, custEdtManager2Name, custEdtManager2Mob,
				custEdtManager3Name, custEdtManager3Mob, custEdtManager4Name, custEdtManager4Mob,
				custedtThkmsg, custedtautmsg);

		setVisibility(View.VISIBLE, custEdtClientName, custEdtRestaurentname, custEdtEstablishMent,
				custEdtEmail, custEdtGeo, custedtReport, custEdtSMs, custEdtManager1Name,
				custEdtManager1Mob, custEdtManager2Name, custEdtManager2Mob, custEdtManager3Name,
				custEdtManager3Mob, custEdtManager4Name, custEdtManager4Mob, custedtThkmsg,
				custedtautmsg);
		setVisibility(View.GONE, custtxtClientName, custtxtRestaurentname, custtxtEstablishMent,
				custtxtEmail, custtxtGeo, custtxtReport, custtxtSMs, custtxtManager1Name,
				custtxtManager1Mob, custtxtManager2Name, custtxtManager2Mob, custtxtManager3Name,
				custtxtManager3Mob, custtxtManager4Name, custtxtManager4Mob, custtxtThkmsg,
				custtxtautmsg);
	}

	/**
	 * Leaves edit mode after a successful submit. It copies the 16 CustomEditText values back into
	 * their display views by index and the establishment value separately, then shows the display
	 * views and hides the edit widgets.
	 */
	private void doneClick() {
		setText(new CustomEditText[] { custEdtClientName, custEdtRestaurentname, custEdtEmail,
				custEdtGeo, custedtReport, custEdtSMs, custEdtManager1Name, custEdtManager1Mob,
				custEdtManager2Name, custEdtManager2Mob, custEdtManager3Name, custEdtManager3Mob,
				custEdtManager4Name, custEdtManager4Mob, custedtThkmsg, custedtautmsg },
				custtxtClientName, custtxtRestaurentname, custtxtEmail, custtxtGeo, custtxtReport,
				custtxtSMs, custtxtManager1Name, custtxtManager1Mob, custtxtManager2Name,
				custtxtManager2Mob, custtxtManager3Name, custtxtManager3Mob, custtxtManager4Name,
				custtxtManager4Mob, custtxtThkmsg, custtxtautmsg);

		custtxtEstablishMent.setText(custEdtEstablishMent.getText().toString());
		setVisibility(View.VISIBLE, custtxtClientName, custtxtRestaurentname, custtxtEstablishMent,
				custtxtEmail, custtxtGeo, custtxtReport, custtxtSMs, custtxtManager1Name,
				custtxtManager1Mob, custtxtManager2Name, custtxtManager2Mob, custtxtManager3Name,
				custtxtManager3Mob, custtxtManager4Name, custtxtManager4Mob, custtxtThkmsg,
				custtxtautmsg);
		setVisibility(View.GONE, custEdtClientName, custEdtRestaurentname, custEdtEstablishMent,
				custEdtEmail, custEdtGeo, custedtReport, custEdtSMs, custEdtManager1Name,
				custEdtManager1Mob, custEdtManager2Name, custEdtManager2Mob, custEdtManager3Name,
				custEdtManager3Mob, custEdtManager4Name, custEdtManager4Mob, custedtThkmsg,
				custedtautmsg);
	}

	/**
	 * Applies one visibility constant, such as View.VISIBLE or View.GONE, to every view given.
	 */
	private void setVisibility(int visible, TextView... views) {
		for (TextView txt : views) {
			txt.setVisibility(visible);
		}
	}

	/**
	 * Copies text by position: txt[i] goes into txtSet[i], so the two lists must list fields in
	 * the same order and txtSet must be at least as long as txt; for example, txt[2]
	 * (establishment) is copied into txtSet[2].
	 */
	private void setText(TextView[] txt, TextView... txtSet) {
		for (int i = 0; i < txt.length; i++) {
			txtSet[i].setText(txt[i].getText().toString());
		}
	}

	/**
	 * Runs on the handler thread after SUCCESS. It first writes modelList back to preferences so
	 * the next screen opening can skip the network, then writes each element into the same views.
	 * With several elements, the last one's values are the ones left shown.
	 */
	private void setDataText() {
		if (modelList != null) {
			SharedPreferences settings = viewProfileScreen.getSharedPreferences(
					ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editorProfille = settings.edit();
			try {
				editorProfille.putString(ConstantsEnum.GETProfile.toString(),
						ConstantsMethod.serialize(modelList));
				editorProfille.commit();
			} catch (IOException e) {
				Log.e("log_tag", " error " + e.getMessage());
			}
			for (int i = 0; i < modelList.size(); i++) {
				ModelProfile modelProfile = modelList.get(i);
				custtxtClientName.setText(modelProfile.getName());
				custtxtRestaurentname.setText(modelProfile.getRestaurantName());
				custtxtEstablishMent.setText(modelProfile.getEstablishment());
				custtxtEmail.setText(modelProfile.getEmail());
				custtxtReport.setText(modelProfile.getEmailforReport());
				custtxtGeo.setText(modelProfile.getGeographicalLocation());
				custtxtSMs.setText(modelProfile.getUniqueKeyword());
				custtxtManager1Name.setText(modelProfile.getManager1Name());
				custtxtManager1Mob.setText(modelProfile.getManager1Mobile());
				custtxtManager2Name.setText(modelProfile.getManager2Name());
				custtxtManager2Mob.setText(modelProfile.getManager2Mobile());
				custtxtManager3Name.setText(modelProfile.getManager3Name());
				custtxtManager3Mob.setText(modelProfile.getManager3Mobile());
				custtxtManager4Name.setText(modelProfile.getManager4Name());
				custtxtManager4Mob.setText(modelProfile.getManager4Mobile());
				custtxtThkmsg.setText(modelProfile.getThanksMsg());
				custtxtautmsg.setText(modelProfile.getAutoResponseMsg());
				// The picture field is read as base64 and decoded into a bitmap, which is
				// published through the static MainFooter.logoBitmap.
				yourSelectedImage = ConstantsMethod.decodeBase64(modelProfile
						.getProfilePictureUrl());
				MainFooter.logoBitmap = yourSelectedImage;
			}
		}
	}

	/**
	 * Shows the progress dialog and submits on a worker thread. The checks run in this order:
	 * connectivity, the Validation result equal to Valid, then email format, and only then the
	 * service call. Because connectivity is tested first, a form with an empty client name and no
	 * network reports the INTERNET message. Every outcome posts exactly one message to mHandler.
	 */
	private void inserData() {
		showProgressDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String validMessage = ConstantsMethod.Validation(validArray, custEdtClientName,
							custEdtRestaurentname, custEdtEstablishMent, custEdtEmail, custedtReport,
							custEdtGeo, custEdtSMs, custedtThkmsg, custedtautmsg);
					Log.e("validMessage", "validMessage " + validMessage);
					if (ConstantsMethod.isInternetAvailable(viewProfileScreen)) {
						// Validation returns either the Valid marker or a message, which is posted
						// unchanged as the FAIL text.
						if (validMessage.equals(ConstantsEnum.Valid.toString())) {
							Log.e("valid", "valid");
							if (ConstantsMethod.isEmailValid(custEdtEmail.getText().toString())) {
								ModelProfile modelProfile = new ModelProfile();
								modelProfile.setName(custEdtClientName.getText().toString());
								modelProfile.setRestaurantName(custEdtRestaurentname.getText()
										.toString());
								modelProfile.setEstablishment(custEdtEstablishMent.getText()
										.toString());
								modelProfile.setEmail(custEdtEmail.getText().toString());
								modelProfile.setEmailforReport(custedtReport.getText().toString());
								modelProfile.setGeographicalLocation(custEdtGeo.getText()
										.toString());
								modelProfile.setUniqueKeyword(custEdtSMs.getText().toString());
								modelProfile.setManager1Name(custEdtManager1Name.getText()
										.toString());
								modelProfile.setManager1Mobile(custEdtManager1Mob.getText()
										.toString());
								modelProfile.setManager2Name(custEdtManager2Name.getText()
										.toString());
								modelProfile.setManager2Mobile(custEdtManager2Mob.getText()
										.toString());
								modelProfile.setManager3Name(custEdtManager3Name.getText()
										.toString());
								modelProfile.setManager3Mobile(custEdtManager3Mob.getText()
										.toString());
								modelProfile.setManager4Name(custEdtManager4Name.getText()
										.toString());
								modelProfile.setManager4Mobile(custEdtManager4Mob.getText()
										.toString());
								modelProfile.setThanksMsg(custedtThkmsg.getText().toString());
								modelProfile.setAutoResponseMsg(custedtautmsg.getText().toString());
								// Only the extension from the last gallery pick goes with the
								// profile, and it is null when no image was picked.
								modelProfile.setExtension(type);
								modelProfile.setProfilePictureUrl("");

								// Sends the stored credentials from WhatsUpApplication with the
								// profile, then parses the response. Result code "1" means
								// accepted, and "0" with AUTHENTICATION_FAILURE means the
								// credentials were rejected; any other code is reported as a busy
								// network.
								ModelResponse modelResponse = JsonSetUserProfile.parser(SoapCalls
										.SetUserProfileJson(viewProfileScreen,
												whatsUpApplication.getUserName(),
												whatsUpApplication.getPassword(), modelProfile));
								if (modelResponse.getResultCode().equals("1")) {
									Message messag = new Message();
									messag.what = SUCCESSINSERT;
									// The server's message rides along, but the SUCCESSINSERT
									// branch shows its own fixed notice instead of msg.obj.
									messag.obj = modelResponse.getResponseMessage();
									mHandler.sendMessage(messag);
								} else if (modelResponse.getResultCode().equals("0")) {
									if (modelResponse.getResponseMessage().equals(
											"AUTHENTICATION_FAILURE")) {
										Message message = new Message();
										message.what = FAILAUTH;
										message.obj = "Authentication information changed for your account. Please login again.";
										mHandler.sendMessage(message);
									} else {
										Log.e("log_tag", "1");
										Message message = new Message();
										message.what = FAIL;
										message.obj = "Network busy. Please try again.";
										mHandler.sendMessage(message);
									}
								} else {
									Log.e("log_tag", "2");
									Message message = new Message();
									message.what = FAIL;
									message.obj = "Network busy. Please try again.";
									mHandler.sendMessage(message);
								}
							} else {
								Log.e("log_tag", "3");
								Message messag = new Message();
								messag.what = FAIL;
								messag.obj = "Please enter valid Email address.";
								mHandler.sendMessage(messag);
							}
						} else {
							Log.e("log_tag", "4");
							Message messag = new Message();
							messag.what = FAIL;
							messag.obj = validMessage;
							mHandler.sendMessage(messag);
						}
					} else {
						Log.e("log_tag", "5");
						Message message = new Message();
						message.what = FAIL;
						message.obj = ConstantsEnum.INTERNET.toString();
						mHandler.sendMessage(message);
					}
				} catch (IOException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message message = new Message();
					message.what = FAIL;
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
				} catch (XmlPullParserException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message message = new Message();
					message.what = FAIL;
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
				} catch (JSONException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message message = new Message();
					message.what = FAIL;
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
				} finally {
					// The dialog is dismissed on every exit from run, including exceptions not
					// caught here; the handler branches also dismiss it.
					dismissProgressDialog();
				}
			}
		}).start();
	}

	/**
	 * Fetches the profile on a worker thread and assigns the parsed list straight to modelList,
	 * where setDataText reads it after SUCCESS. The first element's result code decides the
	 * outcome, as in inserData. When the parser returns null, no message is posted and only the
	 * finally block closes the dialog.
	 */
	private void fetchdata() {
		showProgressDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (ConstantsMethod.isInternetAvailable(viewProfileScreen)) {
						modelList = JSONGetProfile.parser(SoapCalls.GetProfileInfoJson(
								viewProfileScreen, whatsUpApplication.getUserName(),
								whatsUpApplication.getPassword()));
						if (modelList != null) {
							if (modelList != null) {
								// Status is read from element 0 only; other elements are not
								// checked.
								if (modelList.get(0).getResultCode().equals("1")) {
									mHandler.sendEmptyMessage(SUCCESS);
								} else if (modelList.get(0).getResultCode().equals("0")) {
									if (modelList.get(0).getResponseMessage()
											.equals("AUTHENTICATION_FAILURE")) {
										Message message = new Message();
										message.what = FAILAUTH;
										message.obj = "Authentication information changed for your account. Please login again.";
										mHandler.sendMessage(message);
									} else {
										Message message = new Message();
										message.what = FAIL;
										message.obj = "Network busy. Please try again.";
										mHandler.sendMessage(message);
									}
								} else {
									Message message = new Message();
									message.what = FAIL;
									message.obj = "Network busy. Please try again.";
									mHandler.sendMessage(message);
								}
							}
						}
					} else {
						Message message = new Message();
						message.what = FAIL;
						message.obj = ConstantsEnum.INTERNET.toString();
						mHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message message = new Message();
					message.what = FAIL;
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
				} catch (IOException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message message = new Message();
					message.what = FAIL;
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
				} catch (XmlPullParserException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message message = new Message();
					message.what = FAIL;
					message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
				} finally {
					dismissProgressDialog();
				}
			}
		}).start();
	}

	/**
	 * Created with the no-argument Handler constructor in a field initializer, so it runs on the
	 * looper of the thread that constructs the controller. All view changes made after background
	 * work happen here. FAIL shows msg.obj, while FAILAUTH ignores msg.obj and opens the logout
	 * dialog with an empty message.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SUCCESS:
				dismissProgressDialog();
				setDataText();
				break;
			case SUCCESSINSERT:
				dismissProgressDialog();
				btnEdit.setVisibility(View.VISIBLE);
				btnDone.setVisibility(View.GONE);
				// The buttons are swapped back before doneClick copies the accepted edits into the
				// display views, so the screen returns to display mode only after the server
				// accepted the update.
				doneClick();
				ConstantsMethod
						.showMessageForValiDation(
								viewProfileScreen,
								"Your request to update profile details has been sent. Please note that your changes will not reflect until it is approved by admin.",
								false);
				break;
			case FAIL:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(viewProfileScreen, (String) msg.obj,
						false);
				break;
			case FAILAUTH:
				dismissProgressDialog();
				ConstantsMethod.showLogOutDialog(whatsUpApplication, viewProfileScreen, "");
				break;
			}
		};
	};

	/**
	 * Blanks the stored user name and password and writes null for the cached profile and other
	 * login keys; for SharedPreferences, putting null removes the key, so the next profile screen
	 * fetches again. It then opens the login screen with FLAG_ACTIVITY_CLEAR_TOP and finishes this
	 * one.
	 */
	private void logout() {
		whatsUpApplication.setUserName("");
		whatsUpApplication.setPassword("");
		SharedPreferences settings = viewProfileScreen.getSharedPreferences(
				ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(ConstantsEnum.GETProfile.toString(), null);
		editor.putString(ConstantsEnum.EMAILADDRESS.toString(), null);
		editor.putString(ConstantsEnum.MOBILENO.toString(), null);
		editor.putString(ConstantsEnum.LOGIN_NAME.toString(), null);
		editor.putString(ConstantsEnum.Date.toString(), null);
		editor.putString(ConstantsEnum.PREFID00.toString(), null);
		editor.commit();
		Intent nextScreen = new Intent(viewProfileScreen, ViewLoginScreen.class);
		nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		viewProfileScreen.startActivity(nextScreen);
		viewProfileScreen.finish();
	}

}
