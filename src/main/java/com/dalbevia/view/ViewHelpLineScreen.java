/*
 * Shows the help line layout and keeps its ControllerHelpLine in a field for the life of the
 * activity. The controller is set up once, in onCreate, and is not set up again on later resumes.
 */
package com.dalbevia.view;

import android.os.Bundle;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivityGraph;
import com.dalbevia.controller.ControllerHelpLine;

public class ViewHelpLineScreen extends MainActivityGraph
{
	private ControllerHelpLine controllerHelpLine;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.helpline);

		// MainActivityGraph runs no init on resume, so the screen calls both once the layout
		// exists.
		controllerHelpLine = new ControllerHelpLine(this);
		controllerHelpLine.init();
		controllerHelpLine.setDefaultValues();
	}
}
