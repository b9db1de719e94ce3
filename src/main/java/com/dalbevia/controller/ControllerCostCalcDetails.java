/*
 * Reads the three calculator inputs passed as string extras by the cost calculator screen and
 * shows the yearly cost of dissatisfied customers. setDefaultValues parses the extras with
 * Double.parseDouble and derives the figures one after another. It writes each figure through
 * ConstantsMethod.getRuppesDisplayFormat into the text views looked up in init, and the home
 * button finishes the screen.
 */
package com.dalbevia.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.view.ViewCostCalculatorDetails;

/**
 * This class is used for manage event/UI for ViewCostCalculatorDetails.java
 */
public class ControllerCostCalcDetails extends MainController {

	private ViewCostCalculatorDetails viewcostcalculatordetails;
	private Button btnHome;
	private CustomTextView txtdissatisfiedlabel12MOnth,
			txtYearlydissCust,  custfact96, custtotallosslbl,txtemail;

	private CustomTextView txtdisSatisfiedCustValue, txtcustLost;

	/**
	 * Parsed inputs: average spend per transaction, visits per month and dissatisfied customers
	 * per month, read under the matching ConstantsEnum keys.
	 */
	private double val_est_avg_cust_trans, val_est_avg_no_of_time_cust_buy,
			val_est_dis_cust1;

	public ControllerCostCalcDetails(
			ViewCostCalculatorDetails viewcostcalculatordetails) {
		super(viewcostcalculatordetails);
		this.viewcostcalculatordetails = viewcostcalculatordetails;
	}

	@Override
	protected void init() {
		btnHome = (Button) viewcostcalculatordetails
				.findViewById(R.id.cost_cal_detail_home);

		txtdissatisfiedlabel12MOnth = (CustomTextView) viewcostcalculatordetails
				.findViewById(R.id.txtdissatisfiedlabel12MOnth);

		txtYearlydissCust = (CustomTextView) viewcostcalculatordetails
				.findViewById(R.id.txtYearlydissCust);
		txtdisSatisfiedCustValue = (CustomTextView) viewcostcalculatordetails
				.findViewById(R.id.txtdisSatisfiedCustValue);
		txtcustLost = (CustomTextView) viewcostcalculatordetails
				.findViewById(R.id.txtcustLost);
		custfact96 = (CustomTextView) viewcostcalculatordetails
				.findViewById(R.id.txtfact96);
		custtotallosslbl = (CustomTextView) viewcostcalculatordetails
				.findViewById(R.id.txttotallosslbl);
		txtemail = (CustomTextView) viewcostcalculatordetails.findViewById(R.id.txtemail);
		
		
		
		super.init();
	}

	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();
		txtemail.setText("("+viewcostcalculatordetails.getString(R.string.fact1)+")");
		custfact96.setText("("+viewcostcalculatordetails.getString(R.string.fact2)+")");
		btnHome.setOnClickListener(this);

		Bundle bundle = viewcostcalculatordetails.getIntent().getExtras();
		// The extras arrive as the raw edit-text strings; the calculator screen has already
		// rejected empty, "." and non-positive entries before starting this screen.
		val_est_avg_cust_trans = Double.parseDouble(bundle
				.getString(ConstantsEnum.edtest_avg_cust_trans.toString()));

		val_est_avg_no_of_time_cust_buy = Double.parseDouble(bundle
				.getString(ConstantsEnum.edtest_avg_no_of_time_cust_buy
						.toString()));

		val_est_dis_cust1 = Double.parseDouble(bundle
				.getString(ConstantsEnum.edtest_dis_cust1.toString()));



		// Worked chain with 2 dissatisfied customers a month, spend 10 and 4 visits a month. That
		// gives 24 dissatisfied a year, 25 × 24 = 600 people told, and 90% of those = 540
		// potential customers lost. Each customer is worth 10 × 4 × 12 = 480 a year, so the total
		// loss is 540 × 480 = 259200.
		double dis_in_12_month = 12 * val_est_dis_cust1;

		double peopleToldPerYear = 25 * dis_in_12_month;

		double POTENTIALcUSTlOSTEACHYEAR = peopleToldPerYear * 0.90;

		double estimatedAnnualCustVal_by_month = val_est_avg_cust_trans
				* val_est_avg_no_of_time_cust_buy * 12;

		double totalLos = POTENTIALcUSTlOSTEACHYEAR
				* estimatedAnnualCustVal_by_month;

		txtdissatisfiedlabel12MOnth.setText(""
				+ ConstantsMethod.getRuppesDisplayFormat(dis_in_12_month));
		txtYearlydissCust.setText(""
				+ ConstantsMethod.getRuppesDisplayFormat(peopleToldPerYear));
		txtdisSatisfiedCustValue
				.setText(ConstantsMethod.getDefaultCurrencySign()
						+ " "
						+ ConstantsMethod
								.getRuppesDisplayFormat(estimatedAnnualCustVal_by_month));

		String totallost1 = viewcostcalculatordetails
				.getString(R.string.total_lost1);
		String totallost2 = viewcostcalculatordetails
				.getString(R.string.total_lost2);

		txtcustLost.setText(""
				+ ConstantsMethod
						.getRuppesDisplayFormat(POTENTIALcUSTlOSTEACHYEAR));
		// The total-loss sentence places the currency sign and the formatted total between the two
		// string resources.
		custtotallosslbl.setText(totallost1 + " "
				+ ConstantsMethod.getDefaultCurrencySign() + " "
				+ ConstantsMethod.getRuppesDisplayFormat(totalLos) + " "
				+ totallost2);

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		if (view == btnHome) {
			onBackPressed();
		}

	}

	@Override
	protected void onBackPressed() {
		// Calls the base handler first, then finishes the activity so it leaves the back stack.
		super.onBackPressed();
		viewcostcalculatordetails.finish();
	}
}
