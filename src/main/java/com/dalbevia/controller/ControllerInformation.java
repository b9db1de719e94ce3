/*
 * Shows a header and a paragraph passed in the launching intent's extras, with a back button. init
 * finds the views before super.init. setDefaultValues fills the text from the extras keyed by the
 * ConstantsEnum.HEADER and PARA strings. onClick routes the back button to onBackPressed.
 */
package com.dalbevia.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.view.ViewInformation;

public class ControllerInformation extends MainController {

	private ViewInformation viewInformation;
	private Button btnback;
	
	private CustomTextView custTextHeader,custTextPara;
	private Bundle bundle;

	public ControllerInformation(ViewInformation contr) {
		super(contr);
		viewInformation = contr;
	}

	@Override
	protected void init() {
		
		btnback=(Button)viewInformation.findViewById(R.id.informationback);
		custTextHeader=(CustomTextView)viewInformation.findViewById(R.id.informationtxtheader2);
		custTextPara=(CustomTextView)viewInformation.findViewById(R.id.informationtxtpara);
		super.init();
	}

	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();
		bundle=viewInformation.getIntent().getExtras();
		// A missing bundle or a missing key both set an empty string, so text from the layout
		// never shows through.
		if (bundle != null) {

			
			if (bundle.getString(ConstantsEnum.HEADER.toString()) != null) {
				custTextHeader.setText(bundle.getString(ConstantsEnum.HEADER.toString()));
				
			} else {
				custTextHeader.setText("");
			}
			
			if (bundle.getString(ConstantsEnum.PARA.toString()) != null) {
				custTextPara.setText(bundle.getString(ConstantsEnum.PARA.toString()));

			} else {
				custTextPara.setText("");
				
			}
		} else {
			custTextHeader.setText("");
			custTextPara.setText("");
		}
		btnback.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if(view==btnback){			
				onBackPressed();
			}
	}

}
