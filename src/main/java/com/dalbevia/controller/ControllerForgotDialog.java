/*
 * Shows a dialog that takes an email address and asks the server to reset that account's password.
 * init inflates the layout and finds the buttons and field, and onCreate uses that inflated view
 * as the content. Pressing OK shows a progress dialog and starts a worker thread. The thread
 * checks connectivity, an empty field and the email format, then calls the service, and reports
 * each outcome as a Message to mHandler. mHandler then dismisses the progress dialog and shows the
 * outcome text on the owning activity.
 */
package com.dalbevia.controller;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.dalbevia.customview.CustomEditText;
import com.dalbevia.json.JsonForgotPassword;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.soapcalls.SoapCalls;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerForgotDialog extends MainControlleDialog {

	/**
	 * Values of Message.what that the worker thread sends to mHandler; each one selects a single
	 * branch in handleMessage.
	 */
	private static final int EMAILNOTVALID = 2;
	private static final int ERROR = 1;
	private static final int FAIL = 3;
	private static final int SUCCESS = 0;

	private Button btnokButton;
	private Activity activity;
	private View view;
	private LayoutInflater layoutInflater;
	private Button btncancel;
	private CustomEditText edtemail;
	private ProgressDialog mProgressDialog;

	/**
	 * Runs on the looper of the thread that built this dialog, so the views and dialogs are
	 * touched there and not on the worker thread; every branch clears the progress dialog first.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			// On success this dialog is closed through onBackPressed, and the text in msg.obj is
			// then shown on the activity that still exists.
			case SUCCESS:
				dismissProgressDialog();
				onBackPressed();
				ConstantsMethod.showMessageForValiDation(activity,
						(String) msg.obj, false);
				break;
			case ERROR:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(activity,
						"Please enter Email address.", false);
				break;
			case EMAILNOTVALID:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(activity,
						"Please enter valid Email address.", false);
				break;
			// FAIL always carries its text in msg.obj: the server's message, the network-busy text
			// or the ConstantsEnum.INTERNET string.
			case FAIL:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(activity,
						(String) msg.obj, false);

				break;
		
			}
		}
	};

	public ControllerForgotDialog(Activity context) {
		super(context);
		activity = context;
	}

	public ControllerForgotDialog(Activity context, int theme) {
		super(context, theme);
		activity = context;
	}

	protected ControllerForgotDialog(Activity context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		activity = context;
	}

	@Override
	protected void init() {
		// setContentView in onCreate uses this view, so the view is null unless init has run
		// first.
		layoutInflater = (LayoutInflater) getInstance().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.forgotdialog, null);
		btnokButton = (Button) view.findViewById(R.id.forgetedtok);
		btncancel = (Button) view.findViewById(R.id.btncancel);
		edtemail = (CustomEditText) view.findViewById(R.id.forgetedttext);

		super.init();
	}

	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();
		// This dialog is the listener for both buttons; onClick tells them apart by comparing
		// references.
		btnokButton.setOnClickListener(this);
		btncancel.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(view);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == btnokButton) {
			callForget();
		} else if (view == btncancel) {
			dismiss();
		}
	}

	/**
	 * Each branch of the worker thread posts exactly one message, so the handler always gets a
	 * chance to dismiss the progress dialog and report the outcome.
	 */
	private void callForget() {

		showProgressDialog();

		new Thread(new Runnable() {

			public void run() {

				if (ConstantsMethod.isInternetAvailable(activity)) {

					// The empty check comes before the format check, so a blank field reports
					// ERROR rather than EMAILNOTVALID.
					if (edtemail.getText().length() > 0) {

						if (ConstantsMethod.isEmailValid(edtemail.getText()
								.toString())) {

							try {
								ModelResponse modelResponse= JsonForgotPassword.parser(SoapCalls.ForgotPasswordJson(activity, edtemail.getText().toString()));
								// Result codes are compared as strings. "1" is success with fixed
								// text, "2" passes the server's response message through, and any
								// other code, e.g. "0", gives the network-busy text.
								if (modelResponse.getResultCode().equals("1")) {
								
									Message message = new Message();
									message.what = SUCCESS;
									message.obj = "Your Password has been changed successfully upon your request. Please refer to your Email for the new Password.";
									mHandler.sendMessage(message);
								}
								else if (modelResponse.getResultCode().equals("2")){
									Message message = new Message();
									message.what = FAIL;
									message.obj = modelResponse.getResponseMessage();
								
									mHandler.sendMessage(message);
								}
								else {
									Message message = new Message();
									message.what = FAIL;
									message.obj = "Network busy. Please try again.";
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
						} else {

							Message message = new Message();
							message.what = EMAILNOTVALID;
							mHandler.sendMessage(message);
						}

					} else {

						Message message = new Message();
						message.what = ERROR;
						mHandler.sendMessage(message);

					}

				} else {

					Message message = new Message();
					// With no connection, no request is sent and the user sees the
					// ConstantsEnum.INTERNET text.
					message.obj = ConstantsEnum.INTERNET.toString();
					message.what = FAIL;
					mHandler.sendMessage(message);
				}

			}
		}).start();

	}

	@Override
	protected void showProgressDialog() {

		// A new dialog is created and shown only when none exists. If one exists and is showing,
		// this call dismisses and clears it instead.
		if (mProgressDialog == null) {

			mProgressDialog = new ProgressDialog(activity);
			mProgressDialog = ProgressDialog.show(activity, "", "Loading...",
					false);
			mProgressDialog.setCancelable(false);
		} else {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}

	@Override
	protected synchronized void dismissProgressDialog() {

		// Nulling the field after dismiss lets the next showProgressDialog create a fresh dialog.
		// The method does nothing when no dialog exists or the dialog is hidden.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {

			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
