/*
 * Opens the comments screen for one report. It publishes itself through the static instance field,
 * sets the layout, and copies any report named in the launch extras into GCMIntentService. Only
 * then does it build ControllerComments and call init and setDefaultValues directly, because
 * MainActivityGraph does not run them.
 */
package com.dalbevia.view;

import android.os.Bundle;

import com.dalbevia.GCMIntentService;
import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivityGraph;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.controller.ControllerComments;

public class ViewComments extends MainActivityGraph
{
	/**
	 * Points to the most recently created screen. Nothing here clears it, so it still refers to
	 * that activity after the activity has finished.
	 */
	public static ViewComments instance;
	public ControllerComments controllercomments;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		instance = this;

		setContentView(R.layout.comments);

		// The lists name the report in the extras, but ControllerComments and
		// ControllerReportAction read it from GCMIntentService. The extras are handed over
		// before the controller starts; a notification sets those fields itself and puts none.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.getString(ConstantsEnum.REPORTID.toString()) != null)
		{
			GCMIntentService.REPORT_ID = bundle.getString(ConstantsEnum.REPORTID.toString());
			String chainManagerId = bundle.getString(ConstantsEnum.CHAINMANAGERID.toString());
			GCMIntentService.EstablishmentID = chainManagerId != null ? chainManagerId : "";
		}

		controllercomments = new ControllerComments(this);
		controllercomments.init();
		controllercomments.setDefaultValues();
	}
}
