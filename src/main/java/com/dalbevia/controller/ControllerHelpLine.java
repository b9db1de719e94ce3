package com.dalbevia.controller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainControllerGraph;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.view.ViewContactUs;
import com.dalbevia.view.ViewHelpLineScreen;
import com.dalbevia.view.ViewWebviewScreen;

public class ControllerHelpLine extends MainControllerGraph {

	private ViewHelpLineScreen viewHelpLineScreen;
	private Button btnhome;
	private WebView wv_liveChat;
	private Thread mSplashThread;
	private LinearLayout linLiveChat, linearcontact;
	private ProgressBar progressBar;

	private WhatsUpApplication whatsUpApplication;
	private String TAG;
	private Intent intent;
	private final String htmlString = "<!-- BEGIN FUSION TAG CODE - DO NOT EDIT! --><div><div id=\"proactivechatcontainerk9u85hs4bq\"></div><table border=\"0\" cellspacing=\"2\" cellpadding=\"2\"><tr><td align=\"center\" id=\"swifttagcontainerk9u85hs4bq\"><div style=\"display: inline;\" id=\"swifttagdatacontainerk9u85hs4bq\"></div></td> </tr></table></div> <script type=\"text/javascript\">var swiftscriptelemk9u85hs4bq=document.createElement(\"script\");swiftscriptelemk9u85hs4bq.type=\"text/javascript\";var swiftrandom = Math.floor(Math.random()*1001); var swiftuniqueid = \"k9u85hs4bq\"; var swifttagurlk9u85hs4bq=\"http://support.helpdesk.example/visitor/index.php?/WhatsUpMobile/LiveChat/HTML/HTMLButton/cHJvbXB0dHlwZT1jaGF0JnVuaXF1ZWlkPWs5dTg1aHM0YnEmdmVyc2lvbj00LjUwLjE2MzYmcHJvZHVjdD1GdXNpb24mY3VzdG9tb25saW5lPWh0dHAlM0ElMkYlMkZzdXBwb3J0LmNvcmV0YWxrZ3JvdXAuY29tJTJGX19zd2lmdCUyRmZpbGVzJTJGZmlsZV9tMGJkamsxaXdjeGFpazEucG5nJmN1c3RvbW9mZmxpbmU9aHR0cCUzQSUyRiUyRnN1cHBvcnQuY29yZXRhbGtncm91cC5jb20lMkZfX3N3aWZ0JTJGZmlsZXMlMkZmaWxlX2l0MzE3ZzB6NDdmaDNnMC5wbmcmY3VzdG9tYXdheT1odHRwJTNBJTJGJTJGc3VwcG9ydC5jb3JldGFsa2dyb3VwLmNvbSUyRl9fc3dpZnQlMkZmaWxlcyUyRmZpbGVfaXg4dG0wZGVtODZ5ZzBkLnBuZyZjdXN0b21iYWNrc2hvcnRseT0KZTljNmRlZjhmMTNmNzU0ZGMyYzFhM2M0NzIzNjEzOWU5MGQwYTgyMg==\";setTimeout(\"swiftscriptelemk9u85hs4bq.src=swifttagurlk9u85hs4bq;document.getElementById('swifttagcontainerk9u85hs4bq').appendChild(swiftscriptelemk9u85hs4bq);\",1);</script><!-- END FUSION TAG CODE - DO NOT EDIT! -->";
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			progressBar.setVisibility(View.INVISIBLE);

		}
	};

	public ControllerHelpLine(ViewHelpLineScreen contr) {
		super(contr);
		viewHelpLineScreen = contr;
		TAG = contr.getClass().getSimpleName();

	}

	@Override
	public void init() {

		linLiveChat = (LinearLayout) viewHelpLineScreen
				.findViewById(R.id.linearchat);

		wv_liveChat = (WebView) viewHelpLineScreen
				.findViewById(R.id.helpline_webview_livechat);
		wv_liveChat.setBackgroundColor(Color.rgb(249, 246, 244));
		wv_liveChat.setVerticalScrollBarEnabled(false);
		wv_liveChat.setHorizontalScrollBarEnabled(false);
		btnhome = (Button) viewHelpLineScreen.findViewById(R.id.helplinehome);
		linearcontact = (LinearLayout) viewHelpLineScreen
				.findViewById(R.id.linearcontact);
		progressBar = (ProgressBar) viewHelpLineScreen
				.findViewById(R.id.progressBar2);
		super.init();
	}

	@Override
	public void setDefaultValues() {
		super.setDefaultValues();
		whatsUpApplication = getWhatsUpApplication();
		btnhome.setOnClickListener(this);
		linearcontact.setOnClickListener(this);
		linLiveChat.setOnClickListener(this);
		wv_liveChat.setOnClickListener(this);
		wv_liveChat.clearCache(true);
		wv_liveChat.clearHistory();
		wv_liveChat.getSettings().setJavaScriptEnabled(true);
		String customUserAgent = "Mozilla/4.0 (compatible; MSIE 5.01; Windows NT 5.0)";
		wv_liveChat.getSettings().setUserAgentString(customUserAgent);
		wv_liveChat.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv_liveChat.getSettings().setDomStorageEnabled(true);
		wv_liveChat.getSettings().setPluginState(WebSettings.PluginState.ON);
		wv_liveChat.getSettings().setBuiltInZoomControls(false);
		wv_liveChat.setScrollbarFadingEnabled(false);
		
		
		wv_liveChat.setScrollContainer(false);

		count=0;
		wv_liveChat.setWebChromeClient(new WebChromeClient() {
			
		
			public void onProgressChanged(WebView wv, int progress) {
				Log.i("pg","progress"+progress);
			
				// the chat tag finishes loading on the second full progress
				if (progress == 100) {
					count++;
					if(count==2){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					progressBar.setVisibility(View.INVISIBLE);
					wv_liveChat.setBackgroundColor(Color.rgb(249, 246, 244));
					}
				} 
			}
		});

		wv_liveChat.loadData(htmlString, "text/html; charset=UTF-8", null);

		progressBar.setVisibility(View.VISIBLE);
		if (!ConstantsMethod.isInternetAvailable(viewHelpLineScreen)) {
			progressBar.setVisibility(View.INVISIBLE);
			ConstantsMethod.showMessageForValiDation(viewHelpLineScreen,
					ConstantsEnum.INTERNET.toString(), true);

		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == btnhome) {

			onBackPressed();
		}
		else if(view==linearcontact){
			intent = new Intent(viewHelpLineScreen,ViewContactUs.class);
		
			intent.putExtra("FromLogin", false);
			viewHelpLineScreen.startActivity(intent);
			
		}else if (view == linLiveChat){
			
			String emailString = Uri.encode(whatsUpApplication.getEmailAddress());
			String url2 = URLBASE + "_fullName=" + Uri.encode(whatsUpApplication.getUserName())
					+ "/_email=" + emailString + "/_promptType=chat";
			progressBar.setVisibility(View.INVISIBLE);
			
			Intent intent = new Intent(viewHelpLineScreen,ViewWebviewScreen.class);
			
			intent.putExtra("weburl", url2);
			viewHelpLineScreen.startActivity(intent);
			
		}

	}

	
	String URLBASE = "https://support.helpdesk.example/visitor/index.php?/WhatsUpMobile/LiveChat/Chat/Request/_sessionID=/_promptType=chat/_proactive=0/_filterDepartmentID=/_randomNumber=s14oeovp25runovprqpuxovpk59h4ovp/";
	
	boolean loadingFinished = true;
	boolean redirect = false;
	int count=0;

	private class VideoWebViewClient extends WebViewClient {
		ProgressDialog prDialog;

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			prDialog = ProgressDialog.show(viewHelpLineScreen, null,
					"loading, please wait...");
			super.onPageStarted(view, url, favicon);
		}

		public void onPageFinished(WebView view, String url) {
			prDialog.dismiss();
			progressBar.setVisibility(View.INVISIBLE);
			super.onPageFinished(view, url);

		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			String url2 = URLBASE + "/_fullName=" + Uri.encode(whatsUpApplication.getUserName())
					+ "/_email=" + Uri.encode(whatsUpApplication.getEmailAddress())
					+ "/_promptType=chat";
			Log.e("url1 ", "url1 " + url2);
			
			Intent intent = new Intent(viewHelpLineScreen,ViewWebviewScreen.class);
			
			intent.putExtra("weburl", url2);
			viewHelpLineScreen.startActivity(intent);
			
			return false;
		

		}
	}

	
}
