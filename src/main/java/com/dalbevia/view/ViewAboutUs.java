/*
 * Shows the about-us layout and hands the whole screen over to ControllerAboutUs. The activity
 * keeps no reference to the controller and holds no state of its own.
 */
package com.dalbevia.view;

import android.os.Bundle;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivity;
import com.dalbevia.controller.ControllerAboutUs;

public class ViewAboutUs extends MainActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aboutus);

		// The controller registers itself with this screen. MainActivity.onResume then runs its
		// init and setDefaultValues, after the layout is set.
		new ControllerAboutUs(this);
	}
}
