/*
 * Lists establishments in a dialog, one row per ModelEstablishIDValue showing its name. Tapping a
 * row opens ViewAnaylisis with the report value given at construction, the establishment id under
 * the CHAINMANAGERID key and its name under CHAINMANAGERNAME. It then dismisses the owning
 * CtrlEstablishMentDialog. Every getView call inflates a fresh row and ignores convertView.
 */
package com.dalbevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.controller.CtrlEstablishMentDialog;
import com.dalbevia.model.ModelEstablishIDValue;
import com.dalbevia.view.ViewAnaylisis;

import java.util.ArrayList;

public class AdapterEstablishMent extends BaseAdapter {
	/**
	 * Public and shared with the caller; position indexes into it both when binding and later when
	 * a row is clicked, so a list that shrinks meanwhile makes get throw.
	 */
	public ArrayList<ModelEstablishIDValue> aListName;
	private LayoutInflater layoutinflater;
	private Activity activity;
	/**
	 * Passed through unchanged as the REPORTID extra for every row.
	 */
	private String report;
	private CtrlEstablishMentDialog ctrlEstablishMentDialog;

	public AdapterEstablishMent(ArrayList<ModelEstablishIDValue> lstEstablishMen,
			Activity activity,String report,CtrlEstablishMentDialog ctrlEstablishMentDialog) {
		aListName = lstEstablishMen;
		this.activity = activity;
		this.report=report;
		this.ctrlEstablishMentDialog = ctrlEstablishMentDialog;
	}

	@Override
	public int getCount() {

		return aListName.size();
	}

	@Override
	public Object getItem(int position) {

		return aListName.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Only attached as the row tag; getView never reads it back.
	 */
	class ViewHolder {
		TextView txtName;       

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		layoutinflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = layoutinflater.inflate(R.layout.custom_row_establishment, null);

		ViewHolder holder = new ViewHolder();
		holder.txtName = (TextView) v.findViewById(R.id.txtname);               

		v.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				// The intent is built from the activity rather than the dialog, and the activity
				// is started before the dialog is dismissed.
				Intent intent = new Intent(activity,ViewAnaylisis.class);
				intent.putExtra(ConstantsEnum.REPORTID.toString(), report);
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(),aListName.get(position).getEstablismentId());
				 intent.putExtra(ConstantsEnum.CHAINMANAGERNAME.toString(),aListName.get(position).getEstablismentName());
				activity.startActivity(intent);
               ctrlEstablishMentDialog.dismiss();
				}
			});


		v.setTag(holder);

		holder.txtName.setText(aListName.get(position).getEstablismentName());
		return v;
	}




}
