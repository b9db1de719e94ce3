/*
 * A dialog for changing the signed-in user's password. init inflates the layout and finds its
 * fields, setDefaultValues attaches the click listeners, and onCreate installs the inflated view.
 * Pressing OK starts a worker thread that checks connectivity, validates the three fields, and
 * calls the password-change service with the encrypted old and new passwords. Each outcome becomes
 * a Message with a SUCCESS, FAIL or FAILAUTH code, and mHandler turns it into an alert, an error
 * message or a logout. On success, the encrypted new password is stored in the shared
 * WhatsUpApplication.
 */
package com.dalbevia.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainControlleDialog;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomEditText;
import com.dalbevia.json.JsonChangePWD;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.soapcalls.SoapCalls;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerChangePWD extends MainControlleDialog {

	private Button btnok, btncancel;
	private CustomEditText edtoldpass, edtnewpass, edtconfpass;
	private LayoutInflater layoutInflater;
	private View view;
	/**
	 * Labels passed with the three fields, in the same order, to ConstantsMethod.Validation; keep
	 * them aligned with old, new and confirm.
	 */
	private String[] validArray = { "current password", "new password","confirm password" };
	private Activity activity;
	private String newpwd;
	/**
	 * Message.what codes: the worker thread sends only these three, and mHandler switches on them.
	 */
	private static final int SUCCESS = 0, FAIL = 1,FAILAUTH=9;
	/**
	 * Supplies the user name for the service call and receives the new encrypted password after a
	 * success.
	 */
	private WhatsUpApplication whatsUpApplication;

	public ControllerChangePWD(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public ControllerChangePWD(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
	}

	protected ControllerChangePWD(Activity activity, boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
		super(activity, cancelable, cancelListener);
		this.activity = activity;
	}

	// We override in initiate each controller to initate the views that are
	// used in there
	protected void init() {
		// The fields are assigned before super.init() is called, and onCreate later installs this
		// same view.
		layoutInflater = (LayoutInflater) getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.changepassword, null);
		btnok = (Button) view.findViewById(R.id.btnok);
		edtoldpass = (CustomEditText) view.findViewById(R.id.changeedtold);
		edtnewpass = (CustomEditText) view.findViewById(R.id.changeedtpwd);
		edtconfpass = (CustomEditText) view.findViewById(R.id.changeedtnewpwd);
		btncancel = (Button) view.findViewById(R.id.btncancel);
		super.init();
	}

	// In this function we are initiating the values except view's
	protected void setDefaultValues() {

		// Assigned before the listeners are attached, so a click never reaches the getUserName or
		// setPassword calls while this is unset.
		whatsUpApplication=getWhatsUpApplication();
		
		super.setDefaultValues();
		btnok.setOnClickListener(this);
		btncancel.setOnClickListener(this);
		

	}

	@Override
	// This function contains event listener for button view objects
	public void onClick(View view) {
		super.onClick(view);
		if (view == btnok) {
			
			
			// The progress dialog opens before the thread starts. The finally block closes it on
			// every path.
			showProgressDialog();
			new Thread(new Runnable() {
				public void run() {

					try {

						// Without a connection, no validation runs and only the
						// ConstantsEnum.INTERNET text is reported.
						if (ConstantsMethod.isInternetAvailable(activity)) {

							// Returns ConstantsEnum.Valid's string when all fields pass; any other
							// value is a message shown to the user through FAIL.
							String validMessage = ConstantsMethod.Validation(
									validArray, edtoldpass, edtnewpass,
									edtconfpass);

							if (validMessage.equals(ConstantsEnum.Valid.toString())) {

								// Runs only after the basic checks pass, so a mismatch between new
								// and confirm is reported only when all three fields are already
								// valid.
								validMessage = ConstantsMethod
										.ValidationEquality(edtnewpass,
												edtconfpass);
								
								if (validMessage.equals(ConstantsEnum.Valid.toString())) {
									

									// Both passwords are encrypted before sending, while the user
									// name goes as stored; the service result is parsed into a
									// ModelResponse.
									ModelResponse modelResponse = JsonChangePWD
											.parser(SoapCalls.ChangePasswordJson(activity,whatsUpApplication.getUserName(),ConstantsMethod.encrypt(edtoldpass
													.getText().toString()),ConstantsMethod.encrypt(edtnewpass
												.getText().toString())));

									// Result "1" means success. Result "0" with
									// AUTHENTICATION_FAILURE leads to logout, and any other "0" is
									// reported as a wrong current password. Any other code shows
									// the server's own message.
									if (modelResponse.getResultCode().equals("1")) {

										Message messag = new Message();
										messag.what = SUCCESS;
										messag.obj = "Password changed successfully.";
										
										// The stored password is re-encrypted from the field text,
										// so it matches the value that was sent.
										newpwd=ConstantsMethod.encrypt(edtnewpass.getText().toString());
										whatsUpApplication.setPassword(newpwd);
										
										mHandler.sendMessage(messag);

									} else if (modelResponse.getResultCode()
											.equals("0")) {
										
										if(modelResponse.getResponseMessage().equals("AUTHENTICATION_FAILURE")){
											
											Message message = new Message();
											message.what = FAILAUTH;
											message.obj="Authentication information changed for your account. Please login again.";
											mHandler.sendMessage(message);
											
										}else{
											Message messag = new Message();
											messag.what = FAIL;
											messag.obj = "Please enter valid Current Password.";
											mHandler.sendMessage(messag);
										}

									} else {
										Message messag = new Message();
										messag.what = FAIL;
										messag.obj = modelResponse
												.getResponseMessage();
										mHandler.sendMessage(messag);
									}
								} else {

									Message messag = new Message();
									messag.what = FAIL;
									messag.obj = validMessage;
									mHandler.sendMessage(messag);

								}

							} else {

								Message messag = new Message();
								messag.what = FAIL;
								messag.obj = validMessage;
								mHandler.sendMessage(messag);

							}

						} else {
							Message message=new Message();
							message.obj=ConstantsEnum.INTERNET.toString();
							message.what = FAIL;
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
					}

					finally {
						
							dismissProgressDialog();
					}
				}

			}).start();
		} else if (view == btncancel) {
			// Cancel closes the dialog without contacting the service.
			dismiss();
		}
	}

	// Here we set the content view for corresponding screen
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(view);

	}

	
	
	
	//This handler to handle progress bars and error messages of controller
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Messages posted by the worker thread are handled here; every case dismisses the
			// progress dialog again before showing its result.
			switch (msg.what) {

			case SUCCESS:
				dismissProgressDialog();
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
				myAlertDialog.setTitle(ConstantsEnum.Tilte.toString());
				myAlertDialog.setMessage((String) msg.obj);
				myAlertDialog.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
					 public void onClick(
			                 DialogInterface dialog,
			                 int whichbutton)
			             {
			         		dialog.dismiss();
							// Pressing OK on the success alert closes the alert and then this
							// change-password dialog as well.
							dismiss();
							
			             }
						});
				AlertDialog alert = myAlertDialog.create();
				alert.show();
				ConstantsMethod.setAlertDialogTitleAndMessageStyle(activity, alert);
				break;

			case FAIL:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(activity,
						(String) msg.obj, false);
				break;

			case FAILAUTH:
				dismissProgressDialog();
				Log.e("FAILAUTH", "FAILAUTH");
				// An authentication failure logs the user out instead of showing an error message.
				ConstantsMethod.logout(whatsUpApplication, activity);

				break;

			}
		}

	};

}// End of ControllerChangePWD
