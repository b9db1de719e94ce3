/*
 * Shows "about us" HTML that was cached in shared preferences, inside a WebView. init binds the
 * views and configures the WebView, and setDefaultValues wires the home button and starts the
 * load. A background thread reads the cached string and posts it as a SUCCESS message to mHandler.
 * mHandler runs on the constructing thread's looper, closes the progress dialog and loads the HTML
 * when it is non-null. The home button just triggers back navigation.
 */
package com.dalbevia.controller;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.view.ViewAboutUs;

public class ControllerAboutUs extends MainController {
	private ViewAboutUs viewAboutUs;
	private Message message;
	private Button btnHome;
	private WebView custparaWebView;
	private CustomTextView custlinkTextView;
	
	private static final int SUCCESS = 0;
	private static final int FAILE = 1;
	private static final int PROGRESS = 2;
	public ControllerAboutUs(ViewAboutUs viewAboutUs) {
		super(viewAboutUs);
		this.viewAboutUs = viewAboutUs;
	}
	
	@Override
	protected void init() {
		btnHome=(Button)viewAboutUs.findViewById(R.id.abouthome);
		custparaWebView=(WebView)viewAboutUs.findViewById(R.id.abouttxtpara);
		custlinkTextView=(CustomTextView)viewAboutUs.findViewById(R.id.abouttxtlink);
		// The WebView is configured before fetchAbouUs can deliver content, so scripts, DOM
		// storage and zoom are already active when the HTML loads.
		custparaWebView.getSettings().setDomStorageEnabled(true);
		custparaWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		custparaWebView.getSettings().setJavaScriptEnabled(true);
		custparaWebView.getSettings().setBuiltInZoomControls(true);
		super.init();
	}
	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();
		btnHome.setOnClickListener(this);
		fetchAbouUs();
	}
	@Override
	public void onClick(View view) {
		super.onClick(view);	
		if(view==btnHome){
			viewAboutUs.onBackPressed();	
		}
	}
	@SuppressWarnings({ "static-access", "deprecation" })
	private void fetchAbouUs() {
		showProgressDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
		SharedPreferences preferences=viewAboutUs.getSharedPreferences(ConstantsEnum.APPNAME.toString(), viewAboutUs.MODE_PRIVATE);
		// This is null when nothing is cached; the message is still sent as SUCCESS, so the
		// handler only closes the dialog.
		String aboutus=	preferences.getString(ConstantsEnum.PREFERENCEABOUT.toString(), null);
		Log.e(tag, "aboutus "+aboutus);
			message = new Message();
			message.what = SUCCESS;
			message.obj = aboutus;
			mHandler.sendMessage(message);
		}
		}).start();
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread building this controller, so the
	 * WebView is only touched on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				String HtmlContent;
				dismissProgressDialog();
				if(((String)msg.obj)!=null){
					HtmlContent=(String)msg.obj;
					float density = (viewAboutUs.getApplicationContext().getResources().getDisplayMetrics().density);
					// A null base URL and explicit utf-8 make the cached string render as a
					// standalone HTML page.
					custparaWebView.loadDataWithBaseURL(null,HtmlContent, "text/html", "utf-8",null);
				}
				break;
			// FAILE and PROGRESS also close the dialog, so a spinner never outlives a message.
			case FAILE:
				dismissProgressDialog();
				ConstantsMethod.showMessageForValiDation(viewAboutUs, (String)msg.obj, false);
				break;

			case PROGRESS:
				dismissProgressDialog();
				break;
			default:
				break;
			}
		};
	};
}
