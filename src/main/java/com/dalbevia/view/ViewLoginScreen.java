/*
 * Shows the login layout. All login behaviour, including the back key, comes from ControllerLogin,
 * which the activity creates but keeps no reference to.
 */
package com.dalbevia.view;

import android.os.Bundle;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivity;
import com.dalbevia.controller.ControllerLogin;

public class ViewLoginScreen extends MainActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The controller is built before super.onCreate, so MainActivity.onCreate calls its
		// createActivity. Back is left to MainActivity, which hands it to ControllerLogin.
		new ControllerLogin(this);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);
	}
}
