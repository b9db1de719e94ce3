/*
 * Displays an HTML snippet passed in the launching intent inside a JavaScript-enabled WebView. The
 * constructor shows its own "Loading..." dialog, which `SmartWebViewClient.onPageFinished` closes.
 * `setDefaultValues` sets up the header from the `HEADER` extra and calls `fetchInfo`. That method
 * reads the "Suggestion" extra on a worker thread and sends it as a SUCCESS message to `mHandler`,
 * which wraps it in a page and loads it.
 */
package com.dalbevia.controller;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.view.ViewSuggestionHTML;

public class ControllerSuggestionHTML extends MainController {

	/**
	 * `fetchInfo` only ever sends SUCCESS; the other cases are handled but not produced in this
	 * class.
	 */
	private static final int FAILE = 1;
	private static final int SUCCESS = 0;
	private static final int PROGRESS = 2;
	private ViewSuggestionHTML viewSuggestionHTML;
	private Bundle bundle;
	/**
	 * Static, so it is shared by all instances and overwritten by each `setDefaultValues` call.
	 */
	private static String titleString;
	private Button btnHome;
	private WebView custparaWebView;
	private CustomTextView custaboutheader;
	private CustomTextView custlinkTextView;
	private Message message;
	/**
	 * Separate from the dialog driven by `showProgressDialog`/`dismissProgressDialog`, so two
	 * dialogs can be up at once.
	 */
	private ProgressDialog progressdialog;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				dismissProgressDialog();

				// `fetchInfo` defaults to "", so obj is never null here; an empty snippet loads a
				// page with an empty body.
				if (((String) msg.obj) != null) {
					String yourData = ((String) msg.obj);
					DisplayMetrics metrics = viewSuggestionHTML
							.getApplicationContext().getResources()
							.getDisplayMetrics();
					float dp = metrics.density;

					// Loaded with a null base URL and UTF-8 encoding.
					custparaWebView.loadDataWithBaseURL(null,
							"<html><body>" + yourData + "</body></html>",
							"text/html", "utf-8", null);

				}
				break;

			case FAILE:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(viewSuggestionHTML,
						(String) msg.obj, false);
				break;
			case PROGRESS:
				dismissProgressDialog();
				break;
			default:
				break;
			}
		}
	};

	public ControllerSuggestionHTML(ViewSuggestionHTML viewSuggestionHTML) {
		super(viewSuggestionHTML);
		this.viewSuggestionHTML = viewSuggestionHTML;
		progressdialog = new ProgressDialog(viewSuggestionHTML);
		progressdialog.setMessage("Loading...");
		// Shown during construction and closed only when the WebView finishes loading a page.
		progressdialog.show();

	}

	@Override
	protected void init() {

		btnHome = (Button) viewSuggestionHTML.findViewById(R.id.abouthome);
		custparaWebView = (WebView) viewSuggestionHTML
				.findViewById(R.id.abouttxtpara);

		custaboutheader = (CustomTextView) viewSuggestionHTML
				.findViewById(R.id.abouttxtheader);

		custparaWebView.getSettings().setBuiltInZoomControls(false);
		custlinkTextView = (CustomTextView) viewSuggestionHTML
				.findViewById(R.id.abouttxtlink);

		custparaWebView.getSettings().setDomStorageEnabled(true);
		custparaWebView.getSettings().setPluginState(
				WebSettings.PluginState.ON);
		custparaWebView.getSettings().setJavaScriptEnabled(true);
		custparaWebView.setWebViewClient(new SmartWebViewClient());

		super.init();
	}

	private class SmartWebViewClient extends WebViewClient {

		/**
		 * Loading the URL in the same view and returning true keeps link navigation inside this
		 * WebView.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The check prevents a second dismiss when later pages finish loading.
			if (progressdialog.isShowing()) {
				progressdialog.dismiss();
			}
		}

		@Override
		public void onTooManyRedirects(WebView view, Message cancelMsg,
				Message continueMsg) {
			super.onTooManyRedirects(view, cancelMsg, continueMsg);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
	}

	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();

		// The launching intent must carry extras, because `bundle` is dereferenced here without a
		// null check.
		bundle = viewSuggestionHTML.getIntent().getExtras();
		titleString = bundle.getString(ConstantsEnum.HEADER.toString());

		// A non-empty title switches the header to "Information", shows the title in the link view
		// and uses the back-button image. A null or empty title hides the link view.
		if (titleString != null && titleString.length() != 0) {

			custaboutheader.setText("Information");
			custlinkTextView.setVisibility(TextView.VISIBLE);
			btnHome.setBackgroundResource(R.drawable.backbtn);
			custlinkTextView.setText("" + titleString);

		} else {
			custlinkTextView.setVisibility(TextView.GONE);
		}
		btnHome.setOnClickListener(this);

		fetchInfo();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == btnHome) {
			viewSuggestionHTML.onBackPressed();
		}
	}

	/**
	 * Runs on a worker thread only to hand the extra back through `mHandler`; a missing bundle or
	 * missing "Suggestion" extra yields "".
	 */
	private void fetchInfo() {

		showProgressDialog();
		new Thread(new Runnable() {
			public void run() {
				String suggestionHtml = "";
				if (bundle != null) {
					if (bundle.getString("Suggestion") != null) {
						suggestionHtml = bundle.getString("Suggestion");
					}
				}
				message = new Message();
				message.what = SUCCESS;

				message.obj = suggestionHtml;
				mHandler.sendMessage(message);
			}
		}).start();

	}

}
