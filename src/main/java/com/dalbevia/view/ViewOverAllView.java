/*
 * Shows the CSI overall view layout and builds a ControllerOverAllView, then calls init and then
 * setDefaultValues on it.
 */
package com.dalbevia.view;

import android.os.Bundle;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivityGraph;
import com.dalbevia.controller.ControllerOverAllView;

public class ViewOverAllView extends MainActivityGraph
{
	private ControllerOverAllView controllerOverAllView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.csi_overall_view);
		
			controllerOverAllView = new ControllerOverAllView(this);
			controllerOverAllView.init();
			controllerOverAllView.setDefaultValues();

	}
}
