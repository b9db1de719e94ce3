/*
 * Shows a web page in a window with no title bar, then lets CtrlWebViewScreen do all of the
 * loading.
 */
package com.dalbevia.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.dalbevia.R;
import com.dalbevia.controller.CtrlWebViewScreen;

/**
 * A plain Activity: CtrlWebViewScreen does not register with MainActivity, so MainActivity's
 * onStop would find no controller.
 */
public class ViewWebviewScreen extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android throws AndroidRuntimeException if
		// a window feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_webview);

		// The controller looks up its views and loads the "weburl" extra as it is built.
		new CtrlWebViewScreen(this);
	}
}
