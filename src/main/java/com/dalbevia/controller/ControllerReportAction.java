/*
 * Shows the action conversation for one report and lets the user post a reply, optionally marking
 * the report resolved. init must run before setDefaultValues, because the latter uses the buttons
 * and list that init looks up. Both the load in fillData and the post in SendData run SoapCalls on
 * new threads. They report back through mHandler with SUCCESS, FAIL or FAILAUTH, and mHandler
 * fills the list, shows an error or opens the logout dialog. A tap on send either posts as
 * resolved straight away or first asks the user through a yes/no dialog.
 */
package com.dalbevia.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevia.GCMIntentService;
import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.adapter.AdapterReportAction;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomEditText;
import com.dalbevia.database.Tbl_SubmittedReport;
import com.dalbevia.json.JSONSetReportAction;
import com.dalbevia.json.JsonReportAction;
import com.dalbevia.model.ModelReportAction;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewComments;
import com.dalbevia.view.ViewReportAction;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerReportAction extends MainController {
	private ViewReportAction view;
	private WhatsUpApplication whatsUpApplication;
	private Button btnSend, btnClose;
	private ListView lstMsg;
	/**
	 * Message codes shared by the worker threads and the mHandler switch; each value must stay
	 * distinct for the switch to route correctly.
	 */
	private static final int SUCCESS = 0;
	private static final int FAIL = 1;
	private static final int FAILAUTH = 9;
	CustomEditText edtMsg;
	ArrayList<ModelReportAction> aryLstReportAction;
	AdapterReportAction adapter;
	TextView txtNoRecordsFound;
	/**
	 * Two ids are kept: reportId comes from the push service and is used for server calls and the
	 * status lookup, while ReportId comes from the launching intent and keys the local status
	 * update.
	 */
	private String reportId;
	private String chainManagerId;
	private String ReportId;

	public ControllerReportAction(ViewReportAction view) {
		super(view);
		this.view = view;
	}

	@Override
	public void init() {

		whatsUpApplication = getWhatsUpApplication();
		// Read from static fields once, at init time, so later changes to those fields are not
		// seen by this screen.
		reportId = GCMIntentService.REPORT_ID;
		chainManagerId = GCMIntentService.EstablishmentID;
		btnSend = (Button) view.findViewById(R.id.report_action_btnSend);
		btnClose = (Button) view.findViewById(R.id.report_action_close);
		edtMsg = (CustomEditText) view.findViewById(R.id.report_action_edtMsg);

		txtNoRecordsFound = (TextView) view
				.findViewById(R.id.report_action_txtNoRecords);
		lstMsg = (ListView) view.findViewById(R.id.report_action_lstMessages);

	}

	@Override
	public void setDefaultValues() {

		btnSend.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		// Must be read before fillData, since a later SendData success uses it to update the local
		// table.
		ReportId = view.getIntent().getStringExtra("ReportId");
		fillData();

	}

	/**
	 * Handles the click events
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == btnSend) {
			// Status is compared case-insensitively; a report already stored as Resolved is sent
			// with isResolved "true" without asking the user.
			if (Tbl_SubmittedReport.getStatus(reportId).equalsIgnoreCase(
					"Resolved"))
				SendData("true");
			else {
				showAlertDialog();
			}
		} else if (view == btnClose) {
			onBackPressed();
		}
	}

	private void fillData() {
		// Without stored credentials nothing loads and no progress dialog appears, so the list
		// keeps its layout default.
		if (whatsUpApplication.getUserName() != null
				&& whatsUpApplication.getPassword() != null) {
			showProgressDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						String estabilishmentId;
						// An empty chainManagerId falls back to the first establishment in the
						// application's list; any other value is used as the establishment id
						// itself.
						if (chainManagerId.equalsIgnoreCase(""))
							estabilishmentId = whatsUpApplication
									.getLstEstablishment().get(0).getEstablismentId();
						else
							estabilishmentId = chainManagerId;
						String response = SoapCalls.GetReportActionJson(view,
								whatsUpApplication.getUserName(),
								whatsUpApplication.getPassword(),
								estabilishmentId, reportId);
						// The shared list field is written here on the worker thread and read
						// later by mHandler on the handler's thread.
						aryLstReportAction = JsonReportAction.parser(response);

						// The first element carries the status of the whole response; a
						// ResponseCode of "1" means success.
						if (aryLstReportAction.get(0).ResponseCode
								.equals("1")) {

							mHandler.sendEmptyMessage(SUCCESS);
						} else if (aryLstReportAction.get(0).ResponseMsg
								.equals("AUTHENTICATION_FAILURE")) {
							Message message = new Message();
							message.what = FAILAUTH;
							// The FAILAUTH branch of mHandler does not read this text; it opens
							// the logout dialog with an empty string.
							message.obj = "Authentication information changed for your account. Please login again.";
							mHandler.sendMessage(message);
						} else {

							Message message = new Message();
							message.what = FAIL;
							message.obj = aryLstReportAction.get(0).ResponseMsg;
							mHandler.sendMessage(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Message message = new Message();
						message.obj = "Network busy. Please try again.";
						message.what = FAIL;
						mHandler.sendMessage(message);
					} catch (IOException e) {
						Message message = new Message();
						message.obj = "Network busy. Please try again.";
						message.what = FAIL;
						mHandler.sendMessage(message);
						e.printStackTrace();
					} catch (XmlPullParserException e) {
						Message message = new Message();
						message.obj = "Network busy. Please try again.";
						message.what = FAIL;
						mHandler.sendMessage(message);
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * Built with no Looper argument, so it binds to the looper of the thread that creates the
	 * controller and runs UI updates there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case SUCCESS:
				// No list (its load failed) or a null Conversation on the first entry shows the
				// no-records text instead of the list.
				if (aryLstReportAction == null || aryLstReportAction.get(0).Conversation == null) {
					lstMsg.setVisibility(View.INVISIBLE);
					txtNoRecordsFound.setVisibility(View.VISIBLE);
				} else {
					adapter = new AdapterReportAction(view,
							R.layout.row_report_action, aryLstReportAction);
					lstMsg.setAdapter(adapter);
					// Posted so the selection runs after the list has taken the new adapter; with
					// 5 rows, getCount() - 1 selects row 4, the newest message.
					lstMsg.post(new Runnable() {
						public void run() {
							lstMsg.setSelection(lstMsg.getCount() - 1);
						}
					});
					lstMsg.setVisibility(View.VISIBLE);
					txtNoRecordsFound.setVisibility(View.INVISIBLE);
				}
				// The input is cleared on every SUCCESS, which also clears it after a successful
				// post.
				edtMsg.setText("");
				dismissProgressDialog();

				break;
			case FAIL:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(view,
						(String) message.obj, true);
				break;

			case FAILAUTH:
				dismissProgressDialog();
				ConstantsMethod.showLogOutDialog(whatsUpApplication, view, "");
				break;

			}
		}
	};

	private void showAlertDialog() {
		// Not cancelable, so the user must choose: Yes posts with "true" and No with "false";
		// either answer sends the typed message.
		AlertDialog.Builder alert = new AlertDialog.Builder(view);

		alert.setTitle("");
		alert.setCancelable(false);
		alert.setMessage("Would you like to mark this item as resolved?");

		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				SendData("true");

			}
		});

		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				SendData("false");

			}
		});

		alert.show();

	}

	private void SendData(final String isResolved) {

		final String msg = edtMsg.getText().toString();
		// A message that trims to length 0, such as "   ", or missing credentials means nothing is
		// sent and no feedback is shown.
		if (!(msg == null || msg.trim().length() == 0
				|| whatsUpApplication.getUserName() == null || whatsUpApplication
					.getPassword() == null)) {
			showProgressDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						String estabilishmentId;
						if (chainManagerId.equalsIgnoreCase(""))
							estabilishmentId = whatsUpApplication
									.getLstEstablishment().get(0).getEstablismentId();
						else
							estabilishmentId = chainManagerId;
						String response = SoapCalls.SetReportActionJson(view,
								whatsUpApplication.getUserName(),
								whatsUpApplication.getPassword(),
								estabilishmentId, reportId, msg, isResolved);
						// A result code of "1" counts as success; otherwise the response message
						// decides between FAILAUTH and FAIL.
						ModelResponse modelRes = JSONSetReportAction
								.parser(response);

						if (modelRes.getResultCode().equals("1")) {
							// The local status follows the flag that was sent, keyed by ReportId
							// rather than reportId.
							if (isResolved.equalsIgnoreCase("true")) {
								Tbl_SubmittedReport.updateReportStatus(
										"Resolved", ReportId);
							} else {
								Tbl_SubmittedReport.updateReportStatus(
										"Unresolved", ReportId);
							}
							// After posting SUCCESS, this screen and the comments screen are both
							// closed on the UI thread through the static ViewComments instance.
							mHandler.sendEmptyMessage(SUCCESS);
							view.runOnUiThread(new Runnable() {
								public void run() {
									view.onBackPressed();
									ViewComments.instance.controllercomments
											.onBackPressed();
								}
							});

						} else if (modelRes.getResponseMessage().equals(
								"AUTHENTICATION_FAILURE")) {
							Message message = new Message();
							message.what = FAILAUTH;
							message.obj = "Authentication information changed for your account. Please login again.";
							mHandler.sendMessage(message);
						} else {
							Message message = new Message();
							message.what = FAIL;
							message.obj = modelRes.getResponseMessage();
							mHandler.sendMessage(message);
						}

						// The conversation is reloaded after the post whatever its outcome, so
						// mHandler can receive a second message after a SUCCESS, FAIL or FAILAUTH.
						String response1 = SoapCalls.GetReportActionJson(view,
								whatsUpApplication.getUserName(),
								whatsUpApplication.getPassword(),
								estabilishmentId, reportId);
						aryLstReportAction = JsonReportAction.parser(response1);

						// The reload uses the same response-code rules as fillData, so its SUCCESS
						// refills the list and clears the input again.
						if (aryLstReportAction.get(0).ResponseCode
								.equals("1")) {

							mHandler.sendEmptyMessage(SUCCESS);

						} else if (aryLstReportAction.get(0).ResponseMsg
								.equals("AUTHENTICATION_FAILURE")) {
							Message message = new Message();
							message.what = FAILAUTH;
							message.obj = "Authentication information changed for your account. Please login again.";
							mHandler.sendMessage(message);
						} else {

							Message message = new Message();
							message.what = FAIL;
							message.obj = aryLstReportAction.get(0).ResponseMsg;
							mHandler.sendMessage(message);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Message message = new Message();
						message.obj = "Network busy. Please try again.";
						message.what = FAIL;
						mHandler.sendMessage(message);
					} catch (IOException e) {
						Message message = new Message();
						message.obj = "Network busy. Please try again.";
						message.what = FAIL;
						mHandler.sendMessage(message);
						e.printStackTrace();
					} catch (XmlPullParserException e) {
						Message message = new Message();
						message.obj = "Network busy. Please try again.";
						message.what = FAIL;
						mHandler.sendMessage(message);
						e.printStackTrace();
					}

				}
			}).start();
		}

	}
}
