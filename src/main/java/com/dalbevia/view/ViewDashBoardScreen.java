/*
 * Shows the dashboard layout, keeps at most one live instance through a static reference, and
 * sends back presses to a ControllerDashBoard.
 */
package com.dalbevia.view;

import android.os.Bundle;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivity;
import com.dalbevia.controller.ControllerDashBoard;

public class ViewDashBoardScreen extends MainActivity
{
	private static ViewDashBoardScreen instance;
	private ControllerDashBoard controllerDashBoard;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// An older dashboard still on the stack is finished, so only the newest one stays open.
		if (ViewDashBoardScreen.instance != null)
		{
			ViewDashBoardScreen.instance.finish();
		}
		
		ViewDashBoardScreen.instance = this;
		controllerDashBoard = new ControllerDashBoard(this);

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dashboard);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The reference is cleared only if it still points here, because a newer instance may
		// already have replaced it.
		if (ViewDashBoardScreen.instance == this)
			ViewDashBoardScreen.instance = null;
	}

	@Override
	public void onBackPressed()
	{
		// super is not called, so the controller decides everything that happens on back.
		controllerDashBoard.onBackPressed();
	}
}
