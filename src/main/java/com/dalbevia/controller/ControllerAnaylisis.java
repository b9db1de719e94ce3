/*
 * Builds the analysis menu: a table of rows labelled from a string-array resource, each opening a
 * report screen through clickEvent. It also builds a header showing a report total and date.
 * setDefaultValues reads the launching intent's extras and fills the header from them. When a
 * chain manager id is present, it starts a thread that calls the SOAP summary service and posts
 * SUCCESS or FAILAUTH to mHandler. mHandler then overwrites the total or opens the logout dialog.
 * Row order matters: index i selects the label, the infolist entry and the switch case in
 * clickEvent together.
 */
package com.dalbevia.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.abstractclass.MainFooter;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.json.JsonEstablishMentSummary;
import com.dalbevia.model.ModelEStablishMentSummary;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewAnaylisis;
import com.dalbevia.view.ViewCSIndexScreen;
import com.dalbevia.view.ViewLoginScreen;
import com.dalbevia.view.ViewShareOfWallet;
import com.dalbevia.view.ViewSubmittedReport;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerAnaylisis extends MainController  {
	private ViewAnaylisis viewAnaylisis;
	private TableLayout tableLayout;
	private Intent intent;
	private TextView customTextView;
	private LayoutInflater layoutInflater;
	private View view;
	private RelativeLayout.LayoutParams rLayoutParams;
	private Button btnHome;
	private MainFooter mainFooter;
	private View seperatelineView;
	private String[] infolist;
	private String[] arrayofAnaylisis;
	private String[] arrayofAnaylisis_for_info;
	private Bundle bundle;
	private CustomTextView custTotalReport,custAnaylisisheaderlabelEstablish,custHeaderdate;
	private static final String HELVETICA_NEUE_STRING="Helvetica_.ttf";
	private String chainManagerId;
	private LinearLayout llsubheaderEstablishMent;
	private WhatsUpApplication whatsUpApplication;
	/**
	 * Message codes for mHandler; the values only need to be distinct from one another.
	 */
	private static final int FAILE=1;
	private static final int PROGRESS=2;
	private static final int SUCCESS=3;
	private static final int FAILTIMEOUT=20;
	private static final int FAILAUTH=7;
	public ControllerAnaylisis(ViewAnaylisis viewAnaylisis_) {
		super(viewAnaylisis_);
		this.viewAnaylisis=viewAnaylisis_;	
	}
	@Override
	protected void init() {
		tableLayout = (TableLayout)viewAnaylisis.findViewById(R.id.tblAnylisis);
		btnHome=(Button)viewAnaylisis.findViewById(R.id.anylisishome);
		 custTotalReport=(CustomTextView)viewAnaylisis.findViewById(R.id.anaylisisheadervalue);
		 custHeaderdate=(CustomTextView)viewAnaylisis.findViewById(R.id.anaylisisheaderdate);
		 llsubheaderEstablishMent=(LinearLayout)viewAnaylisis.findViewById(R.id.subheaderEstablishMent);
		 custAnaylisisheaderlabelEstablish=(CustomTextView)viewAnaylisis.findViewById(R.id.anaylisisheaderlabelEstablish);
		 super.init();
	}
	@Override
	protected void setDefaultValues() {
		super.setDefaultValues();
		bundle=viewAnaylisis.getIntent().getExtras();
		whatsUpApplication=getWhatsUpApplication();
		// The id must be a non-null string here, because length() is called on it immediately.
		chainManagerId=bundle.getString(ConstantsEnum.CHAINMANAGERID.toString());
		// A non-empty id shows the establishment subheader with the manager's name and fetches
		// that establishment's report total. An empty id hides the subheader and skips the fetch.
		if(chainManagerId.length()!=0){
			llsubheaderEstablishMent.setVisibility(View.VISIBLE);
			custAnaylisisheaderlabelEstablish.setText(bundle.getString(ConstantsEnum.CHAINMANAGERNAME.toString()));
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						// The service is called with the credentials stored on the application
						// object, and the JSON reply is parsed into a summary model.
						ModelEStablishMentSummary modelEStablishMentSummary=JsonEstablishMentSummary.parser(SoapCalls.GetGeneralStatusSummaryJson(viewAnaylisis,whatsUpApplication.getUserName(), whatsUpApplication.getPassword(), chainManagerId));
						if(modelEStablishMentSummary!=null){
							// Result code "1" carries the total. Code "0" with
							// AUTHENTICATION_FAILURE forces logout. Any other reply posts nothing,
							// so the header keeps the text set further down.
							if(modelEStablishMentSummary.getResultCode().equals("1")){
								Message message=new Message();
								message.what=SUCCESS;
								message.obj=modelEStablishMentSummary;
								mHandler.sendMessage(message);
							}else if(modelEStablishMentSummary.getResultCode().equals("0") && modelEStablishMentSummary.getResponseMessage().equals("AUTHENTICATION_FAILURE")){
								Message message=new Message();
								message.what=FAILAUTH;
								message.obj="Authentication information changed for your account. Please login again.";
								mHandler.sendMessage(message);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (IOException e) {
					} catch (XmlPullParserException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}else{
			llsubheaderEstablishMent.setVisibility(View.GONE);
		}
		// The header gets " = " plus the REPORTID extra, or just " = " when the extra is missing.
		// Any SUCCESS message is handled on the main thread only after this method returns, so a
		// fetched total always replaces this text.
		if(bundle!=null){
			if(bundle.getString(ConstantsEnum.REPORTID.toString())!=null){				
				SharedPreferences preferences=viewAnaylisis.getSharedPreferences(ConstantsEnum.APPNAME.toString(), viewAnaylisis.MODE_PRIVATE);
				// The date comes from preferences in the server pattern and is shown as
				// MM/dd/yyyy. A parse failure is logged and the date view keeps its previous text.
				String date=preferences.getString(ConstantsEnum.Date.toString(), null);
				try {
					custHeaderdate.setText(ConstantsMethod.converDateFormate(ConstantsEnum.PATTERNSERVERTIME.toString(), "MM/dd/yyyy", date));
				} catch (ParseException e) {
					Log.e("log_tag", " error " + e.getMessage());
				}
				custTotalReport.setText(" = "+bundle.getString(ConstantsEnum.REPORTID.toString()));	
			}else{
				custTotalReport.setText(" = ");
			}
		}else{
			custTotalReport.setText(" = ");
		}
		btnHome.setOnClickListener(this);
		arrayofAnaylisis=viewAnaylisis.getResources().getStringArray(R.array.anaylisisarray);
		// Eleven entries, kept in the same order as the anaylisisarray rows. The loop reads
		// infolist[i] for every row, so the resource array may not hold more than eleven items.
		infolist=new String[]{
				ConstantsEnum.INFO_CUSTOMEREXPERIENCEINDEX.toString(),
				ConstantsEnum.INFOHowLikelyAreYouToRecommendUs.toString(),
				ConstantsEnum.INFOOVERALLSATISFACTION.toString(),
				ConstantsEnum.INFO_QUALITYOFFOOD.toString(),
				ConstantsEnum.INFOSpeedofService.toString(),
				ConstantsEnum.INFOFRIENDLINESSOFEMPLOYEES.toString(),
				ConstantsEnum.INFO_CLEANLINESS.toString(),
				ConstantsEnum.INFO_COMFORTANDATMOSPHERE.toString(),
				ConstantsEnum.INFO_VALUEFORMONEY.toString(),
				ConstantsEnum.INFO_SHAREOFWALLET.toString(),
				ConstantsEnum.INFOCOMMENTS.toString()
		};
		arrayofAnaylisis_for_info=viewAnaylisis.getResources().getStringArray(R.array.anaylisisarray_for_info);
		// Existing rows are cleared first, so running this method again rebuilds the table instead
		// of appending a second copy.
		tableLayout.removeAllViews();
		rLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < arrayofAnaylisis.length; i++) {
			// A fresh row view is inflated on each pass; view, customTextView and seperatelineView
			// are reassigned each time and only refer to the latest row.
			layoutInflater = (LayoutInflater)viewAnaylisis.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view=layoutInflater.inflate(R.layout.custom_row_anylisis, null);
			customTextView=(CustomTextView)view.findViewById(R.id.txtclientlabel);
			seperatelineView=view.findViewById(R.id.view1);
			customTextView.setText(arrayofAnaylisis[i]);
			tableLayout.addView(view,rLayoutParams);	
			// Only the last row loses its separator. INVISIBLE keeps the line's space, so row
			// heights stay equal.
			if(i==arrayofAnaylisis.length-1){
				seperatelineView.setVisibility(View.INVISIBLE);	
			}
			// The row at index 9 is removed from the layout with GONE. clickEvent still attaches
			// its listener, but a hidden row receives no taps.
			if(i==9){
				view.setVisibility(View.GONE);	
			}
			// The label and info text are passed as finals, so each listener keeps its own row's
			// values after the loop moves on.
			clickEvent(i, view, arrayofAnaylisis[i], infolist[i]);
		}
	}
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if(view==btnHome){
			onBackPressed();	
		}
	}

	/**
	 * Maps a row position to the screen it opens. Rows 0–8 open ViewCSIndexScreen with their
	 * report code and set the static ControllerCSIndex.btnSelect to btnWeek before starting it. Row 9
	 * opens ViewShareOfWallet, and row 10 opens ViewSubmittedReport in comments mode. Positions
	 * above 10 get no listener.
	 */
	private void clickEvent(final int i, final View v,final String mainTitle,final String infoTitle) {
		switch (i) {
		case 0:
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					intent = new Intent(viewAnaylisis, ViewCSIndexScreen.class);
					intent.putExtra(ConstantsEnum.REPORTCODE.toString(), ConstantsEnum.NewGraph.getValue());
					intent.putExtra(ConstantsEnum.TITLE.toString(),mainTitle );
					intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
					intent.putExtra("info", infoTitle);
					// The static selection is assigned before startActivity, so it is already in
					// place when ViewCSIndexScreen is created.
					ControllerCSIndex.btnSelect=ControllerCSIndex.btnWeek;
					viewAnaylisis.startActivity(intent);
				}
			});
			break;
		case 1:v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(viewAnaylisis, ViewCSIndexScreen.class);
				intent.putExtra(ConstantsEnum.REPORTCODE.toString(), ConstantsEnum.HOW_LIKELY_ARE_YOU_TO_RECOMMEND_US.getValue());
				intent.putExtra(ConstantsEnum.TITLE.toString(),mainTitle );
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
				intent.putExtra("info", infoTitle);
				ControllerCSIndex.btnSelect=ControllerCSIndex.btnWeek;
				viewAnaylisis.startActivity(intent);
			}
		});
		break;
		case 2:v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(viewAnaylisis, ViewCSIndexScreen.class);
				intent.putExtra(ConstantsEnum.REPORTCODE.toString(), ConstantsEnum.OVERALL_SATISFACTION.getValue());
				intent.putExtra(ConstantsEnum.TITLE.toString(),mainTitle );
				// Only row 2 also sends INFO_TITLE, read from arrayofAnaylisis_for_info at the
				// same index, so that array needs at least three entries.
				intent.putExtra(ConstantsEnum.INFO_TITLE.toString(),arrayofAnaylisis_for_info[i] );
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
				intent.putExtra("info", infoTitle);
				ControllerCSIndex.btnSelect=ControllerCSIndex.btnWeek;
				viewAnaylisis.startActivity(intent);
			}
		});
		break;
		case 3:v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(viewAnaylisis, ViewCSIndexScreen.class);
				intent.putExtra(ConstantsEnum.REPORTCODE.toString(), ConstantsEnum.QUALITY_OF_THE_FOOD.getValue());
				// Here btnSelect is set before the extras, but the result is the same because the
				// assignment still precedes startActivity.
				ControllerCSIndex.btnSelect=ControllerCSIndex.btnWeek;
				intent.putExtra(ConstantsEnum.TITLE.toString(),mainTitle );
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
				intent.putExtra("info", infoTitle);
				viewAnaylisis.startActivity(intent);
			}
		});
		break;
		case 4:v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(viewAnaylisis, ViewCSIndexScreen.class);
				intent.putExtra(ConstantsEnum.REPORTCODE.toString(), ConstantsEnum.SPEED_OF_SERVICE.getValue());
				intent.putExtra(ConstantsEnum.TITLE.toString(),mainTitle );
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
				intent.putExtra("info", infoTitle);
				ControllerCSIndex.btnSelect=ControllerCSIndex.btnWeek;
				viewAnaylisis.startActivity(intent);
			}
		});
		break;

		case 5:v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(viewAnaylisis, ViewCSIndexScreen.class);
				intent.putExtra(ConstantsEnum.REPORTCODE.toString(), ConstantsEnum.FRIENDLINESS_OF_EMPLOYEES.getValue());
				intent.putExtra(ConstantsEnum.TITLE.toString(),mainTitle );
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
				intent.putExtra("info", infoTitle);
				ControllerCSIndex.btnSelect=ControllerCSIndex.btnWeek;
				viewAnaylisis.startActivity(intent);
			}
		});
		break;

		case 6:v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(viewAnaylisis, ViewCSIndexScreen.class);
				intent.putExtra(ConstantsEnum.REPORTCODE.toString(), ConstantsEnum.CLEANLINESS.getValue());
				intent.putExtra(ConstantsEnum.TITLE.toString(),mainTitle );
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
				intent.putExtra("info", infoTitle);
				ControllerCSIndex.btnSelect=ControllerCSIndex.btnWeek;
				viewAnaylisis.startActivity(intent);
			}
		});
		break;

		case 7:v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(viewAnaylisis, ViewCSIndexScreen.class);
				intent.putExtra(ConstantsEnum.REPORTCODE.toString(), ConstantsEnum.AMBIANCE.getValue());
				intent.putExtra(ConstantsEnum.TITLE.toString(),mainTitle );
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
				intent.putExtra("info", infoTitle);
				ControllerCSIndex.btnSelect=ControllerCSIndex.btnWeek;
				viewAnaylisis.startActivity(intent);
			}
		});
		break;
		case 8:v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(viewAnaylisis, ViewCSIndexScreen.class);
				intent.putExtra(ConstantsEnum.REPORTCODE.toString(), ConstantsEnum.VALUE_FOR_MONEY.getValue());
				intent.putExtra(ConstantsEnum.TITLE.toString(),mainTitle );
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
				intent.putExtra("info", infoTitle);
				ControllerCSIndex.btnSelect=ControllerCSIndex.btnWeek;
				viewAnaylisis.startActivity(intent);
			}
		});
		break;
		case 9:v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(viewAnaylisis, ViewShareOfWallet.class);
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), chainManagerId);
				intent.putExtra("info", infoTitle);
				viewAnaylisis.startActivity(intent);
			}
		});
		break;
		case 10:v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A local Intent is used here, so the shared intent field is left untouched by
				// this row.
				Intent intent=new Intent(viewAnaylisis, ViewSubmittedReport.class);
				intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(),
						(chainManagerId!=null && chainManagerId.length()!=0)?chainManagerId:"");
				// The true flag marks a launch from the comments row; the other rows never set
				// this extra.
				intent.putExtra(ConstantsEnum.fromAnalysisCommnets.toString(), true);
				intent.putExtra("info", infoTitle);
				viewAnaylisis.startActivity(intent);
			}
		});
		break;

		default:
			break;
		}
	}
	/**
	 * Created with the no-argument constructor, so messages from the summary thread are handled on
	 * the looper of the thread that built this controller, where views may be updated.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				ModelEStablishMentSummary modelEStablishMentSummary=(ModelEStablishMentSummary)msg.obj;
				// The fetched total replaces whatever setDefaultValues put in the header, for
				// example " = 12" becoming " = 40".
				custTotalReport.setText(" = "+modelEStablishMentSummary.getTotalReports());
				break;
			case FAILAUTH:
				Log.e("FAILAUTH", "FAILAUTH");
				// The message text in msg.obj is not shown; the logout dialog is given an empty
				// string instead.
				ConstantsMethod.showLogOutDialog(whatsUpApplication,viewAnaylisis, "");
				break;
			case FAILE:
				// FAILE and FAILTIMEOUT share the same handling: they show msg.obj with an intent
				// to the login screen.
				ConstantsMethod.showMessageForValiDation(viewAnaylisis, (String)msg.obj, false,new Intent(viewAnaylisis, ViewLoginScreen.class));
				break;
			case FAILTIMEOUT:
				ConstantsMethod.showMessageForValiDation(viewAnaylisis, (String)msg.obj, false,new Intent(viewAnaylisis, ViewLoginScreen.class));
				break;
			default:
				break;
			}
		};
	};
}
