/*
 * Renders report action entries as rows showing each ModelReportAction's user name, message and
 * date. The list goes to ArrayAdapter, which supplies the count, and is also kept here for getView
 * to read by position.
 */
package com.dalbevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.model.ModelReportAction;
import com.dalbevia.view.ViewReportAction;

import java.util.ArrayList;

public class AdapterReportAction extends ArrayAdapter<ModelReportAction> {

	ArrayList<ModelReportAction> arylstModelAction;
	LayoutInflater inflater;
	
	public AdapterReportAction(ViewReportAction viewReportAction, int textViewResourceId,ArrayList<ModelReportAction> lstModelReportAction) {
		super(viewReportAction, textViewResourceId, lstModelReportAction);

		// The inflater comes from the ViewReportAction passed in, which also serves as the Context
		// for the superclass.
		inflater = (LayoutInflater)viewReportAction.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arylstModelAction = lstModelReportAction;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A new row is inflated on every call while the recycled view argument goes unused, and
		// each text is copied straight from the model's public fields.
		View v = inflater.inflate(R.layout.row_report_action, null);

		TextView txtName = (TextView) v.findViewById(R.id.row_reportAction_txtName);
		TextView txtMsg = (TextView) v.findViewById(R.id.row_reportAction_txtMsg);
		TextView txtDate = (TextView) v.findViewById(R.id.row_reportAction_txtDate);

		ModelReportAction model = arylstModelAction.get(position);

		txtName.setText(model.UserName);
		txtDate.setText(model.DateString);
		txtMsg.setText(model.Conversation);

		return v;
	}	
	
}
