/*
 * Shows the CS index layout and hands all work to a ControllerCSIndex, which is built, initialised
 * and given default values in onCreate. When the activity is recreated for a configuration change,
 * onRetainNonConfigurationInstance packs the controller's report lists, screen indices, date
 * strings and report settings into a RotatinFields holder. The next instance picks that holder up
 * in onCreate before the controller is built, so it is already in place when the controller is
 * constructed with this activity.
 */
package com.dalbevia.view;

import android.os.Bundle;
import android.util.Log;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivityGraph;
import com.dalbevia.controller.ControllerCSIndex;
import com.dalbevia.model.ModelDaily;
import com.dalbevia.model.ModelMonthly;
import com.dalbevia.model.ModelWeekly;
import com.dalbevia.model.Modelyearly;

import java.util.ArrayList;

public class ViewCSIndexScreen extends MainActivityGraph
{
	private ControllerCSIndex controllerCSIndex;
	/**
	 * A public non-static field that points the activity at itself, set in onCreate.
	 */
	public ViewCSIndexScreen instance;
	public RotatinFields rotationFields;
	public Bundle savedInstanceBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Log.i("Sate", "onCreate ViewCSIndexScreen");
		
		instance = this;

		setContentView(R.layout.csindex);
		// This is null on a first launch; on recreation it is the holder returned by
		// onRetainNonConfigurationInstance, hence the cast.
		rotationFields=(RotatinFields) getLastNonConfigurationInstance();

			// The controller is built only after the layout and rotationFields are set, so both
			// exist when it receives this activity.
			controllerCSIndex = new ControllerCSIndex(this);
			controllerCSIndex.init();
			controllerCSIndex.setDefaultValues();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.i("Sate", "onResume ViewCSIndexScreen");
		// Safe to dereference, because Android always runs onCreate, which creates the controller,
		// before onResume.
		controllerCSIndex.onResume();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		Log.i("Sate", "onRestoreInstanceState ViewCSIndexScreen");
		// Android calls this after onStart, so savedInstanceBundle is still unset while onCreate
		// runs.
		savedInstanceBundle = savedInstanceState;
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public Object onRetainNonConfigurationInstance() 
	{
		Log.i("Sate", "onRetainNonConfigurationInstance ViewCSIndexScreen");
		
		RotatinFields rotationfields=new RotatinFields();
		
			// These copy list references, not contents, so the new activity shares the very list
			// objects the controller holds now.
			rotationfields.modelMonthlyList=ControllerCSIndex.modelMonthlyList;
			rotationfields.modelDailyList=ControllerCSIndex.modelDailyList;
			rotationfields.modelyearlyList=ControllerCSIndex.modelyearlyList;
			rotationfields.modelweeklyList=ControllerCSIndex.modelweeklyList;
		
			rotationfields.mCurrScreen=controllerCSIndex.mCurrentScreen;
			rotationfields.prvScreen=controllerCSIndex.prvScreen;
			rotationfields.btnSelect=ControllerCSIndex.btnSelect;
			
			rotationfields.fromdateWeek=ControllerCSIndex.fromdateWeek;
			rotationfields.fromdateDay=ControllerCSIndex.fromdateDay;
			rotationfields.fromdateMonth=ControllerCSIndex.fromdateMonth;
			rotationfields.fromdateYear=ControllerCSIndex.fromdateYear;
			
			rotationfields.forspecificdateDay=controllerCSIndex.forspecificdateDay;
			rotationfields.forspecificdateWeek=controllerCSIndex.forspecificdateWeek;
			rotationfields.forspecificdateMonth=controllerCSIndex.forspecificdateMonth;
			rotationfields.forspecificdateYear=controllerCSIndex.forspecificdateYear;
			
			rotationfields.ReportCode=controllerCSIndex.ReportCode;
			rotationfields.title=controllerCSIndex.title;
			rotationfields.ischainManager=controllerCSIndex.ischainManager;
			
			
		return rotationfields; 
	}
	
	/**
	 * A plain holder carried across recreation; any field the controller had not set stays null or
	 * 0.
	 */
	public static class RotatinFields
	{
		public ArrayList<ModelDaily> modelDailyList;
		public ArrayList<ModelMonthly> modelMonthlyList;
		public ArrayList<ModelWeekly> modelweeklyList;
		public ArrayList<Modelyearly> modelyearlyList;
		public int mCurrScreen;
		public int prvScreen;
		public int btnSelect;
		public String fromdateWeek;
		public String fromdateDay;
		public String fromdateMonth;
		public String fromdateYear;
		public String forspecificdateDay;
		public String forspecificdateWeek;
		public String forspecificdateMonth;
		public String forspecificdateYear;
		public String ReportCode;
		public String title;
		public String ischainManager;
	}
}
