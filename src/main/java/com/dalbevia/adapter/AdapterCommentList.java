/*
 * Binds comment rows to a list. Each ModelComments with a non-null positive flag becomes a row
 * with a smile icon, text and formatted time. A row whose flag is null becomes a "no comments"
 * message chosen by the period code. At construction, callUnread loads report ids from
 * Tbl_SubmittedReport, deduplicates them, marks each matching row bold and reports the id count
 * through CommonInterface.unreadMessage. Clicking a row opens ViewComments for its report, clears
 * its bold flag, appends its id to the shared id list and updates the read status in the table.
 */
package com.dalbevia.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalbevia.model.ModelComments;
import com.dalbevia.view.ViewComments;

import java.util.ArrayList;
import java.util.HashSet;

@SuppressLint("ResourceAsColor")
public class AdapterCommentList extends BaseAdapter {
	/**
	 * Rows shown by the adapter; callUnread and the click handlers change this same list object in
	 * place, so the caller sees the bold changes.
	 */
	private ArrayList<ModelComments> modelList;
	/**
	 * Period code from the constructor, compared against DAY, WEEK, MONTH and YEAR to pick the
	 * placeholder text.
	 */
	private int mfrom;
	private Activity activity;
	private String Code;
	private LayoutInflater layoutInflater;
	private ViewHolder viewHolder;
	private Intent intent;
	private CommonInterface commonInterface;
	/**
	 * Deduplicated report ids loaded by callUnread; never null once the constructor returns,
	 * because callUnread replaces a null query result with an empty list.
	 */
	private ArrayList<String> modelStorageReadsList;
	private String chainManagerId;
	/**
	 * Number of rows whose report id is not in modelStorageReadsList, recomputed by callUnread;
	 * drawing the placeholder row resets it to zero.
	 */
	private int unread;
	// Period codes used to pick the "no comments" message
	private final int DAY = 0;
	private final int WEEK = 4;
	private final int MONTH = 5;
	private final int YEAR = 6;
	public AdapterCommentList(Activity activity, int textViewResourceId,ArrayList<ModelComments> modelList,CommonInterface commonInterface,
			int from, ArrayList<String> modelStorageReadsList,String chainManagerId) {
		this.activity = activity;
		this.modelList = modelList;
		this.commonInterface = commonInterface;
		this.chainManagerId = chainManagerId;
		mfrom = from;
		unread = modelList.size();
		// Must run after activity, modelList and commonInterface are assigned, since callUnread
		// reads all three; it also recomputes unread, replacing the value set just above.
		callUnread(commonInterface);
	}
	/* @see android.widget.Adapter#getCount() */
	@Override
	public int getCount() {
		return modelList.size();
	}
	/* @see android.widget.Adapter#getItem(int) */
	@Override
	public ModelComments getItem(int position) {
		return modelList.get(position);
	}
	/* @see android.widget.Adapter#getItemId(int) */
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Holds one row's views; a new holder is built on each getView call and attached as the row
	 * tag.
	 */
	private class ViewHolder {
		ImageView imgsmile;


		CustomTextView txtComment, txttimeStamps;

	}



	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View listRow = convertView;

