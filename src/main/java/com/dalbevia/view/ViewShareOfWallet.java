/*
 * Shows the share of wallet layout through a ControllerShareOFWallet and keeps its state across
 * configuration changes. onRetainNonConfigurationInstance copies the wallet list, the current and
 * previous screen indices and two year strings into a RotationFields holder. onCreate reads that
 * holder back before building the controller and calling init and then setDefaultValues, so it is
 * already in place when the controller receives the activity. onRestoreInstanceState only stores
 * the bundle, and Android calls it after onCreate.
 */
package com.dalbevia.view;

import android.os.Bundle;
import android.util.Log;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivityGraph;
import com.dalbevia.controller.ControllerShareOFWallet;
import com.dalbevia.model.ModelWallet;

import java.util.ArrayList;

public class ViewShareOfWallet extends MainActivityGraph{

	private static ViewShareOfWallet instance;
	private ControllerShareOFWallet controllerShareOFWallet;
	public RotationFields rotationFields;
	public Bundle savedInstanceBundle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Log.i("Sate", "onCreate ViewShareOfWallet");
		
		instance = this;
		
		setContentView(R.layout.shareofwallet);
		
		// This is null on a first launch and the retained holder after recreation.
		rotationFields=(RotationFields) getLastNonConfigurationInstance();

			controllerShareOFWallet = new ControllerShareOFWallet(this);
			controllerShareOFWallet.init();
			controllerShareOFWallet.setDefaultValues();
	}
	
	
	@Override
	public void onResume()
	{
		super.onResume();
		Log.i("Sate", "onResume ViewCSIndexScreen");
		// The controller always exists here, because onCreate runs before onResume.
		controllerShareOFWallet.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The static reference is cleared only if no newer instance has replaced it.
		if (instance == this)
			instance = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		Log.i("Sate", "onSaveInstanceState ViewShareOfWallet");
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		Log.i("Sate", "onRestoreInstanceState ViewCSIndexScreen");
		// The bundle is kept for later reads; during onCreate this field is still unset.
		savedInstanceBundle = savedInstanceState;
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public Object onRetainNonConfigurationInstance() 
	{
		Log.i("Sate", "onRetainNonConfigurationInstance ViewCSIndexScreen");
		
		RotationFields rotationfields=new RotationFields();
		
		// This is a reference to the controller's static list, not a copy.
		rotationfields.modelWalletList=ControllerShareOFWallet.modelWalletList;
		
		rotationfields.mCurrScreen=controllerShareOFWallet.mCurrentScreen;
		rotationfields.prvScreen=controllerShareOFWallet.prvScreen;
		rotationfields.fromdateYear=ControllerShareOFWallet.fromdateYear;
		rotationfields.forspecificdateYear=ControllerShareOFWallet.forspecificdateYear;
		
		return rotationfields; 
	}
	
	/**
	 * The fields stay null or 0 if the controller never set them.
	 */
	public static class RotationFields
	{
		public ArrayList<ModelWallet> modelWalletList;
		public int mCurrScreen;
		public int prvScreen;
		public String fromdateYear;
		public String forspecificdateYear;
	}
}
