/*
 * Lists establishments for an overall-view picker, one row per ModelEstablishIDValue showing its
 * name. Tapping a row starts ViewOverAllView with that establishment's id under CHAINMANAGERID and
 * fromAnalysisCommnets set to false, then dismisses ControllerEstablishmentOverAllView. Rows are
 * inflated anew on each getView call.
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
import com.dalbevia.controller.ControllerEstablishmentOverAllView;
import com.dalbevia.model.ModelEstablishIDValue;
import com.dalbevia.view.ViewOverAllView;

import java.util.ArrayList;

public class AdapterOverAllViewDialog extends BaseAdapter {
	/**
	 * Public and shared with the caller; the click handler reads it by the bound position, so
	 * changes to the list after binding change which entry a tap sends.
	 */
	public ArrayList<ModelEstablishIDValue> aListName;
	private LayoutInflater layoutinflater;
	private Activity activity;
	private ControllerEstablishmentOverAllView controllerEstablishmentOverAllView;

	public AdapterOverAllViewDialog(ArrayList<ModelEstablishIDValue> lstEstablishMen,
			Activity activity,ControllerEstablishmentOverAllView controllerEstablishmentOverAllView) {
		aListName = lstEstablishMen;
		this.activity = activity;
		this.controllerEstablishmentOverAllView = controllerEstablishmentOverAllView;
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
				// Unlike the establishment dialog, no report id or name is passed; only the id and
				// a false fromAnalysisCommnets flag.
				Intent intent = new Intent(activity,ViewOverAllView.class);
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(),aListName.get(position).getEstablismentId());
				intent.putExtra(ConstantsEnum.fromAnalysisCommnets.toString(),false);
				activity.startActivity(intent);
				// Dismissal follows startActivity, so the picker closes after the launch request
				// is issued.
				controllerEstablishmentOverAllView.dismiss();
				}
			});


		v.setTag(holder);

		holder.txtName.setText(aListName.get(position).getEstablismentName());
		return v;
	}




}
