/*
 * A screen controller that shows the customer comments for one submitted report. init takes the
 * report and establishment ids from static fields on GCMIntentService, and it hides the resolve
 * button for reports whose status starts with "N". setDefaultValues wires the buttons and calls
 * fillData, whose worker thread fetches the details with the stored credentials. fillString then
 * derives the share percentage and the total score and posts SUCCESS, so that filXml fills the
 * views on the handler's thread. The static adapter and interface fields are registered through
 * callClass and used once, when the user goes back. The buttons lead to an info screen, a phone
 * call, an SMS, or the report-action screen.
 */
package com.dalbevia.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.dalbevia.GCMIntentService;
import com.dalbevia.R;
import com.dalbevia.abstractclass.MainControllerGraph;
import com.dalbevia.adapter.AdapterCommentList;
import com.dalbevia.adapter.AdapterSubmittedReport;
import com.dalbevia.common.CommonInterface;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.database.Tbl_SubmittedReport;
import com.dalbevia.json.JSONCommentDetails;
import com.dalbevia.model.ModelCommentDetails;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewComments;
import com.dalbevia.view.ViewDashBoardScreen;
import com.dalbevia.view.ViewInformation;
import com.dalbevia.view.ViewNotificationDialog;
import com.dalbevia.view.ViewReportAction;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerComments extends MainControllerGraph {

	private ModelCommentDetails modelCommentDetails;

	private Button btncall, btnchat, btninfo, btnback,btnResolve;

	private CustomTextView custTextPos, custTextNeg, custTextHowLike,
			custTextHowSat, custTextSpeed, custTextQuality, custTextAmbiance,
			customTextFriendli, custTextClenli, custTextValueFor, custTextShare,
			custTextTotal, CustCallnumber, custTimeStamp,custTextNegNo,custTextPosYes;

	private static final int SUCCESS = 0;

	private static final int FAILE = 1;
	private static final int FAILAUTH = 9;

	/**
	 * Display strings written by fillString on the worker thread and read by filXml after the
	 * SUCCESS message arrives.
	 */
	private String HowLike, HowSat, Friendli, Clenli, Ambiance, Quality, Speed,
			ValueFor, Share, Total;

	private ViewComments viewComments;

	private WhatsUpApplication whatsUpApplication;

	/**
	 * Copied in init from GCMIntentService statics and sent with the detail request; reportId also
	 * goes to the resolve screen.
	 */
	private String reportId, chainManagerId;

	private Intent intent;
	/**
	 * These are static so callClass can register them without an instance; onBackPressed consumes
	 * and clears them.
	 */
	private static CommonInterface commonInterface;
	private static AdapterCommentList adapterCommentList;
	private static AdapterSubmittedReport adapterSubmittedReport;

	public ControllerComments(ViewComments viewComments) {
		super(viewComments);
		this.viewComments = viewComments;
	}

	/**
	 * Handle On Back Pressed Button
	 */
	@Override
	protected void onBackPressed() {

		// When the screen was opened from a notification, back goes to the dashboard instead of
		// the previous screen. The flag is reset so that later openings behave normally.
		if(ViewNotificationDialog.fromNotification){

			viewComments.finish();
			ViewNotificationDialog.fromNotification=false;
			Intent intent=new Intent(viewComments,ViewDashBoardScreen.class);
			viewComments.startActivity(intent);

		}else{
			
			// Only one adapter is notified, and the comment list takes precedence when both are
			// set. Nulling them afterwards stops a second back press from repeating the callUnread
			// call.
			if (adapterCommentList != null) {

				adapterCommentList.callUnread(commonInterface);
				adapterCommentList = null;
				commonInterface = null;

			} else if (adapterSubmittedReport != null) {

				adapterSubmittedReport.callUnread(commonInterface);
				adapterSubmittedReport = null;
				commonInterface = null;
				Log.v("log_tag", "onback");

			}
			// These flags on ControllerSubmittedReport are set before leaving, so that controller
			// sees them when it resumes.
			ControllerSubmittedReport.isResume = true;
			ControllerSubmittedReport.isOutside = false;
			super.onBackPressed();

		}
	}

	public void init() {
		Log.i("Pager", "ControllerComments init");
		btnback = (Button) viewComments.findViewById(R.id.commentback);
		btninfo = (Button) viewComments.findViewById(R.id.commentinfo);
		btncall = (Button) viewComments.findViewById(R.id.btncall);
		btnchat = (Button) viewComments.findViewById(R.id.btnchat);
		btnResolve=(Button)viewComments.findViewById(R.id.btnResovle);
		
		// Read from a static field, so this relies on the value being set before this screen
		// initialises.
		reportId=GCMIntentService.REPORT_ID;
		
		// Reports with a status starting with "N" get no resolve button; INVISIBLE keeps its space
		// in the layout.
		if(Tbl_SubmittedReport.getStatus(reportId).startsWith("N")){
			
			btnResolve.setVisibility(View.INVISIBLE);
		}
		
		// May be empty; fillData then sends "0" in its place.
		chainManagerId =GCMIntentService.EstablishmentID;
		
		Log.e(tag, "GCMIntentService.EstablishmentID"+GCMIntentService.EstablishmentID);
		CustCallnumber = (CustomTextView) viewComments.findViewById(R.id.txtcallnumber);
		custTimeStamp = (CustomTextView) viewComments.findViewById(R.id.txtTimestamp);

		custTextPosYes = (CustomTextView) viewComments.findViewById(R.id.txtposyes);
		custTextNegNo = (CustomTextView) viewComments.findViewById(R.id.txtnegno);
		
		custTextPos = (CustomTextView) viewComments.findViewById(R.id.txtpos);
		custTextNeg = (CustomTextView) viewComments.findViewById(R.id.txtNeg);
		custTextHowLike = (CustomTextView) viewComments.findViewById(R.id.commenttxtsurveyhowlike);
		custTextHowSat = (CustomTextView) viewComments.findViewById(R.id.commenttxthowsat);
		customTextFriendli = (CustomTextView) viewComments.findViewById(R.id.commenttxtsurveyfriendli);
		custTextClenli = (CustomTextView) viewComments.findViewById(R.id.commenttxtsurveycleanliness);
		custTextAmbiance = (CustomTextView) viewComments.findViewById(R.id.commenttxtsurveyambiance);
		custTextQuality = (CustomTextView) viewComments.findViewById(R.id.commenttxtsurveyquality);
		custTextSpeed = (CustomTextView) viewComments.findViewById(R.id.commenttxtsurveyspeed);
		custTextValueFor = (CustomTextView) viewComments
				.findViewById(R.id.commenttxtsurveyvalue);
		custTextShare = (CustomTextView) viewComments.findViewById(R.id.commenttxtsurveyshare);
		custTextTotal = (CustomTextView) viewComments.findViewById(R.id.commenttxttotalscorevalue);
		super.init();
	}

	@Override
	// In this function we are initiating the values except view's
	public void setDefaultValues() {
		Log.i("Pager", "ControllerComments setDefaultValues");
		// Must be set before fillData, which reads the stored credentials from it.
		whatsUpApplication = getWhatsUpApplication();

		btnback.setOnClickListener(this);
		btninfo.setOnClickListener(this);
		btnchat.setOnClickListener(this);
		btncall.setOnClickListener(this);
		btnResolve.setOnClickListener(this);
		fillData();
		super.setDefaultValues();
	}

	private void filXml() {
		// If the fetch produced no model, the views stay empty, but the progress dialog is still
		// dismissed below.
		if (modelCommentDetails != null) {
			// Only "1" counts as yes; any other value hides the compliment text and shows "No".
			if (modelCommentDetails.getR9_Would_you_like_to_compliment_us_().equals("1")) {
				custTextPos.setText(modelCommentDetails.getR10_If_yes__what_());
				custTextPosYes.setText("Yes");
				
			} else {
				custTextPos.setVisibility(View.GONE);
				custTextPosYes.setText("No");
			}

			if (modelCommentDetails.getR11_Do_you_have_an_issue_or_concern_().equals("1")) {
				custTextNeg.setText(modelCommentDetails.getR12_If_yes__what_());
				custTextNegNo.setText("Yes");
				
			} else {
				custTextNeg.setVisibility(View.GONE);
				custTextNegNo.setText("No");
			}

			Log.e("HowLike", "HowLike " + HowLike);

			custTextHowLike.setText(HowLike);
			custTextHowSat.setText(HowSat);
			customTextFriendli.setText(Friendli);
			custTextClenli.setText(Clenli);
			custTextAmbiance.setText(Ambiance);
			custTextSpeed.setText(Speed);
			custTextValueFor.setText(ValueFor);
			custTextQuality.setText(Quality);
			custTextShare.setText(Share);
			custTextTotal.setText(Total);
			CustCallnumber.setText(modelCommentDetails.getContact_cell());

			try {
			// The formatted date is computed twice. A null result clears the timestamp, and any
			// exception is logged while leaving the text unchanged.
			if (ConstantsMethod.getDateTimeDisplay(modelCommentDetails.getDateCreatedString(),ConstantsEnum.PATTERNTIME.toString()) != null) {
				custTimeStamp.setText(ConstantsMethod.getDateTimeDisplay(modelCommentDetails.getDateCreatedString(),ConstantsEnum.PATTERNTIME.toString()));
			} else {
				custTimeStamp.setText("");
			}
			} catch (Exception e) {
				Log.v("log_tag", ""+e.getLocalizedMessage());
			}
		}
		dismissProgressDialog();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		if (view == btnback) {

			onBackPressed();

		} else if (view == btninfo) {
			intent = new Intent(viewComments, ViewInformation.class);
			intent.putExtra(ConstantsEnum.HEADER.toString(), "Comments");
			intent.putExtra(ConstantsEnum.PARA.toString(),
					"This screen will show you overall customer feedback corresponding to the selected period.");
			viewComments.startActivity(intent);

		} else if (view == btncall) {

			try {
				intent = new Intent(Intent.ACTION_CALL);
				// Dials whatever number filXml put in CustCallnumber; if no activity can handle
				// the call, the failure is only logged.
				intent.setData(Uri.parse("tel:"
						+ CustCallnumber.getText().toString()));
				viewComments.startActivity(intent);
			} catch (ActivityNotFoundException activityException) {
				Log.e("Calling a Phone Number", "Call failed", activityException);
			}

		} else if (view == btnchat) {
			// Opens an SMS composer addressed to the same displayed number.
			String uri = "smsto:" + CustCallnumber.getText().toString();
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
			intent.putExtra("compose_mode", true);
			viewComments.startActivity(intent);

		} 
		else if(view==btnResolve){
			
			intent=new Intent(viewComments, ViewReportAction.class);
			
			intent.putExtra("ReportId", reportId);
			viewComments.startActivity(intent);
		}
		
		
	}

	/**
	 * Matches the class by its fully qualified name, and any other class is ignored. A later call
	 * replaces the earlier object and interface for its type.
	 */
	public static void callClass(Class<?> clazz, Object object,
			CommonInterface commonInterface) {
		if (clazz.getName()
				.equals("com.dalbevia.adapter.AdapterCommentList")) {
			adapterCommentList = (AdapterCommentList) object;
			ControllerComments.commonInterface = commonInterface;

		} else if (clazz.getName().equals(
				"com.dalbevia.adapter.AdapterSubmittedReport")) {
			Log.v("log_tag", clazz.getName() + " name");
			adapterSubmittedReport = (AdapterSubmittedReport) object;
			ControllerComments.commonInterface = commonInterface;

		}
	}

	private void fillData() {
		// With no stored user name or password, nothing is fetched and no progress dialog appears.
		if (whatsUpApplication.getUserName() != null
				&& whatsUpApplication.getPassword() != null) {
			showProgressDialog();
			new Thread(new Runnable() {
				public void run() {

					try {
						modelCommentDetails = JSONCommentDetails
								.parser(SoapCalls.GetCommentDetailJson(
										viewComments,
										whatsUpApplication.getUserName(),
										whatsUpApplication.getPassword(),
										reportId,
										chainManagerId.length() == 0 ? "0"
												: chainManagerId));

						// Result "1" goes to fillString, which posts SUCCESS itself. An
						// AUTHENTICATION_FAILURE message posts FAILAUTH, and anything else posts
						// FAILE with the server's message.
						if (modelCommentDetails.getResultCode().equals("1")) {
							Log.e(tag, "ControllerComments");
							fillString();
						} else {
							
							if(modelCommentDetails.getResponseMessage().equals("AUTHENTICATION_FAILURE"))
							{

								Message message = new Message();
								message.what = FAILAUTH;
								message.obj="Authentication information changed for your account. Please login again.";
								mHandler.sendMessage(message);
								
							}else
							{
								Message message = new Message();
								message.what = FAILE;
								message.obj = modelCommentDetails.getResponseMessage();
								mHandler.sendMessage(message);
							}
						}

					} catch (JSONException e) {
						Log.e("log_tag", " error " + e.getMessage());

						Message message = new Message();
						message.obj = "Network busy. Please try again.";
						message.what = FAILE;
						mHandler.sendMessage(message);

					} catch (IOException e) {
						Log.e("log_tag", " error " + e.getMessage());

						Message message = new Message();
						message.obj = "Network busy. Please try again.";
						message.what = FAILE;
						mHandler.sendMessage(message);
					} catch (XmlPullParserException e) {
						Log.e("log_tag", " error " + e.getMessage());

						Message message = new Message();
						message.obj = "Network busy. Please try again.";
						message.what = FAILE;
						mHandler.sendMessage(message);

					}

					finally {
						dismissProgressDialog();
					}

				}

			}).start();
		}
	}

	/**
	 * Runs on the worker thread, and the views are touched only after the handler receives
	 * SUCCESS.
	 */
	private void fillString() {
		HowLike = modelCommentDetails.getR1_How_likely_are_you_to_recommend();
		HowSat = modelCommentDetails.getR2_How_satisfied_were_you_overall_();
		Friendli = modelCommentDetails.getR5_Friendliness_of_Employees();
		Clenli = modelCommentDetails.getR6_Cleanliness();
		Ambiance = modelCommentDetails.getR7_Comfort_and_Atmosphere();
		Quality = modelCommentDetails.getR3_Quality_of_the_Food();
		Speed = modelCommentDetails.getR4_Speed_of_Service();
		ValueFor = modelCommentDetails.getR8_The_total_Value_you_received_today();

		// Missing answers arrive as the text "null", not as a Java null, so they are compared as
		// strings.
		if (!modelCommentDetails.getR14_Enter_a_Number_().equals("null")
				&& !modelCommentDetails.getR13_Enter_a_Number_().equals("null")) {

			// A zero R13 gives "N/A", which avoids dividing by zero.
			if (Double.parseDouble(modelCommentDetails
					.getR13_Enter_a_Number_()) == 0
					|| Double.parseDouble(modelCommentDetails
							.getR13_Enter_a_Number_()) == 0.00) {
				Share = "N/A";
			} else {
				// Example: with R14 = 3 and R13 = 12, val = 100 * 3 / 12 = 25.0, which
				// integerFormat formats before "%" is appended.
				double val = (100 * (Double
						.parseDouble(modelCommentDetails.getR14_Enter_a_Number_()))) / (Double
						.parseDouble(modelCommentDetails.getR13_Enter_a_Number_()));
				Share = ConstantsMethod.integerFormat(ConstantsMethod.format_00_00, "" + val) + "%";
				
			}
		} else {
			// If either number is missing, the share shows "0.0%".
			Share = "0.0%";

		}

		
		// All eight scores are needed; if any is "null", Total keeps its previous value, which is
		// null on the first fetch.
		if (!HowLike.equals("null") && !HowSat.equals("null")&& !Friendli.equals("null") && !Clenli.equals("null")
				&& !Ambiance.equals("null") && !Quality.equals("null")&& !Speed.equals("null")&& !ValueFor.equals("null")) {

			// The denominator is fixed at 40. Example: scores summing to 36.0 have no fractional
			// part, so Total is "36/40", while a sum of 36.5 gives "36.5/40".
			double total = Double.parseDouble(HowLike)+ Double.parseDouble(HowSat)+ Double.parseDouble(Friendli)
					+ Double.parseDouble(Clenli)+ Double.parseDouble(Ambiance)+ Double.parseDouble(Quality)
					+ Double.parseDouble(Speed)+ Double.parseDouble(ValueFor);

			
			double fractpart, intpart;
			intpart = Math.floor(total);
			fractpart = total - intpart;
			if (fractpart == 0.0) {
				total=intpart;
				Total = ((long) total  )+ "/40";
			} else {

				Total = String.valueOf(total);
				Total =Total+ "/40";
			}

		}

		// SUCCESS carries an empty obj, because the handler only calls filXml for it.
		Message message = new Message();
		message.what = SUCCESS;
		message.obj = "";
		mHandler.sendMessage(message);

	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// FAILE shows the message with a true flag, and FAILAUTH shows a logout dialog here
			// rather than logging the user out directly.
			switch (msg.what) {

			case SUCCESS:
				// filXml also dismisses the progress dialog once the views are filled.
				filXml();
				break;

			case FAILE:

				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(
						viewComments,
						(String) msg.obj, true);

				break;
				
			case FAILAUTH:
				dismissProgressDialog();
				Log.e("FAILAUTH", "FAILAUTH");
				ConstantsMethod.showLogOutDialog(whatsUpApplication, viewComments,"");
				
				break;

			}
		}

	};

}
