/*
 * Shows the profile layout after finishing any earlier profile screen, and builds a
 * ControllerProfile for this activity.
 */
package com.dalbevia.view;

import android.os.Bundle;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivity;
import com.dalbevia.controller.ControllerProfile;

public class ViewProfileScreen extends MainActivity{
	private static ViewProfileScreen instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		if(ViewProfileScreen.instance!=null)
    	{
    		ViewProfileScreen.instance.finish();
    	}
    	ViewProfileScreen.instance=this;
    	// No reference to the controller is kept, and it is built before super.onCreate and
    	// setContentView run.
    	new ControllerProfile(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
	}

}
