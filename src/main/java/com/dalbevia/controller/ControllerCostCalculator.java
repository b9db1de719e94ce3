/*
 * Drives the cost calculator input screen: three numeric fields plus calculate, reset, info and
 * home actions. On calculate, ValidationForDotAndZero checks the fields in order. If all pass,
 * their text goes into an Intent under ConstantsEnum keys and ViewCostCalculatorDetails is
 * started; otherwise the first error is shown. Reset empties the fields, info opens
 * ViewInformation with a header and explanatory paragraph, and home finishes the activity.
 */
package com.dalbevia.controller;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.customview.CustomEditText;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.view.ViewCostCalculator;
import com.dalbevia.view.ViewCostCalculatorDetails;
import com.dalbevia.view.ViewInformation;

/**
 * This class is used for manage event/UI for ViewCostCalculator.java
 */
public class ControllerCostCalculator extends MainController {

	private ViewCostCalculator viewcostcalculator;
	private CustomEditText edtest_avg_cust_trans,
			edtest_avg_no_of_time_cust_buy, edtest_dis_cust1;
	private ImageView imgCalculate, imgReset;
	private Button btnInfo, btnHome;
	private CustomTextView custCurrencySign;
	/**
	 * Names used in empty-field messages, one per field, in the same order the fields are passed
	 * to ValidationForDotAndZero.
	 */
	private String[] validArray = { "average spend value per customer transaction",
			"average number of times a customer visits your restaurant per month",
			"no of dissatisfied customers for a month" };
	/**
	 * Messages for a field that is "." or not greater than zero, indexed the same way as
	 * validArray.
	 */
	private String[] validArrayforZero = {
			"Average spend value per customer transaction can't be zero. Please enter non zero value",
			"Average number of times a customer visits from you can't be zero. Please enter non zero value",
			"No of dissatisfied customers for a month can't be zero. Please enter non zero value" };

	public ControllerCostCalculator(ViewCostCalculator viewcostcalculator) {
		super(viewcostcalculator);
		this.viewcostcalculator = viewcostcalculator;
	}

	@Override
	protected void init() {
		edtest_avg_cust_trans = (CustomEditText) viewcostcalculator
				.findViewById(R.id.edtest_avg_cust_trans);
		edtest_avg_no_of_time_cust_buy = (CustomEditText) viewcostcalculator
				.findViewById(R.id.edtest_avg_no_of_time_cust_buy);
		edtest_dis_cust1 = (CustomEditText) viewcostcalculator
				.findViewById(R.id.edtest_dis_cust1);
		custCurrencySign = (CustomTextView) viewcostcalculator
				.findViewById(R.id.txtdollorsign);
		imgCalculate = (ImageView) viewcostcalculator
				.findViewById(R.id.cost_cal_calculate);
		imgReset = (ImageView) viewcostcalculator
				.findViewById(R.id.cost_cal_reset);
		btnInfo = (Button) viewcostcalculator.findViewById(R.id.cost_caledit);
		btnHome = (Button) viewcostcalculator.findViewById(R.id.cost_calhome);

		super.init();
	}

	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();
		imgCalculate.setOnClickListener(this);
		imgReset.setOnClickListener(this);
		btnInfo.setOnClickListener(this);
		btnHome.setOnClickListener(this);
		// The currency sign comes from ConstantsMethod, the same source the details screen uses
		// for its amounts.
		custCurrencySign.setText(ConstantsMethod.getDefaultCurrencySign());

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		if (view == imgCalculate) {
			String validMassage = ValidationForDotAndZero(validArray,
					validArrayforZero, edtest_avg_cust_trans,
					edtest_avg_no_of_time_cust_buy, edtest_dis_cust1);
			if (validMassage.equals(ConstantsEnum.Valid.toString())) {
				Intent intent = new Intent(viewcostcalculator,
						ViewCostCalculatorDetails.class);
				// Values are sent as raw text; the details screen parses them back with
				// Double.parseDouble under the same keys.
				intent.putExtra(ConstantsEnum.edtest_avg_cust_trans.toString(),
						edtest_avg_cust_trans.getText().toString());
				intent.putExtra(
						ConstantsEnum.edtest_avg_no_of_time_cust_buy.toString(),
						edtest_avg_no_of_time_cust_buy.getText().toString());
				intent.putExtra(ConstantsEnum.edtest_dis_cust1.toString(),
						edtest_dis_cust1.getText().toString());
				viewcostcalculator.startActivity(intent);

			} else {
				ConstantsMethod.showMessageForValiDation(viewcostcalculator,
						validMassage, false);

			}

		} else if (view == imgReset) {
			clear(edtest_avg_cust_trans, edtest_avg_no_of_time_cust_buy,
					edtest_dis_cust1);

		} else if (view == btnInfo) {
			Intent intent = new Intent(viewcostcalculator, ViewInformation.class);
			intent.putExtra(ConstantsEnum.HEADER.toString(),
					viewcostcalculator.getString(R.string.COST_CAL_HEADER));
			intent.putExtra(ConstantsEnum.PARA.toString(),
					"This screen will help you to analyze the impact of customer dissatisfaction on your business.");
			viewcostcalculator.startActivity(intent);

		} else if (view == btnHome) {
			onBackPressed();

		}

	}

	/**
	 * Empties each given field; with no arguments it does nothing.
	 */
	private void clear(CustomEditText... edt) {
		for (CustomEditText editText : edt) {
			editText.setText("");
		}
	}

	@Override
	protected void onBackPressed() {
		super.onBackPressed();
		viewcostcalculator.finish();
	}

	/**
	 * Checks each field in order and returns at the first failure. An empty field gives
	 * MessageValid plus its label from array; "." or a value not above zero gives MessageValid
	 * plus the matching arrayError entry. A passing field sets the result to Valid and the loop
	 * moves on, so both arrays must be at least as long as edt. For inputs "12", "0", "" the
	 * second field fails with arrayError[1] and the third is never read. With no fields the result
	 * stays null.
	 */
	public static String ValidationForDotAndZero(String[] array,
			String[] arrayError, TextView... edt) {
		String valid = null;
		for (int i = 0; i < edt.length; i++) {
			if (!(edt[i].getText().length() > 0)) {
				valid = ConstantsEnum.MessageValid.toString() + array[i] + ".";
				break;
			} else {
				valid = ConstantsEnum.Valid.toString();

				if ((edt[i].getText().toString().equals("."))) {
					valid = ConstantsEnum.MessageValid.toString()
							+ arrayError[i] + ".";
					break;
				} else if (!(Float.parseFloat(edt[i].getText().toString()) > 0)) {
					valid = ConstantsEnum.MessageValid.toString()
							+ arrayError[i] + ".";
					break;
				} else {
					valid = ConstantsEnum.Valid.toString();
				}
			}
		}
		return valid;
	}

}
