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
import com.dalbevia.controller.CtrlSubmittedReportsDialog;
import com.dalbevia.model.ModelEstablishIDValue;
import com.dalbevia.view.ViewSubmittedReport;

import java.util.ArrayList;

/**
 * Lists a chain manager's establishments in a dialog. Picking one opens the submitted reports of
 * that establishment.
 */
public class AdapterSubmittedReportsDialog extends BaseAdapter {
	public ArrayList<ModelEstablishIDValue> aListName;
	private LayoutInflater layoutinflater;
	private Activity activity;
	private CtrlSubmittedReportsDialog ctrlSubmittedReportsDialog;

	public AdapterSubmittedReportsDialog(ArrayList<ModelEstablishIDValue> lstEstablishMen,
			Activity activity, String report, CtrlSubmittedReportsDialog ctrlSubmittedReportsDialog) {
		aListName = lstEstablishMen;
		this.activity = activity;
		this.ctrlSubmittedReportsDialog = ctrlSubmittedReportsDialog;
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
				Intent intent = new Intent(activity, ViewSubmittedReport.class);
				// The establishment id goes under the CHAINMANAGERID key; the screen opens as the
				// submitted reports, not the comments.
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), aListName.get(position).getEstablismentId());
				intent.putExtra(ConstantsEnum.fromAnalysisCommnets.toString(), false);
				activity.startActivity(intent);
				ctrlSubmittedReportsDialog.dismiss();
			}
		});


		v.setTag(holder);

		holder.txtName.setText(aListName.get(position).getEstablismentName());
		return v;
	}

}
