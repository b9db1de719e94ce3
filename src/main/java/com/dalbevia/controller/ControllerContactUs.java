/*
 * Collects a contact message (name, phone, email and comment) on the ViewContactUs screen and
 * sends it to the server off the main thread. init looks up the views. setDefaultValues pre-fills
 * the identity fields from the application object unless the screen was opened with FromLogin set
 * to true. The submit button starts insertContact, whose worker thread validates the input, calls
 * SoapCalls.ContactUsJSON, parses the reply with JSONContact and reports every outcome as a
 * Message to mHandler, which closes the progress dialog and shows the text.
 */
package com.dalbevia.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomEditText;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.json.JSONContact;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewContactUs;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class is used for manage event/UI for ViewContactUs.java
 */
public class ControllerContactUs extends MainController {
	private CustomEditText custName, custPhone, custEmail, custComment;
	private CustomTextView txtCommentLabel;
	private ViewContactUs viewContactUs;
	/**
	 * Field labels for ConstantsMethod.Validation; their order must match the order the fields are
	 * passed in insertContact: name, phone, email, comment.
	 */
	private String[] validArray = { "Name", "Phone No", "Email address",
			"Comments" };
	/**
	 * Codes read by mHandler: SUCCESS for result code "1", FAILE for any other server result code,
	 * and NOTINSERTED for local validation, connectivity, empty parse or exception failures.
	 */
	private static final int SUCCESS = 0;
	private static final int FAILE = 1;
	private static final int NOTINSERTED = 2;
	/**
	 * Shared by the worker thread; every branch assigns a fresh Message before sending, because a
	 * sent Message is owned by the queue.
	 */
	private Message message;

	private Button btnBack, btnSubmit;
	private WhatsUpApplication whatsUpApplication;
	private Bundle bundle;

	public ControllerContactUs(ViewContactUs viewContactUs) {

		super(viewContactUs);
		this.viewContactUs = viewContactUs;
	}

	@Override
	protected void init() {
		btnBack = (Button) viewContactUs.findViewById(R.id.contactback);
		btnSubmit = (Button) viewContactUs.findViewById(R.id.contactbtnsubmit);
		custName = (CustomEditText) viewContactUs.findViewById(R.id.edtname);
		custEmail = (CustomEditText) viewContactUs.findViewById(R.id.edtemail);
		custPhone = (CustomEditText) viewContactUs.findViewById(R.id.edtphone);
		custComment = (CustomEditText) viewContactUs
				.findViewById(R.id.edtcomment);
		txtCommentLabel = (CustomTextView) viewContactUs
				.findViewById(R.id.txtcomment);
		super.init();
	}

	@Override
	protected void setDefaultValues() {

		super.setDefaultValues();
		whatsUpApplication = getWhatsUpApplication();
		bundle = viewContactUs.getIntent().getExtras();
		// getBoolean returns false when the FromLogin extra is absent, so only an explicit true
		// skips the pre-fill.
		if (!bundle.getBoolean("FromLogin")) {
			// Each value falls back to an empty string when the application holds none, so a
			// missing value leaves its field empty.
			String emailAddress = "";
			String phoneNO = "";
			String name = "";
			if (whatsUpApplication.getEmailAddress() != null)
				emailAddress = whatsUpApplication.getEmailAddress().toString();
			if (whatsUpApplication.getMobileNo() != null)
				phoneNO = whatsUpApplication.getMobileNo().toString();
			if (whatsUpApplication.getName() != null)
				name = whatsUpApplication.getName().toString();
			custEmail.setText(emailAddress);
			custPhone.setText(phoneNO);
			custName.setText(name);
		}
		btnBack.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		if (view == btnBack) {
			onBackPressed();
		} else if (view == btnSubmit) {
			insertContact();

		}
	}

	/**
	 * Shows the progress dialog, then runs the whole check-and-send chain on a new thread so the
	 * network call stays off the UI thread. Checks run in order and stop at the first failure:
	 * required fields, then email format, then connectivity, and only after that is the request
	 * sent. For example, a fully filled form with email "abc" yields NOTINSERTED with "Please
	 * enter valid Email address." and no request is made.
	 */
	private void insertContact() {
		showProgressDialog();
		new Thread(new Runnable() {

			@Override
			public void run() {
				String messag = ConstantsMethod.Validation(validArray,
						custName, custPhone, custEmail, custComment);
				try {
					// Validation returns the text of ConstantsEnum.Valid when all fields pass;
					// otherwise its return value becomes the message shown to the user.
					if (messag.equals(ConstantsEnum.Valid.toString())) {
						if (ConstantsMethod.isEmailValid(custEmail.getText()
								.toString())) {
							if (ConstantsMethod.isInternetAvailable(viewContactUs)) {
								String str = SoapCalls.ContactUsJSON(
										viewContactUs,
										custName.getText().toString(),
										custPhone.getText().toString(),
										custEmail.getText().toString(),
										custComment.getText().toString());

								ModelResponse modelResponse = JSONContact
										.parser(str);
								// A null parse result is reported as not inserted. For a non-null
								// result, both result-code branches display the server's own
								// response message.
								if (modelResponse != null) {
									if (modelResponse.getResultCode().equals(
											"1")) {
										message = new Message();
										message.what = SUCCESS;
										message.obj = modelResponse
												.getResponseMessage();
										mHandler.sendMessage(message);
									} else {
										message = new Message();
										message.what = FAILE;
										message.obj = modelResponse
												.getResponseMessage();
										mHandler.sendMessage(message);
									}

								} else {
									message = new Message();
									message.what = NOTINSERTED;
									message.obj = "Data not Insert";
									mHandler.sendMessage(message);
								}

							} else {
								message = new Message();
								message.what = NOTINSERTED;
								message.obj = ConstantsEnum.INTERNET.toString();
								mHandler.sendMessage(message);
							}
						} else {
							message = new Message();
							message.what = NOTINSERTED;
							message.obj = "Please enter valid Email address.";
							mHandler.sendMessage(message);
						}
					} else {
						message = new Message();
						message.what = NOTINSERTED;
						message.obj = messag;
						mHandler.sendMessage(message);
					}
				} catch (JSONException e) {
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
					// Runs on every path, including exceptions; the handler also dismisses the
					// dialog when the message arrives.
					dismissProgressDialog();
				}

			}
		}).start();
	}

	/**
	 * Method for handle Message for diffrent status and perform action
	 */
	private Handler mHandler = new Handler() {

		// Runs on the thread whose Looper the Handler was bound to when this controller was built,
		// not on the worker thread. SUCCESS ignores msg.obj and shows a fixed thank-you text.
		// FAILE and NOTINSERTED both show msg.obj and differ only in the boolean flag passed to
		// showMessageForValiDation.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS: {
				dismissProgressDialog();
				ConstantsMethod
						.showMessageForValiDation(
								viewContactUs,
								"Thank you for your message."
										+ " We'll get back to you soon.", true);

			}

				break;
			case FAILE:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(viewContactUs,
						(String) msg.obj, true);
				break;
			case NOTINSERTED:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(viewContactUs,
						(String) msg.obj, false);

				break;
			}
		}
	};
}
