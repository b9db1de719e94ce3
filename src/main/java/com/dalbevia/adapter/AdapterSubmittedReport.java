package com.dalbevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.common.CommonInterface;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.controller.ControllerComments;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.database.Tbl_SubmittedReport;
import com.dalbevia.model.ModelSubmittedReport;
import com.dalbevia.view.ViewComments;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Rows of the submitted reports screen. A report with both comments uses subrepodouble, with one
 * comment subrepo_single, with none custom_submittedreport; the lone model of an empty period
 * (no report id) gets the noavailable row. Unread reports are drawn bold.
 */
public class AdapterSubmittedReport extends BaseAdapter {
	/**
	 * Height of the screen's empty view, kept up to date by the controller. The placeholder row
	 * takes it so that it fills the list as the empty view would.
	 */
	public static int noCommentsheight;
	private ArrayList<ModelSubmittedReport> modelList;
	private Activity activity;
	private CommonInterface commonInterface;
	private int from;
	private String chainManagerId;
	private String Code;
	private LayoutInflater layoutInflater;
	private Intent intent;
	// Period codes used to pick the "no comments" message
	private final int DAY = 0;
	private final int WEEK = 4;
	private final int MONTH = 5;
	private final int YEAR = 6;

	public AdapterSubmittedReport(Activity activity, int textViewResourceId,
			ArrayList<ModelSubmittedReport> modelList, CommonInterface commonInterface, int from,
			String chainManagerId, boolean fromAnalysisComments, int selectedFilter) {
		this.activity = activity;
		this.modelList = modelList;
		this.commonInterface = commonInterface;
		this.from = from;
		this.chainManagerId = chainManagerId;
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Bold flags and the outstanding count come from the table before any row is drawn.
		callUnread(commonInterface);
	}

	@Override
	public int getCount() {
		return modelList.size();
	}

	@Override
	public ModelSubmittedReport getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ModelSubmittedReport model = modelList.get(position);

		if (model.getReportId() == null) {
			View listRow = layoutInflater.inflate(R.layout.noavailable, null);
			TextView txtNoAvailable = (TextView) listRow.findViewById(R.id.text);
			String strData = "";
			switch (from) {
			case DAY:
				strData = activity.getString(R.string.commentstoday);
				break;
			case WEEK:
				strData = activity.getString(R.string.commentstoweek);
				break;
			case MONTH:
				strData = activity.getString(R.string.commentstomonth);
				break;
			case YEAR:
				strData = activity.getString(R.string.commentstoyear);
				break;
			}
			txtNoAvailable.setText(strData);
			if (noCommentsheight > 0) {
				listRow.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, noCommentsheight));
			}
			return listRow;
		}

		boolean positive = "true".equals(model.getIsPositive());
		boolean negative = "true".equals(model.getIsNegative());
		int typeFace = activity.getResources().getInteger(
				model.isBold() ? R.integer.HELVETICA_NEUE_BOLD : R.integer.HELVETICA_NEUE);
		View listRow;

		if (positive && negative) {
			listRow = layoutInflater.inflate(R.layout.subrepodouble, null);
			bindComment(listRow, R.id.imgfirstsmile, R.id.txtfirstpos, R.drawable.goodicn,
					model.getPositiveComment(), typeFace);
			bindComment(listRow, R.id.imgsecondsmile, R.id.txtsecondneg, R.drawable.bedicn,
					model.getNegativecomment(), typeFace);
		} else if (positive || negative) {
			listRow = layoutInflater.inflate(R.layout.subrepo_single, null);
			bindComment(listRow, R.id.imgfirstsmile, R.id.txtfirstpos,
					positive ? R.drawable.goodicn : R.drawable.bedicn,
					positive ? model.getPositiveComment() : model.getNegativecomment(), typeFace);
		} else {
			listRow = layoutInflater.inflate(R.layout.custom_submittedreport, null);
		}

		CustomTextView txtDateTime = (CustomTextView) listRow.findViewById(R.id.txtdatetime);
		txtDateTime.setText(ConstantsMethod.getDateTimeDisplay(model.getTimeStamp(),
				ConstantsEnum.PATTERN.toString()));
		txtDateTime.setTypeFace(typeFace);
		((CustomTextView) listRow.findViewById(R.id.txtcsi)).setText(model.getCSI());
		((CustomTextView) listRow.findViewById(R.id.txtStatus)).setText(model.getReportStatus());

		listRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The extras follow AdapterCommentList; ViewComments hands them to the ids that
				// ControllerComments and ControllerReportAction read.
				ControllerComments.callClass(AdapterSubmittedReport.class, AdapterSubmittedReport.this,
						commonInterface);
				intent = new Intent(activity, ViewComments.class);
				intent.putExtra(ConstantsEnum.REPORTID.toString(), model.getReportId());
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
				activity.startActivity(intent);
				model.setBold(false);
				Tbl_SubmittedReport.updateReadCommentStatus(model.getReportId());
			}
		});
		return listRow;
	}

	private void bindComment(View listRow, int imageId, int textId, int icon, String comment, int typeFace) {
		((ImageView) listRow.findViewById(imageId)).setImageResource(icon);
		CustomTextView txtComment = (CustomTextView) listRow.findViewById(textId);
		txtComment.setText(comment);
		txtComment.setTypeFace(typeFace);
	}

	/**
	 * Marks bold the reports still unread in the table and gives the controller their ids and
	 * their number (the outstanding count).
	 */
	public void callUnread(CommonInterface commonInterface) {
		ArrayList<String> unreadIds = Tbl_SubmittedReport.SelectUnreadMessagelist();
		if (unreadIds == null) {
			unreadIds = new ArrayList<String>();
		}
		HashSet<String> hs = new HashSet<String>(unreadIds);
		unreadIds.clear();
		unreadIds.addAll(hs);
		for (ModelSubmittedReport model : modelList) {
			model.setBold(unreadIds.contains(model.getReportId()));
		}
		commonInterface.unreadMessage(unreadIds);
		commonInterface.unreadMessage(String.valueOf(unreadIds.size()));
		notifyDataSetChanged();
	}

	public void setCode(String straction) {
		Code = straction;
	}
}
