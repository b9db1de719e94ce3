package com.dalbevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.controller.ControllerDialogSuggestion;
import com.dalbevia.model.ModelSuggestion;

import java.util.ArrayList;

/**
 * The customers' suggestions: subject, text and date per row. A row opens the suggestion dialog
 * with its text and subject.
 */
public class AdapterSuggestionList extends ArrayAdapter<ModelSuggestion> {

	ArrayList<ModelSuggestion> arylstSuggestion;
	LayoutInflater inflater;
	private Activity activity;

	public AdapterSuggestionList(Activity activity, int textViewResourceId, ArrayList<ModelSuggestion> lstSuggestion) {
		super(activity, textViewResourceId, lstSuggestion);

		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arylstSuggestion = lstSuggestion;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		View v = inflater.inflate(R.layout.custom_row_suggetsion, null);

		TextView txtSubject = (TextView) v.findViewById(R.id.header);
		TextView txtSuggestion = (TextView) v.findViewById(R.id.txtComments);
		TextView txtDate = (TextView) v.findViewById(R.id.txtTimeStamps);

		final ModelSuggestion model = arylstSuggestion.get(position);

		txtSubject.setText(model.getSubject());
		txtSuggestion.setText(model.getSuggestion());
		txtDate.setText(model.getSuggestionDate());

		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog takes the body first and the header second.
				new ControllerDialogSuggestion(activity, R.style.MyDialogTheme,
						model.getSuggestion(), model.getSubject()).show();
			}
		});

		return v;
	}

}
