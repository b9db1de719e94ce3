/*
 * Shows the report action layout through a ControllerReportAction, finishing any earlier instance
 * first.
 */
package com.dalbevia.view;

import android.os.Bundle;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivity;
import com.dalbevia.controller.ControllerReportAction;

public class ViewReportAction extends MainActivity {
	
	 private static ViewReportAction instance;
	 private ControllerReportAction controllerReportAction;
	 /**
	  * This overrides Activity.onCreate even without the annotation.
	  */
	 protected void onCreate(Bundle savedInstanceState) {
		 if(ViewReportAction.instance!=null)
	    	{
	    		ViewReportAction.instance.finish();
	    	}
	    	ViewReportAction.instance=this;
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_report_action);
			 // The controller is built after setContentView, so the layout's views already exist
			 // when init runs.
			 controllerReportAction=new ControllerReportAction(this);
			controllerReportAction.init();
			controllerReportAction.setDefaultValues();
	 }
	 
	 
	 
}
