/*
 * Abstract controller paired with a MainActivity. Its constructor registers it through
 * setInstance, and from then on the activity forwards createActivity, init on each resume, back
 * presses, activity results and stop. Subclasses override setDefaultValues and the other empty
 * hooks. One progress dialog field is created lazily and cleared on dismissal.
 */
package com.dalbevia.abstractclass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.dalbevia.R;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;

public abstract class MainController implements View.OnClickListener {
	private MainActivity mainActivity;
	private WhatsUpApplication whatsUpApplication;
	private ProgressDialog mProgressDialog;
	
	public String tag="log_tag";
	
	public MainController(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		// The activity can reach this controller only after this registration, and it keeps the
		// latest controller passed in.
		this.mainActivity.setInstance(this);
		 whatsUpApplication = (WhatsUpApplication)mainActivity.getApplicationContext();
	}
	 
	protected void init(){
		setDefaultValues();
	}
	protected void setDefaultValues(){
		
	}
	protected void onResume(){
		
	}
	protected void onBackPressed(){
		
		mainActivity.finish();
		mainActivity.finish();
		// The slide animation is applied after finishing, so it plays as this screen closes.
		mainActivity.overridePendingTransition(R.anim.push_in_from_right, R.anim.push_out_to_left);
	}
	
	
	/**
	 * Toggle: with no dialog it shows an indeterminate, non-cancelable spinner; if one is showing,
	 * it dismisses it and clears the field.
	 */
	protected void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mainActivity);
			mProgressDialog = ProgressDialog.show(mainActivity, "",
					"Loading....", true);
			ConstantsMethod.setProgressDialogTitleAndMessageStyle(mainActivity, mProgressDialog);
			mProgressDialog.setCancelable(false);
		} else if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

	}
	
	protected void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		
	}
	
	protected void createActivity() {
		
	}
	public WhatsUpApplication getWhatsUpApplication() {
		return whatsUpApplication;
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data){}
}