		// Both branches below inflate a new row, so convertView is never reused as the returned
		// view.
		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A null positive flag marks the placeholder entry; any other value renders as a comment.
		if (modelList.get(position).getIsPositive() != null) {
			listRow = layoutInflater.inflate(R.layout.custom_comment, null);

			viewHolder = new ViewHolder();
			viewHolder.imgsmile = (ImageView) listRow
					.findViewById(R.id.imgsmile);
			viewHolder.txtComment = (CustomTextView) listRow
					.findViewById(R.id.txtComments);
			viewHolder.txttimeStamps = (CustomTextView) listRow
					.findViewById(R.id.txtTimeStamps);


			listRow.setTag(viewHolder);

			// Only rows not marked bold get the HELVETICA_NEUE typeface; bold rows keep the
			// layout's own face.
			if(!modelList.get(position).isBold())
			{
				viewHolder.txtComment
				.setTypeFace(activity.getResources().getInteger(
						R.integer.HELVETICA_NEUE));
			}
			String strCommnets = modelList.get(position).getComments();
			// The literal text "null" in any letter case is shown as an empty string; the
			// timestamp below gets the same treatment after formatting with ConstantsEnum.PATTERN.
			viewHolder.txtComment
			.setText(!strCommnets.equalsIgnoreCase("null") ? strCommnets : "");

			if (modelList.get(position).getIsPositive() != null) {

				// Only the exact string "1" counts as positive; for example "0", "true" or "" all
				// get the bad icon.
				if (modelList.get(position).getIsPositive().equals("1")) {

					viewHolder.imgsmile.setImageResource(R.drawable.goodicn);
				} else {

					viewHolder.imgsmile.setImageResource(R.drawable.bedicn);
				}

			}
			String strTimeStamp = ConstantsMethod.getDateTimeDisplay(modelList.get(position).getTimeStamp(), ConstantsEnum.PATTERN.toString());
			viewHolder.txttimeStamps
			.setText(!strTimeStamp.equalsIgnoreCase("null") ? strTimeStamp : "");
			listRow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Navigation happens only when the row has a report id; the read bookkeeping
					// below runs either way.
					if(modelList.get(position).getReportId() != null)
					{
						intent = new Intent(activity, ViewComments.class);
						// Registers this adapter and the interface with ControllerComments before
						// ViewComments is started.
						ControllerComments.callClass(AdapterCommentList.class, AdapterCommentList.this, commonInterface);
						intent.putExtra(ConstantsEnum.REPORTID.toString(), modelList.get(position).getReportId());
						intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
						activity.startActivity(intent);
					}
					// True after construction; clearing bold changes only the model, so the
					// typeface changes the next time getView draws the row. The id is appended
					// without a duplicate check.
					if(modelStorageReadsList != null){
						ModelComments modelComments = modelList.get(position);
						modelComments.setBold(false);
						modelList.set(position, modelComments);
						modelStorageReadsList.add(modelList.get(position).getReportId());
					}
					Tbl_SubmittedReport.updateReadCommentStatus(modelList.get(position).getReportId());
				}
			});



		} else {

			layoutInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listRow = layoutInflater.inflate(R.layout.noavailable,
					null);
			TextView txtNoAvailable=(TextView)listRow.findViewById(R.id.text);

			String strData = "";
			// Codes 0, 4, 5 and 6 map to the today, week, month and year messages; any other code
			// leaves the text empty.
			switch (mfrom) {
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
			txtNoAvailable.setText(!strData.equalsIgnoreCase("null")?strData:"");
			// Each time the placeholder row is drawn, unread is reset and "0" is sent to the
			// interface.
			unread = 0;
			commonInterface.unreadMessage(String.valueOf(unread));
		}

		return listRow;
	}
	/**
	 * Example: stored ids a, a, b collapse to {a, b}. With rows a and c, unread starts at 2 and
	 * drops to 1 for row a, which becomes bold, while row c is set not bold. Then "2", the size of
	 * the id set, is reported rather than unread.
	 */
	public void callUnread(CommonInterface commonInterface) {
		activity.getSharedPreferences(
				ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
		modelStorageReadsList = Tbl_SubmittedReport.SelectUnreadMessagelist();
		if (modelStorageReadsList == null) {
			modelStorageReadsList = new ArrayList<String>();
		}
		// Deduplicating through a HashSet does not keep the original id order.
		HashSet<String> hs = new HashSet<String>();
		hs.addAll(modelStorageReadsList);
		modelStorageReadsList.clear();
		modelStorageReadsList.addAll(hs);
		unread = modelList.size();
		int position = 0;
		while (position < modelList.size()) {

			if (modelStorageReadsList.contains(modelList.get(position).getReportId())) {
				unread--;
				Log.e("devtag", "ReadMessage A" + unread);
				ModelComments modelComments = modelList.get(position);
				modelComments.setBold(true);
				modelList.set(position, modelComments);
			} else {
				ModelComments modelComments = modelList.get(position);
				modelComments.setBold(false);
				modelList.set(position,modelComments);
			}

			position++;
		}
		commonInterface.unreadMessage(String
				.valueOf(modelStorageReadsList.size()));

	}
	public void setCode(String straction) {
		Code=straction;
	}

	public String getCode() {
		return Code;
	}


}
