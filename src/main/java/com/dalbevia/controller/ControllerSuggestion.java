/*
 * Shows customer suggestions in a list, preferring a copy cached in preferences under
 * `GETSUGGESTION`. `setDefaultValues` tries the cache first. Only when that yields nothing does
 * `fetchSuggestionList` call the SOAP service on a worker thread and parse the JSON reply. A
 * successful reply (result code "1") is cached and displayed on the main thread through
 * `mHandler`. The home button goes back, and the info button opens `ViewInformation` with a fixed
 * title and text.
 */
package com.dalbevia.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.adapter.AdapterSuggestionList;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.json.JSONSuggestion;
import com.dalbevia.model.ModelSuggestion;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewInformation;
import com.dalbevia.view.ViewSuggestion;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerSuggestion extends MainController {

	private ViewSuggestion viewSuggestion;
	private WhatsUpApplication whatsUpApplication;
	private Intent intent;
	/**
	 * Written by both the cache read and the worker thread, and read on the main thread inside
	 * posted runnables.
	 */
	private ArrayList<ModelSuggestion> modelList;

	/**
	 * Created with the controller, so runnables posted from the worker thread run on the thread
	 * that built this controller.
	 */
	private Handler mHandler = new Handler();

	private Button btnhome, btninfo;

	private ListView listsuggestion;

	public ControllerSuggestion(ViewSuggestion viewSuggestion) {
		super(viewSuggestion);
		this.viewSuggestion = viewSuggestion;

	}

	@Override
	protected void init() {

		// `setDefaultValues` dereferences these views, so they must be looked up before it runs.
		btnhome = (Button) viewSuggestion.findViewById(R.id.suggestionhome);
		btninfo = (Button) viewSuggestion.findViewById(R.id.suggestioninfo);

		listsuggestion = (ListView) viewSuggestion
				.findViewById(R.id.listsuggestion);

		super.init();
	}

	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();

		btnhome.setOnClickListener(this);
		btninfo.setOnClickListener(this);

		SharedPreferences pref = viewSuggestion.getSharedPreferences(
				ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);

		try {

			// Unchecked cast. The cache holds whatever list `fetchSuggestionList` serialized from
			// a successful reply.
			modelList = (ArrayList<ModelSuggestion>) ConstantsMethod
					.deserialize(pref.getString(
							ConstantsEnum.GETSUGGESTION.toString(), null));

			// Posted rather than run inline, so the adapter is set after the current main-thread
			// work; the dialog is dismissed only when a cached list exists.
			mHandler.post(new Runnable() {
				public void run() {

					if (modelList != null) {
						listsuggestion
								.setAdapter(new AdapterSuggestionList(
										viewSuggestion,
										R.layout.custom_row_suggetsion,
										modelList));
						dismissProgressDialog();
					}

				}
			});
		} catch (IOException e) {
			Log.e("log_tag", " error " + e.getMessage());
		} catch (ClassNotFoundException e) {
			Log.e("log_tag", " error " + e.getMessage());
		}
		// Null means no cache entry or a failed deserialization. A list read from cache is never
		// refreshed from the network on this path.
		if (modelList == null) {
			fetchSuggestionList();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == btnhome) {

			onBackPressed();

		} else if (v == btninfo) {

			intent = new Intent(viewSuggestion, ViewInformation.class);
			// Passes the title and body text for the information screen as intent extras.
			intent.putExtra(ConstantsEnum.HEADER.toString(), "Suggestions");
			intent.putExtra(ConstantsEnum.PARA.toString(),
					"This screen will show you customer suggestions.");
			viewSuggestion.startActivity(intent);

		}

	}

	/**
	 * Shows the progress dialog, then checks connectivity on a worker thread. It uses the shared
	 * application's credentials for the SOAP call and posts UI work back through `mHandler`.
	 */
	private void fetchSuggestionList() {

		showProgressDialog();
		new Thread(new Runnable() {
			public void run() {
				if (ConstantsMethod.isInternetAvailable(viewSuggestion)) {
					try {
						// Assigned only here, on the worker thread.
						whatsUpApplication = getWhatsUpApplication();
						modelList = JSONSuggestion
								.parser(SoapCalls.GetSuggestionJson(
										viewSuggestion,
										whatsUpApplication.getUserName(),
										whatsUpApplication.getPassword()));
						mHandler.post(new Runnable() {

							public void run() {
								if (modelList != null) {
									if (modelList != null
											&& modelList.size() > 0) {
										// The first element's result code decides the whole reply.
										// "1" caches and shows the list; "0" with
										// "AUTHENTICATION_FAILURE" shows the logout dialog. Any
										// other code or message, or an empty list, leaves the
										// screen unchanged.
										if (modelList.get(0).getResultCode()
												.equals("1")) {

											SharedPreferences reg = viewSuggestion
													.getSharedPreferences(
															ConstantsEnum.APPNAME
																	.toString(),
															Context.MODE_PRIVATE);
											SharedPreferences.Editor editSuggetion = reg.edit();
											try {
												editSuggetion
														.putString(
																ConstantsEnum.GETSUGGESTION
																		.toString(),
																ConstantsMethod
																		.serialize(modelList));
												// If serialization throws, nothing is committed, but
												// the list is still shown below.
												editSuggetion.commit();
											} catch (IOException e) {
												Log.e("log_tag", " error "
														+ e.getMessage());
											}

											listsuggestion
													.setAdapter(new AdapterSuggestionList(
															viewSuggestion,
															R.layout.custom_row_suggetsion,
															modelList));
											dismissProgressDialog();
										} else if (modelList.get(0)
												.getResultCode().equals("0")) {
											if (modelList.get(0)
													.getResponseMessage()
													.equals("AUTHENTICATION_FAILURE")) {
												ConstantsMethod
														.showLogOutDialog(
																whatsUpApplication,
																viewSuggestion,
																"");
											}
										}
									}

								}

							}
						});
					} catch (JSONException e) {
						// JSON, IO and XML parser failures all show the same "Network busy"
						// message on the main thread.
						Log.e("log_tag", " error " + e.getMessage());
						mHandler.post(new Runnable() {
							public void run() {
								ConstantsMethod.showMessageForValiDation(viewSuggestion,
										"Network busy. Please try again.", false);
							}
						});
					} catch (IOException e) {
						Log.e("log_tag", " error " + e.getMessage());
						mHandler.post(new Runnable() {
							public void run() {
								ConstantsMethod.showMessageForValiDation(viewSuggestion,
										"Network busy. Please try again.", false);
							}
						});
					} catch (XmlPullParserException e) {
						Log.e("log_tag", " error " + e.getMessage());
						mHandler.post(new Runnable() {
							public void run() {
								ConstantsMethod.showMessageForValiDation(viewSuggestion,
										"Network busy. Please try again.", false);
							}
						});
					} finally {

						// Runs on every connected path, including failures, so the dialog closes
						// whatever the reply was.
						dismissProgressDialog();
					}
				} else {
					// Without connectivity no request is made; the dialog is closed and the
					// `INTERNET` message shown.
					mHandler.post(new Runnable() {
						public void run() {
							dismissProgressDialog();
							ConstantsMethod
									.showMessageForValiDation(
											viewSuggestion,
											ConstantsEnum.INTERNET.toString(),
											false);
						}
					});
				}

			}
		}).start();

	}

}
