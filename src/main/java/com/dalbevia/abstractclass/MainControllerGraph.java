/*
 * Abstract controller for MainActivityGraph that registers itself through setInstance and receives
 * the same forwarded events. Unlike MainController, init is empty and does not call
 * setDefaultValues, so subclasses override init directly. The loading dialog is built with the
 * app's message style instead of ProgressDialog.show.
 */
package com.dalbevia.abstractclass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.dalbevia.R;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;

public abstract class MainControllerGraph implements View.OnClickListener{
	private MainActivityGraph mainActivity;
	private WhatsUpApplication whatsUpApplication;
	private ProgressDialog mProgressDialog;
	
	public String tag="log_tag";
	
	public MainControllerGraph(MainActivityGraph mainActivity) {
		this.mainActivity = mainActivity;
		this.mainActivity.setInstance(this);
		 whatsUpApplication = (WhatsUpApplication)mainActivity.getApplicationContext();
	}
	 
	/**
	 * The activity calls this once from onCreate; it is left empty for subclasses to fill.
	 */
	protected void init(){}
	protected void setDefaultValues(){}
	protected void onBackPressed(){
		
		mainActivity.finish();
		mainActivity.overridePendingTransition(R.anim.push_in_from_right, R.anim.push_out_to_left);
	}
	
	
	/**
	 * Toggle: the first call creates and shows a styled, non-cancelable dialog, and a call while
	 * it is showing dismisses it and resets the field.
	 */
	protected void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mainActivity,R.style.AlertDialog_Message_Style);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.show();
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
