/*
 * Shows submitted reports, using two static flags on ControllerSubmittedReport to decide whether
 * onResume rebuilds the screen. onCreate and onPause both set isOutside true and isResume false,
 * so a resume after either one sets the layout and builds a new controller. The else branch runs
 * only if other code sets isOutside to false after the last onPause; it then marks isResume true
 * and leaves the screen as it is.
 */
package com.dalbevia.view;

import android.os.Bundle;
import android.util.Log;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivity;
import com.dalbevia.controller.ControllerSubmittedReport;

public class ViewSubmittedReport extends MainActivity{
	
	 private static ViewSubmittedReport instance;

	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
      ControllerSubmittedReport.isResume=false;
		ControllerSubmittedReport.isOutside=true;
		
		 // The previous instance is finished so that only one of these screens stays open.
		 if(ViewSubmittedReport.instance!=null)
	    	{
	    		ViewSubmittedReport.instance.finish();
	    	}
		 ViewSubmittedReport.instance=this;
			
		 Log.i("init call", "onCreate");
		 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("on pause", "call on onResume");
		Log.i("init call", "onResume");
		
		 if(ControllerSubmittedReport.isOutside)
			{ControllerSubmittedReport.isResume=false;
				setContentView(R.layout.submittedreport);
				Log.i("on pause", "call on onResume"+ControllerSubmittedReport.isOutside);
				// instance was set to this in onCreate, so the controller receives the current
				// activity.
				new ControllerSubmittedReport(instance);
			}
	      else
	      {ControllerSubmittedReport.isResume=true;
	      	}
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		Log.i("on pause", "call on pause");
		  // Resetting the flags here makes the next onResume rebuild the view unless other code
		  // clears isOutside first.
		  ControllerSubmittedReport.isResume=false;
		ControllerSubmittedReport.isOutside=true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ViewSubmittedReport.instance == this)
			ViewSubmittedReport.instance = null;
	}
	
	 
	 
}
