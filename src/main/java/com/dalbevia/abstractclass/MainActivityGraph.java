/*
 * Works like MainActivity but for MainControllerGraph. The difference is that init is called once
 * from onCreate instead of on every resume, so setup does not repeat when the activity returns to
 * the foreground. The controller must be attached before onCreate for either call to happen.
 */
package com.dalbevia.abstractclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class MainActivityGraph extends Activity{
	private MainControllerGraph mainController;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (mainController!=null) {
			mainController.createActivity() ;
		}
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       
       if (mainController!=null) {
        	mainController.init();
		}
	}
	public final void setInstance(MainControllerGraph mainController){
		this.mainController = mainController;
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mainController.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (mainController!=null) {
			mainController.onBackPressed();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		mainController.dismissProgressDialog();
	}
}
