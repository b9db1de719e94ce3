/*
 * Shows a summary dialog with total, positive and negative report counts for the signed-in user.
 * onCreate starts showData, which fetches the summary on a worker thread and posts the result or
 * an error text to mHandler. mHandler updates the count views, saves the server time as the date
 * for the next request, and passes the total to the CommonInterface given to the constructor.
 * Tapping the positive or negative row closes the dialog and opens submitted reports: a
 * CtrlSubmittedReportsDialog for chain managers, otherwise the ViewSubmittedReport activity. init
 * must assign the view fields before setDefaultValues and onCreate use them.
 */
package com.dalbevia.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainControlleDialog;
import com.dalbevia.common.CommonInterface;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.json.JSONSummary;
import com.dalbevia.model.ModelAboutUs;
import com.dalbevia.model.ModelGetSummary;
import com.dalbevia.model.ModelSuggestion;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewSubmittedReport;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerLoginDialog extends MainControlleDialog implements
		CommonInterface {

	/**
	 * Message what codes shared by the worker thread and mHandler; FAIL and FAILE both equal 1, so
	 * either one reaches the FAIL case.
	 */
	private static final int SUCCESS = 0;
	private static final int FAIL = 1;
	private static final int FAILE = 1;
	private static final int SUCCESSAboutUs = 2;

	private static final int SUCCESSPROFILE = 3;

	/**
	 * Assigned in setDefaultValues and later read by the worker thread for the user name, password
	 * and chain-manager flag.
	 */
	private WhatsUpApplication whatsUpApplication;
	private ArrayList<ModelSuggestion> modelList;
	private Activity activity;
	private CustomTextView customtxtTotal;
	private CustomTextView customtxtPos;
	private CustomTextView customtxtNag;
	private Message message;
	private Button btndone;
	private CommonInterface commonInterface;
	private View view;
	private LayoutInflater layoutInflater;
	private RelativeLayout.LayoutParams rlParam;
	private RelativeLayout relpos,relNeg;
	/**
	 * Handed to CtrlSubmittedReportsDialog when a chain manager taps a row; only getTotalReport
	 * assigns it.
	 */
	private String Report;
	private String chainManagerId;

	public ControllerLoginDialog(CommonInterface commonInterface,
			Activity context, int theme) {
		super(context,theme);
		activity = context;
		this.commonInterface = commonInterface;
	}

	public ControllerLoginDialog(CommonInterface commonInterface,
			ControllerDashBoard controllerDashBoard, Activity context,
			int mydialogtheme) {
		super(context);
		activity = context;
		this.commonInterface = commonInterface;
	}

	/**
	 * Inflates loginpopup and caches its views; these fields stay null until this runs, and both
	 * setDefaultValues and onCreate dereference them.
	 */
	protected void init() {
		layoutInflater = (LayoutInflater) getInstance().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.loginpopup, null);
		btndone = (Button) view.findViewById(R.id.loginbtndone);
		customtxtTotal = (CustomTextView) view
				.findViewById(R.id.CustomTextViewtotal);
		customtxtPos = (CustomTextView) view.findViewById(R.id.txtposvalue);
		customtxtNag = (CustomTextView) view.findViewById(R.id.txtnagvalue);
		relpos = (RelativeLayout) view.findViewById(R.id.relpos);
		relNeg = (RelativeLayout) view.findViewById(R.id.relneg);
		super.init();

	}

	protected void setDefaultValues() {
		super.setDefaultValues();
		whatsUpApplication = getWhatsUpApplication();
		btndone.setOnClickListener(this);
		relNeg.setOnClickListener(this);
		relpos.setOnClickListener(this);
	}

	/**
	 * Content is set before showData starts, so the count views already belong to the window when
	 * mHandler writes to them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rlParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		setContentView(view);
		showData();
	}

	/**
	 * The done button only backs out; the two rows lead to the same screen.
	 */
	public void onClick(View view) {
		super.onClick(view);

		if (view == btndone) {
			onBackPressed();
		}else if(view == relNeg){
			// The dialog is dismissed before the next screen opens so it doesn't stay over it.
			dismiss();
			// The flag is compared as the exact string "true"; any other value, including "TRUE",
			// takes the activity path with an empty chain manager id and fromAnalysisCommnets set
			// to false.
			if (whatsUpApplication.getIsChainManager().equals("true")) {
				CtrlSubmittedReportsDialog controller = new CtrlSubmittedReportsDialog(activity,R.style.MyDialogTheme,Report);
				controller.show();
			} else {
				Intent intent = new Intent(activity, ViewSubmittedReport.class);
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), "");
				intent.putExtra(ConstantsEnum.fromAnalysisCommnets.toString(),false);
				activity.startActivity(intent);
			}
		}else if(view == relpos){
			dismiss();
			if (whatsUpApplication.getIsChainManager().equals("true")) {
				CtrlSubmittedReportsDialog controller = new CtrlSubmittedReportsDialog(activity,R.style.MyDialogTheme,Report);
				controller.show();
			} else {
				Intent intent = new Intent(activity, ViewSubmittedReport.class);
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), "");
				intent.putExtra(ConstantsEnum.fromAnalysisCommnets.toString(),false);
				activity.startActivity(intent);
			}
		}
	}

	/**
	 * Network and parsing run off the UI thread; every outcome that reaches the UI goes through
	 * mHandler.
	 */
	private void showData() {
		new Thread(new Runnable() {
			public void run() {
				try {
					if (ConstantsMethod.isInternetAvailable(activity)) {
						if (whatsUpApplication.getUserName() != null) {
							if (whatsUpApplication.getPassword() != null) {
								SharedPreferences pref = activity
										.getSharedPreferences(
												ConstantsEnum.APPNAME
														.toString(),
												Context.MODE_PRIVATE);

								// The last saved server time goes with the request; on the first
								// run nothing is stored, so "01-01-1970 12:00:00 AM" is sent.
								ModelGetSummary modelGetSummary = JSONSummary
										.parser(SoapCalls
												.GetGeneralStatusSummaryWithNotificationJson(
														activity,
														whatsUpApplication
																.getUserName(),
														whatsUpApplication
																.getPassword(),
														pref.getString(
																ConstantsEnum.Date
																		.toString(),
																"01-01-1970 12:00:00 AM")));

								// Only result code "1" posts a message. Other codes and a null user
								// name or password post nothing, so the count views keep their
								// layout text.
								if (modelGetSummary.getResultCode().equals("1")) {

									Message message = new Message();
									message.what = SUCCESS;
									message.obj = modelGetSummary;
									mHandler.sendMessage(message);
								}

							}

						}
					} else {
						// No connection posts FAIL with the INTERNET text, and the FAIL case shows
						// it to the user.
						Message message = new Message();
						message.what = FAIL;
						message.obj = ConstantsEnum.INTERNET.toString();
						mHandler.sendMessage(message);

					}

				} catch (JSONException e) {
					// JSON, IO and XML pull errors all post FAIL with the same generic busy
					// message.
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
			}
		}).start();
	}

	/**
	 * These CommonInterface callbacks do nothing here; getTotalReport is the only one with a body.
	 */
	public void popupClick(PopupWindow mPopupWindows, TextView... textViews) {
	}

	@Override
	public void unreadMessage(String count) {

	}

	@Override
	public void getTotalReport(String Report) {
		this.Report = Report;
	}

	@Override
	public void ManageDateSelection(String datestirng, int dateType) {

	}

	@Override
	public void unreadMessage(ArrayList<String> listReportIds) {
	}

	/**
	 * Created with the no-argument constructor, so it binds to the Looper of the thread that
	 * builds the dialog, and its view updates run there and not on the worker thread.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				dismissProgressDialog();
				ModelGetSummary modelGetSummary = (ModelGetSummary) msg.obj;
				SharedPreferences.Editor editor = activity
						.getSharedPreferences(
								ConstantsEnum.APPNAME.toString(),
								Context.MODE_PRIVATE).edit();
				// Saving the server time makes the next showData send it in place of the 1970
				// default.
				editor.putString(ConstantsEnum.Date.toString(),
						modelGetSummary.getServerTime());
				editor.commit();
				String strTotal = modelGetSummary.getTotalReports();
				String strPOs = ConstantsMethod.integerFormat(
						ConstantsMethod.format_00,
						modelGetSummary.getPositiveCommentCount());
				String strNeg = ConstantsMethod.integerFormat(
						ConstantsMethod.format_00,
						modelGetSummary.getNegetiveCommentCount());
				// A field that comes back as the text "null" in any case shows as "00", so a total
				// of "null" shows "Total Reports - 00".
				customtxtTotal.setText("Total Reports - "
						+ (strTotal.equalsIgnoreCase("null") ? "00" : strTotal));
				customtxtPos
						.setText(strPOs.equalsIgnoreCase("null") ? "00" : strPOs);
				customtxtNag
						.setText(strNeg.equalsIgnoreCase("null") ? "00" : strNeg);

				// The raw total goes to the listener, without the "00" substitution used for
				// display.
				commonInterface.getTotalReport(modelGetSummary
						.getTotalReports());
				break;
			case FAIL:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(activity,
						(String) msg.obj, false);
				break;
			case SUCCESSAboutUs:
				dismissProgressDialog();
				// Stores a serialized ModelAboutUs under ABOUTUSPREF; nothing in this class posts
				// this code.
				SharedPreferences.Editor editorAboutUS = activity
						.getSharedPreferences(ConstantsEnum.APPNAME.toString(),
								Context.MODE_PRIVATE).edit();
				try {
					editorAboutUS.putString(ConstantsEnum.ABOUTUSPREF
							.toString(), ConstantsMethod
							.serialize((ModelAboutUs) msg.obj));

				} catch (IOException e) {
					// After an IOException the editor still commits, just without the about-us
					// entry.
					Log.e("log_tag", " error " + e.getMessage());

				}
				editorAboutUS.commit();
				break;
			}

		}

	};

}
