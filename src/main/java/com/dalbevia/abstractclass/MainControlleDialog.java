/*
 * Base dialog that keeps the creating Context and the application object and offers a shared
 * loading indicator. onCreate calls init, which runs setDefaultValues, so subclasses fill their
 * views by overriding that method. It then requests no title, full-screen mode and a hidden
 * keyboard. The progress dialog lives in one field that is created lazily and cleared whenever it
 * is dismissed.
 */
package com.dalbevia.abstractclass;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;

public class MainControlleDialog extends Dialog implements View.OnClickListener{
	private ProgressDialog mProgressDialog;
	private WhatsUpApplication whatsUpApplication;
	private Context context;

	public MainControlleDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// The application object is cast to WhatsUpApplication, so the app must declare that class
		// as its Application or this throws ClassCastException.
		whatsUpApplication = (WhatsUpApplication)context.getApplicationContext();
	}
	
	protected MainControlleDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		whatsUpApplication = (WhatsUpApplication)context.getApplicationContext();
	}
	
	public MainControlleDialog(Context context) {
		super(context);
		this.context = context;
		whatsUpApplication = (WhatsUpApplication)context.getApplicationContext();
	}
	public WhatsUpApplication getWhatsUpApplication() {
		return whatsUpApplication;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// requestWindowFeature runs after init, so a subclass's setDefaultValues must not rely on
		// the title bar being gone.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	
	protected void init(){
		setDefaultValues();
	}
	protected void setDefaultValues(){
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The dialog is dismissed explicitly after the default back handling.
		dismiss();
	}
	
	
	public Context getInstance(){
		return context;
	}
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Works as a toggle: the first call shows a non-cancelable "Loading..." spinner, and a second
	 * call while it is showing dismisses it and clears the field.
	 */
	protected void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(getInstance());
			mProgressDialog = ProgressDialog.show(getInstance(), "",
					"Loading...", false);
			ConstantsMethod.setProgressDialogTitleAndMessageStyle(context, mProgressDialog);
			mProgressDialog.setCancelable(false);
		} else if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

	}
	
	/**
	 * Does nothing when no spinner exists or it is already hidden, so it can be called freely.
	 */
	protected void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
