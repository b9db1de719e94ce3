/*
 * Shows a dialog with a header and a scrollable suggestion body, closed by its button. init
 * inflates the layout and finds the views. setDefaultValues fills them from the strings given to
 * the constructor, and onCreate installs the inflated view as the dialog content.
 */
package com.dalbevia.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainControlleDialog;
import com.dalbevia.customview.CustomTextView;

/**
 * Dialog that shows a suggestion text with its header.
 */
public class ControllerDialogSuggestion extends MainControlleDialog {
	private View view;
	private LayoutInflater layoutInflater;
	private CustomTextView txtSuggest, txtSuggestionHead;
	private Button btnClose;
	/**
	 * Must hold at least two strings: index 0 is the body text and index 1 the header. With fewer,
	 * setDefaultValues throws ArrayIndexOutOfBoundsException.
	 */
	private String[] suggestion;

	public ControllerDialogSuggestion(Context context, int theme,
			String... suggestion) {
		super(context, theme);
		this.suggestion = suggestion;

	}

	protected ControllerDialogSuggestion(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener, String... suggestion) {

		super(context, cancelable, cancelListener);
		this.suggestion = suggestion;

	}

	public ControllerDialogSuggestion(Context context, String... suggestion) {

		super(context);
		this.suggestion = suggestion;

	}

	@Override
	protected void init() {
		layoutInflater = (LayoutInflater) getInstance().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.customdialogsuggetstion, null);
		txtSuggest = (CustomTextView) view.findViewById(R.id.customtextsuggest);
		txtSuggestionHead = (CustomTextView) view
				.findViewById(R.id.sugdialogtxtheader);
		btnClose = (Button) view.findViewById(R.id.btnclose);

		super.init();
	}

	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();
		this.txtSuggestionHead.setText(suggestion[1]);
		// ScrollingMovementMethod lets the body scroll inside its view when the text is longer
		// than the space available.
		this.txtSuggest.setMovementMethod(new ScrollingMovementMethod());
		this.txtSuggest.setText(suggestion[0]);
		btnClose.setOnClickListener(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Uses the view inflated in init, so init must have run before this point.
		this.setContentView(view);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == btnClose)
			onBackPressed();
	}
}
