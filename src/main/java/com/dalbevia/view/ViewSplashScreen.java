/*
 * Shows the splash layout while ControllerSplashScreen decides which screen comes next. The
 * activity keeps the controller in a field only so it can pass its own onDestroy on to it.
 */
package com.dalbevia.view;

import android.os.Bundle;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivity;
import com.dalbevia.controller.ControllerSplashScreen;

public class ViewSplashScreen extends MainActivity
{
	private ControllerSplashScreen controllerSplashScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashscreen);

		// The controller registers with GCM as it is built. Its init, run from
		// MainActivity.onResume, starts the splash delay that leads to the login or dashboard.
		controllerSplashScreen = new ControllerSplashScreen(this);
	}

	@Override
	protected void onDestroy()
	{
		// The controller is told first, while the activity has not yet run its own teardown.
		controllerSplashScreen.onDestroy();
		super.onDestroy();
	}
}
