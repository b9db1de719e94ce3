/*
 * Drives an Android screen that graphs overall-performance ratings for one period at a time: a
 * day, week, month or year. init looks up the widgets and builds a HorizontalPager.
 * setDefaultValues fills the pager with 60 empty slots and clicks the selected period button. A
 * click with no cached list starts showGraphData, which fetches on a worker thread and posts a
 * result code to mHandler. On SUCCESS the handler clicks the same button again, and the now-filled
 * list is drawn into the pager slot at mCurrentScreen. Swiping to another slot moves that period's
 * from-date by one unit, clears its list and clicks again, so the fetch and click sequence
 * repeats.
 */
package com.dalbevia.controller;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbevia.HorizontalPager;
import com.dalbevia.R;
import com.dalbevia.abstractclass.MainControllerGraph;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.graph.DrawOverAllView;
import com.dalbevia.json.JsonGetOverAllReportDataJson;
import com.dalbevia.model.ModelOverAllView;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewInformation;
import com.dalbevia.view.ViewOverAllView;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Controller for the overall-view activity; it keeps one cached list and one from-date per period
 * and rebuilds the on-screen graph from them.
 */
public class ControllerOverAllView extends MainControllerGraph {

	/**
	 * Read from the activity's resources in init.
	 */
	private Configuration config;
	/**
	 * The activity itself; it serves as the Context, the view finder, the intent source and the
	 * starter of other activities.
	 */
	private ViewOverAllView viewOverAllView;
	private LinearLayout graphlLayout;
	private Button btnback, btinfo,daybtn,weekbtn,monthbtn,yearbtn;
	private WhatsUpApplication whatsUpApplication;
	private Intent intent;
	private CustomTextView horCustomTextAvg,custTitle,custHorTextView,custVerTextView,
	csindexheadertxt,csindexhederindus,custcsindexscorevalue,custcsindexindustryvalue,
	custcsindexperrfvalue,custEntries,custLastUpdated;
	private String title,ischainManager;
	private ImageView imgGraphRightArrow;
	private HorizontalPager	realViewSwitcher;
	/**
	 * Ratings handed to the graph view; each draw replaces the array, and failure paths leave a
	 * one-element array.
	 */
	private float[] values;
	/**
	 * Number of slots in the pager; the last slot, index 59, holds the most recent period.
	 */
	final int maxPages = 60;
	/**
	 * Both start at the last slot. The listener compares a new screen with prvScreen to tell the
	 * swipe direction, and addViewsInPager puts the graph into slot mCurrentScreen.
	 */
	int prvScreen = maxPages - 1,mCurrentScreen = maxPages - 1;
	/**
	 * A null list means that period has not been fetched for the current date; the worker thread
	 * assigns these and the UI thread reads them after the handler message.
	 */
	private ArrayList<ModelOverAllView> modelDailyList,modelMonthlyList,modelweeklyList,modelyearlyList;
	private DrawOverAllView drawRactDailyData,drawRactMonthlyData,drawRactWeeklyData;
	/**
	 * Message codes posted from the loading thread to mHandler; PROGRESS is posted on parse or IO
	 * exceptions and is handled like FAIL.
	 */
	private static final int SUCCESS = 0, PROGRESS = 8, FAILAUTH = 9, FAIL = 10;
	/**
	 * verlabels is used only for the placeholder graph built on failure; horlabels is replaced by
	 * the fetched labels each time a graph is drawn.
	 */
	private String[] verlabels={"REC","SAT","QAF","SPD","FRD","CLN","CNA","VFM"},
						horlabels={"S","M","T","W","T","F","S",""};
	/**
	 * Period identifiers used both as btnSelect values and as the switch keys in showGraphData,
	 * onLTRFling and onRTLFling.
	 */
	private final int btnDay = 1, btnWeek=2,btnMonth=3,btnYear=4;
	/**
	 * Starts at week, so the first load after setDefaultValues fetches weekly data.
	 */
	public int btnSelect=btnWeek;
	private Bundle bundle;
	/**
	 * An empty from-date means the request is sent with today's date; after a successful fetch it
	 * holds the period's start date from the response, and swipes step it backward or forward.
	 */
	private String fromdateDay="",fromdateWeek="",fromdateMonth="",fromdateYear="";
	/**
	 * Sent as the period parameter of the report request; a swipe replaces "0" through "3" with
	 * "4" through "7", and the new value persists until the screen is rebuilt.
	 */
	private String forspecificdateDay="0",forspecificdateWeek="1",forspecificdateMonth="2",forspecificdateYear="3";
	
	/**
	 * The view is also passed to the base controller.
	 */
	public ControllerOverAllView(ViewOverAllView viewOverAllView) {
		super(viewOverAllView);
		this.viewOverAllView = viewOverAllView;
	}

	@Override
	public void init() {
		btnback = (Button) viewOverAllView.findViewById(R.id.csindexback);
		btinfo = (Button) viewOverAllView.findViewById(R.id.csindexinfo);
		horCustomTextAvg = (CustomTextView) viewOverAllView
				.findViewById(R.id.txtRatings);
		graphlLayout = (LinearLayout) viewOverAllView
				.findViewById(R.id.csindexgraphlinear);
		custTitle = (CustomTextView)viewOverAllView.findViewById(R.id.txtlabel);
		custHorTextView = (CustomTextView)viewOverAllView.findViewById(R.id.txtRatingshor);
		custVerTextView = (CustomTextView)viewOverAllView.findViewById(R.id.txtRatings);
		custcsindexscorevalue= (CustomTextView)viewOverAllView.findViewById(R.id.csindexscorevalue);
		custEntries= (CustomTextView)viewOverAllView.findViewById(R.id.txtEntries);
		custcsindexindustryvalue= (CustomTextView)viewOverAllView.findViewById(R.id.csindexindustryvalue);
		custcsindexperrfvalue= (CustomTextView)viewOverAllView.findViewById(R.id.csindexperrfvalue);
		daybtn = (Button)viewOverAllView.findViewById(R.id.btnday);
		weekbtn = (Button)viewOverAllView.findViewById(R.id.btnweek);
		monthbtn = (Button)viewOverAllView.findViewById(R.id.btnmonth);
		yearbtn = (Button)viewOverAllView.findViewById(R.id.btnyear);
		csindexheadertxt= (CustomTextView)viewOverAllView.findViewById(R.id.csindexheader);
		csindexhederindus= (CustomTextView)viewOverAllView.findViewById(R.id.csindexhederindus);
		imgGraphRightArrow = (ImageView)viewOverAllView.findViewById(R.id.graphRightArrow);
		// The pager is built in code and is attached to graphlLayout only later, in
		// setDefaultValues.
		realViewSwitcher = new HorizontalPager(viewOverAllView);
		custLastUpdated = (CustomTextView)viewOverAllView.findViewById(R.id.txtLastUpdate);
		
		// Registering the listener here lets swipes drive the date stepping in onLTRFling and
		// onRTLFling.
		realViewSwitcher.setOnScreenSwitchListener(onScreenSwitchListener);
		config = viewOverAllView.getResources().getConfiguration();
		super.init();
		
	}
	
	@Override
	public void setDefaultValues() {

		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// Fills the pager with 60 empty slots and resets all dates and lists before the pager is
		// added to the layout.
		ResetAllPagerViews();
		
		
		realViewSwitcher.setCurrentScreen(maxPages, false);
		graphlLayout.addView(realViewSwitcher,lp);
		
		bundle = viewOverAllView.getIntent().getExtras();
		title = "Overall View";
		// The extras must carry this key, because length() is called on the result; an empty
		// string means the first establishment's id is used for requests instead.
		ischainManager = (bundle.getString(ConstantsEnum.CHAINMANAGERID.toString()));
		// A non-empty chain manager id labels the comparison column as the group average rather
		// than the industry score.
		csindexhederindus.setText(viewOverAllView.getString(ischainManager.length() != 0 ? R.string.groupaverage :R.string.csindexhederindus));
		custTitle.setOnClickListener(this);
		csindexheadertxt.setText(title);
		
		daybtn.setOnClickListener(this);
		weekbtn.setOnClickListener(this);
		monthbtn.setOnClickListener(this);
		yearbtn.setOnClickListener(this);
		btinfo.setOnClickListener(this);
		btnback.setOnClickListener(this);
		/**
		 * For animating the CsIndex label 
		 */
		RotateAnimation ranim = (RotateAnimation) AnimationUtils.loadAnimation(viewOverAllView, R.anim.chartlabel);
		// Keeps the label in its rotated position after the animation ends instead of snapping
		// back.
		ranim.setFillAfter(true);
		horCustomTextAvg.setAnimation(ranim);
		btnback.setOnClickListener(this);
		btinfo.setOnClickListener(this);
		// Must be set before btnSelect, because the data methods and showGraphData read the user
		// and establishment from it.
		whatsUpApplication=getWhatsUpApplication();
		// mCurrentScreen starts at 59, the last slot, so on first display the right arrow always
		// shows its highlighted image.
		if(mCurrentScreen>=maxPages-1){
			imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);
		}else{imgGraphRightArrow.setImageResource(R.drawable.arrowright);}
		// Clicks the button for btnSelect (week at start), which starts the first fetch.
		btnSelect();
		super.setDefaultValues();
		
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == btnback) {
			// The overridden onBackPressed clears all cached lists before leaving.
			onBackPressed();
		} else if (v == btinfo) {	
			intent = new Intent(viewOverAllView, ViewInformation.class);
			intent.putExtra(ConstantsEnum.HEADER.toString(), "Overall View");
			intent.putExtra(ConstantsEnum.PARA.toString(), "This graph will show you the average for overall performance for the selected period.");
			viewOverAllView.startActivity(intent);
		}else if(v == daybtn){
			
			// The pager and dates are reset only when the period changes; a repeat click from the
			// handler or a swipe keeps the current slot and from-date, so the fetch uses the
			// stepped date.
			if(btnSelect!=btnDay){
				ResetAllPagerViews();
			}
			btnSelect = btnDay;
			daybtn.setBackgroundResource(R.drawable.grfdayhov);
			weekbtn.setBackgroundResource(R.drawable.grfweek);
			yearbtn.setBackgroundResource(R.drawable.grfyear);
			monthbtn.setBackgroundResource(R.drawable.grfmonth);
				// With no cached list this starts a fetch; with a cached list it draws the graph
				// and header values.
				dailyWiseData();
		}else if(v == weekbtn){
			if(btnSelect!=btnWeek){
				ResetAllPagerViews();
			}
			btnSelect = btnWeek;
			daybtn.setBackgroundResource(R.drawable.grfday);
			weekbtn.setBackgroundResource(R.drawable.grfweekhov);
			yearbtn.setBackgroundResource(R.drawable.grfyear);
			monthbtn.setBackgroundResource(R.drawable.grfmonth);
			weekWiseData();
		}else if(v == yearbtn){
			if(btnSelect!=btnYear){ResetAllPagerViews();}
			btnSelect = btnYear;
			daybtn.setBackgroundResource(R.drawable.grfday);
			weekbtn.setBackgroundResource(R.drawable.grfweek);
			yearbtn.setBackgroundResource(R.drawable.grfyearhov);
			monthbtn.setBackgroundResource(R.drawable.grfmonth);
			yearWiseData();
		}else if(v == monthbtn){
			if(btnSelect!=btnMonth){ResetAllPagerViews();}
			btnSelect = btnMonth;
			daybtn.setBackgroundResource(R.drawable.grfday);
			weekbtn.setBackgroundResource(R.drawable.grfweek);
			yearbtn.setBackgroundResource(R.drawable.grfyear);
			monthbtn.setBackgroundResource(R.drawable.grfmonthhov);
			monthWiseData();
		}else if(v == custTitle){
			// Dialog id 0 is handled by the activity.
			viewOverAllView.showDialog(0);
		}
		
	}

	/**
	 * Fetches monthly values from the server and sets up the graph.
	 */
	private void monthWiseData() {
		
		// showGraphData only starts the worker thread, and the drawing block below runs once the
		// list has been set, which the SUCCESS message follows by clicking this button again.
		if (modelMonthlyList == null) {
			// An empty chain manager id means the request is keyed by the first establishment in
			// the application's list.
			if (ischainManager.equalsIgnoreCase("")){
				//locationId
				showGraphData(btnMonth,whatsUpApplication.getLstEstablishment().get(0).getEstablismentId());
			}else{
				showGraphData(btnMonth,ischainManager);
			}
		}
		if (modelMonthlyList != null) {
			custHorTextView.setText(ConstantsEnum.MONTHS.toString());
			if (modelMonthlyList.size() > 0) {
				// The arrays are one longer than the list, so the last value stays 0 and the last
				// label null; for 12 entries, indices 0 to 11 are filled and index 12 is left
				// empty.
				values = new float[modelMonthlyList.size() + 1];
				horlabels = new String[modelMonthlyList.size() + 1];
				for (int i = 0; i < modelMonthlyList.size(); i++) {
					values[i] = Float.parseFloat(modelMonthlyList.get(i).getRating());
					horlabels[i] = modelMonthlyList.get(i).getGraphType();
				}
				String date = ConstantsMethod.getCurrentnTime();
				custLastUpdated.setText("Last Updated - "+date);
				drawRactMonthlyData = new DrawOverAllView(viewOverAllView, values, horlabels,
						true);
				
				drawRactMonthlyData.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
			    });
				// Replaces the empty placeholder in the current pager slot with the new graph.
				addViewsInPager(drawRactMonthlyData);
			}else{
				values = new float[1];
				addViewsInPager(drawRactMonthlyData);
			}
			try {
				// The header date, entry count, scores and performance all come from element 0, so
				// a non-null list must hold at least one entry.
				custTitle.setText(ConstantsMethod.converDateFormate(
						ConstantsEnum.PATTERNDATESTRING.toString(),
						ConstantsEnum.PATTERNGraphMonth.toString(),
						modelMonthlyList.get(0).getFromDateString()));
			} catch (ParseException e) {
				// On a parse error the title keeps its previous text.
				e.printStackTrace();
			}

			custEntries.setText("  Entries : "+modelMonthlyList.get(0).getTotalEntry());
			custcsindexindustryvalue.setText(ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, modelMonthlyList.get(0).getIndustryScore()));
			modelMonthlyList.get(0).getAverageScore();
			// When the entry count is "0" the score shows "N/A"; the industry score above is shown
			// in every case.
			custcsindexscorevalue.setText(modelMonthlyList.get(0).getTotalEntry().equals("0") ? "N/A" : ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, modelMonthlyList.get(0).getAverageScore()));
		
			String valPerformance = modelMonthlyList.get(0).getPerformance();
			custcsindexperrfvalue.setText(modelMonthlyList.get(0).getTotalEntry().equals("0") ? "N/A" :ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, valPerformance) + " %");
			// Colors the text by sign: for example, "-2.5" takes the neg color and "0" takes the
			// pos color; the check below turns the text black when "N/A" was set.
			custcsindexperrfvalue.setTextColor(viewOverAllView.getResources().getColor(Float.parseFloat(valPerformance)  >= 0 ? R.color.pos : R.color.neg));
			if(custcsindexperrfvalue.getText().toString().equals("N/A")){
				custcsindexperrfvalue.setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * Same flow as monthWiseData for hours: fetch when no list is cached, otherwise draw the graph
	 * and fill in the header values.
	 */
	private void dailyWiseData() {
		if (modelDailyList == null) {
			if (ischainManager.equalsIgnoreCase("")){
				showGraphData(btnDay,whatsUpApplication.getLstEstablishment().get(0).getEstablismentId());
			}else{
				showGraphData(btnDay,ischainManager);
			}
		}
		if (modelDailyList != null) {
			custHorTextView.setText(ConstantsEnum.HOURS.toString());
			if (modelDailyList.size() > 0) {
				values = new float[modelDailyList.size() + 1];
				horlabels = new String[modelDailyList.size() + 1];
				for (int i = 0; i < modelDailyList.size(); i++) {
					// Each rating string must parse as a float; a NumberFormatException is not
					// caught here.
					values[i] = Float.parseFloat(modelDailyList.get(i)
							.getRating());
					horlabels[i] = modelDailyList.get(i).getGraphType();
				}
				String date = ConstantsMethod.getCurrentnTime();
				custLastUpdated.setText("Last Updated - "+date);
				drawRactDailyData = new DrawOverAllView(viewOverAllView, values, horlabels,
						true);
				drawRactDailyData.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
			    });
				addViewsInPager(drawRactDailyData);
			}else{
				// An empty list draws no new graph, so the pager slot keeps whatever it held
				// before.
				values = new float[1];
			}
			try {
				// The daily title shows a single weekday and date, such as a weekday abbreviation
				// followed by month, day and year.
				custTitle.setText(ConstantsMethod.converDateFormate(
						ConstantsEnum.PATTERNDATESTRING.toString(),
						"EEE MM/dd/yyyy",
						modelDailyList.get(0).getFromDateString()));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			custEntries.setText("  Entries : "+modelDailyList.get(0).getTotalEntry());
			modelDailyList.get(0).getAverageScore();
			custcsindexscorevalue.setText(modelDailyList.get(0).getTotalEntry().equals("0") ? "N/A" : ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, modelDailyList.get(0).getAverageScore()));
			custcsindexindustryvalue.setText(ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, modelDailyList.get(0).getIndustryScore()));
			String valPerformance = modelDailyList.get(0).getPerformance();
			// The color is set before the text; the "N/A" check afterwards overrides it with
			// black.
			custcsindexperrfvalue.setTextColor(viewOverAllView.getResources().getColor(Float.parseFloat(valPerformance)  >= 0 ? R.color.pos : R.color.neg));
			custcsindexperrfvalue.setText(modelDailyList.get(0).getTotalEntry().equals("0") ? "N/A" :ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, valPerformance) + " %");
			if(custcsindexperrfvalue.getText().toString().equals("N/A")){
				custcsindexperrfvalue.setTextColor(Color.BLACK);
			}
		} else {
			// With no list yet, only the values array is reset while the fetch is still running.
			values = new float[1];
		}
	}

	/**
	 * Fetches weekly values from the server and sets up the graph.
	 */
	private void weekWiseData() {
		// Same flow for days of the week; this version also catches NullPointerException around
		// the whole drawing block and logs it.
		if (modelweeklyList == null) {
			if (ischainManager.equalsIgnoreCase("")){
				Log.e(tag,"btnWeek "+whatsUpApplication.getLstEstablishment().get(0).getEstablismentId());
				showGraphData(btnWeek,whatsUpApplication.getLstEstablishment().get(0).getEstablismentId());
			}else{
				showGraphData(btnWeek,ischainManager);
			}
		}
		if (modelweeklyList != null) {
			try{
			custHorTextView.setText(ConstantsEnum.DAYS.toString());
			if (modelweeklyList.size() > 0) {
				values = new float[modelweeklyList.size() + 1];
				horlabels = new String[modelweeklyList.size() + 1];
				for (int i = 0; i < modelweeklyList.size(); i++) {
					values[i] = Float.parseFloat(modelweeklyList.get(i)
							.getRating());
					horlabels[i] = modelweeklyList.get(i).getGraphType();
				}
				String date = ConstantsMethod.getCurrentnTime();
				custLastUpdated.setText("Last Updated - "+date);
				drawRactWeeklyData = new DrawOverAllView(viewOverAllView, values, horlabels,
						true);
				
				// The listener returns false, so it never consumes a touch and the pager still
				// receives the swipe.
				drawRactWeeklyData.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getX()>115&&event.getX()<142&&
								event.getY()>107){
							event.getY();
						}
						return false;
					}
			    });
				addViewsInPager(drawRactWeeklyData);
				
				
			}else{
				values = new float[1];
			}
			// The weekly title joins the response's from-date and to-date, both formatted the same
			// way as the daily title.
			String fromdate,todate;
			try {
				fromdate = ConstantsMethod.converDateFormate(
						ConstantsEnum.PATTERNDATESTRING.toString(),
						"EEE MM/dd/yyyy",
						modelweeklyList.get(0).getFromDateString());
				todate = ConstantsMethod.converDateFormate(
						ConstantsEnum.PATTERNDATESTRING.toString(),
						"EEE MM/dd/yyyy",
						modelweeklyList.get(0).getToDateString());
				custTitle.setText(fromdate+" - "+todate);
			} catch (ParseException e1) {
				// On a parse error the title keeps its previous text, and the error is logged.
				Log.e("log_tag", " error " + e1.getMessage());
			}

			custEntries.setText("  Entries : "+modelweeklyList.get(0).getTotalEntry());
			modelweeklyList.get(0).getAverageScore();
			custcsindexscorevalue.setText(modelweeklyList.get(0).getTotalEntry().equals("0") ? "N/A" : ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, modelweeklyList.get(0).getAverageScore()));
			custcsindexindustryvalue.setText(ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, modelweeklyList.get(0).getIndustryScore()));
			String valPerformance = modelweeklyList.get(0).getPerformance();
			custcsindexperrfvalue.setTextColor(viewOverAllView.getResources().getColor(Float.parseFloat(valPerformance)  >= 0 ? R.color.pos : R.color.neg));
			custcsindexperrfvalue.setText(modelweeklyList.get(0).getTotalEntry().equals("0") ? "N/A" :ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, valPerformance) + " %");
			if(custcsindexperrfvalue.getText().toString().equals("N/A")){
				custcsindexperrfvalue.setTextColor(Color.BLACK);
			}
			
			}catch(NullPointerException e){
				Log.e("log_tag", " error " + e.getMessage());
			}
		}
	}

	/**
	 * Fetches yearly values from the server and sets up the graph.
	 */
	private void yearWiseData() {
		// Same flow for the yearly graph; this view has no touch listener, and the title is "Year
		// " followed by the four-digit year.
		if (modelyearlyList == null) {
			if (ischainManager.equalsIgnoreCase("")){
				showGraphData(btnYear,whatsUpApplication.getLstEstablishment().get(0).getEstablismentId());
			}else{
				showGraphData(btnYear,ischainManager);
			}
		}
		if (modelyearlyList != null) {
			custHorTextView.setText(ConstantsEnum.YEAR.toString());
			if (modelyearlyList.size() > 0) {
				values = new float[modelyearlyList.size() + 1];
				horlabels = new String[modelyearlyList.size() + 1];
				for (int i = 0; i < modelyearlyList.size(); i++) {
					values[i] = Float.parseFloat(modelyearlyList.get(i)
							.getRating());
					horlabels[i] = modelyearlyList.get(i).getGraphType();
				}
				String date = ConstantsMethod.getCurrentnTime();
				custLastUpdated.setText("Last Updated - "+date);
				// The yearly graph view is stored in drawRactDailyData.
				drawRactDailyData = new DrawOverAllView(viewOverAllView, values, horlabels,
						true);
				addViewsInPager(drawRactDailyData);
			}else{ values = new float[1];
			}
			try {
				custTitle.setText("Year " +ConstantsMethod.converDateFormate(
						ConstantsEnum.PATTERNDATESTRING.toString(), "yyyy",
						modelyearlyList.get(0).getFromDateString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			custEntries.setText("  Entries : "+modelyearlyList.get(0).getTotalEntry());
			modelyearlyList.get(0).getAverageScore();
			custcsindexscorevalue.setText(modelyearlyList.get(0).getTotalEntry().equals("0") ? "N/A" : ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, modelyearlyList.get(0).getAverageScore()));
			custcsindexindustryvalue.setText(ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, modelyearlyList.get(0).getIndustryScore()));
			String valPerformance = modelyearlyList.get(0).getPerformance();
			custcsindexperrfvalue.setTextColor(viewOverAllView.getResources().getColor(Float.parseFloat(valPerformance)  >= 0 ? R.color.pos : R.color.neg));
			custcsindexperrfvalue.setText(modelyearlyList.get(0).getTotalEntry().equals("0") ? "N/A" : ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, valPerformance) + " %");
			if(custcsindexperrfvalue.getText().toString().equals("N/A")){
				custcsindexperrfvalue.setTextColor(Color.BLACK);
			}
		}
	}
	/**
	 * Loads the report data for the selected period on a worker thread.
	 * 
	 * @param Select : period button (day, week, month or year)
	 * @param ischainManager : chain manager or establishment id
	 */
	private void showGraphData(final int Select,final String ischainManager){
		
		 // The progress dialog is shown on the calling thread before the worker starts, and each
		 // mHandler case dismisses it.
		 showProgressDialog();
		 new Thread(new Runnable() {
			  public void run() {
				  // The connection check runs on the worker thread; with no connection, FAIL is
				  // posted with the INTERNET text.
				  if (ConstantsMethod.isInternetAvailable(viewOverAllView)) {
					  try {					
						// A null user name skips every request and posts FAIL.
						if(whatsUpApplication.getUserName()!=null){
						
								switch (Select) {
								case btnDay:
									// The list field is written on the worker thread; the UI
									// thread reads it only after mHandler receives SUCCESS and
									// clicks the button again.
									modelDailyList = JsonGetOverAllReportDataJson.parser(SoapCalls.GetOverAllReportDataJson(viewOverAllView,
													whatsUpApplication.getUserName(),whatsUpApplication.getPassword(),
													ischainManager,forspecificdateDay,fromdateDay.length()==0 ? new Date(System.currentTimeMillis()).toString():fromdateDay));
									if(modelDailyList!=null){
										// Result code "1" is success, and its from-date is saved
										// for later swipes; "0" with AUTHENTICATION_FAILURE leads
										// to the logout dialog; every other code posts FAIL.
										if(modelDailyList.get(0).getResultCode().equals("1")){
											// Stored unconverted, so onLTRFling and onRTLFling
											// parse it with PATTERNDATESTRING for day, month and
											// year.
											fromdateDay = modelDailyList.get(0).getFromDateString();
											mHandler.sendEmptyMessage(SUCCESS);
										} else if (modelDailyList.get(0).getResultCode().equals("0")) {
											if (modelDailyList.get(0).getResponseMessage()
													.equals("AUTHENTICATION_FAILURE")) {
												Message message = new Message();
												message.what = FAILAUTH;
												message.obj = "Authentication information changed for your account. Please login again.";
												mHandler.sendMessage(message);
											} else {
												Message message = new Message();
												message.what = FAIL;
												message.obj = "Network busy. Please try again.";
												mHandler.sendMessage(message);
											}
										} else {
											Message message = new Message();
											message.what = FAIL;
											message.obj = "Network busy. Please try again.";
											mHandler.sendMessage(message);
										}
									} else {
										Message message = new Message();
										message.what = FAIL;
										message.obj = "Network busy. Please try again.";
										mHandler.sendMessage(message);
									}
									break;
								case btnWeek:
									// The weekly request is made only when the first establishment
									// has an id. Otherwise the weekly list stays null and FAIL is
									// posted.
									if(whatsUpApplication.getLstEstablishment().get(0).getEstablismentId()!=null){
										modelweeklyList = JsonGetOverAllReportDataJson.parser(SoapCalls.GetOverAllReportDataJson(viewOverAllView,
														whatsUpApplication.getUserName(),
														whatsUpApplication.getPassword(),ischainManager,
														forspecificdateWeek,fromdateWeek.length()==0 ? new Date(System.currentTimeMillis()).toString():fromdateWeek));
									}
									if (modelweeklyList != null) {
										if (modelweeklyList.get(0).getResultCode().equals("1")) {
											try {
												// The weekly from-date is stored as yyyy-MM-dd,
												// unlike the other periods, so the weekly swipe code
												// steps it with that pattern directly.
												fromdateWeek = ConstantsMethod.converDateFormate(
														ConstantsEnum.PATTERNDATESTRING.toString(),
														"yyyy-MM-dd",
														modelweeklyList.get(0).getFromDateString());
											} catch (ParseException e) {
												// If conversion fails, fromdateWeek keeps its
												// previous value, and SUCCESS is still posted.
												e.printStackTrace();
											}
											mHandler.sendEmptyMessage(SUCCESS);
										} else if (modelweeklyList.get(0).getResultCode()
												.equals("0")) {
											if (modelweeklyList.get(0).getResponseMessage()
													.equals("AUTHENTICATION_FAILURE")) {
												Message message = new Message();
												message.what = FAILAUTH;
												message.obj = "Authentication information changed for your account. Please login again.";
												mHandler.sendMessage(message);
											} else {
												Message message = new Message();
												message.what = FAIL;
												message.obj = "Error occured in getting weekly report data. Please try again later.";
												mHandler.sendMessage(message);
											}
										} else {
											Message message = new Message();
											message.what = FAIL;
											message.obj = "Network busy. Please try again.";
											mHandler.sendMessage(message);
										}
									} else {
										Message message = new Message();
										message.what = FAIL;
										message.obj = "Network busy. Please try again.";
										mHandler.sendMessage(message);
									}
									
									break;
								case btnMonth:
									// Same request and result handling as the day case, with the
									// monthly error message on code "0".
									modelMonthlyList = JsonGetOverAllReportDataJson.parser(SoapCalls.GetOverAllReportDataJson(viewOverAllView,
											whatsUpApplication.getUserName(),whatsUpApplication.getPassword(),ischainManager,
											forspecificdateMonth,fromdateMonth.length()==0 ? new Date(System.currentTimeMillis()).toString():fromdateMonth));
									
									if (modelMonthlyList != null) {
										if (modelMonthlyList.get(0).getResultCode().equals("1")) {
											fromdateMonth = modelMonthlyList.get(0).getFromDateString();
											mHandler.sendEmptyMessage(SUCCESS);
										} else if (modelMonthlyList.get(0).getResultCode()
												.equals("0")) {
											if (modelMonthlyList.get(0).getResponseMessage()
													.equals("AUTHENTICATION_FAILURE")) {
												Message message = new Message();
												message.what = FAILAUTH;
												message.obj = "Authentication information changed for your account. Please login again.";
												mHandler.sendMessage(message);
											} else {
												Message message = new Message();
												message.what = FAIL;
												message.obj = "Error occured in getting monthly report data. Please try again later.";
												mHandler.sendMessage(message);
											}
										} else {
											Message message = new Message();
											message.what = FAIL;
											message.obj = "Network busy. Please try again.";
											mHandler.sendMessage(message);
										}
									} else {
										Message message = new Message();
										message.what = FAIL;
										message.obj = "Network busy. Please try again.";
										mHandler.sendMessage(message);
									}
									break;
								case btnYear:
									// Same request and result handling, with the yearly error
									// message on code "0".
									modelyearlyList = JsonGetOverAllReportDataJson.parser(SoapCalls.GetOverAllReportDataJson(viewOverAllView,
											whatsUpApplication.getUserName(),whatsUpApplication.getPassword(),ischainManager,
											forspecificdateYear,fromdateYear.length()==0 ? new Date(System.currentTimeMillis()).toString():fromdateYear));
									if (modelyearlyList != null) {
										if (modelyearlyList.get(0).getResultCode()
												.equals("1")) {
											fromdateYear = modelyearlyList.get(0).getFromDateString();
											mHandler.sendEmptyMessage(SUCCESS);
										} else if (modelyearlyList.get(0).getResultCode()
												.equals("0")) {
											if (modelyearlyList.get(0).getResponseMessage()
													.equals("AUTHENTICATION_FAILURE")) {
												Message message = new Message();
												message.what = FAILAUTH;
												message.obj = "Authentication information changed for your account. Please login again.";
												mHandler.sendMessage(message);
											} else {
												Message message = new Message();
												message.what = FAIL;
												message.obj = "Error occured in getting yearly report data. Please try again later.";
												mHandler.sendMessage(message);
											}
										} else {
											Message message = new Message();
											message.what = FAIL;
											message.obj = "Network busy. Please try again.";
											mHandler.sendMessage(message);
										}
									} else {
										Message message = new Message();
										message.what = FAIL;
										message.obj = "Network busy. Please try again.";
										mHandler.sendMessage(message);
									}
									break;
								default:
									break;
								}
							} else {
								Message message = new Message();
								message.what = FAIL;
								message.obj = "Network busy. Please try again.";
								mHandler.sendMessage(message);
							}// main if 
						} catch (JSONException e) {
							Message message = new Message();
							message.what = PROGRESS;
							message.obj = "Network busy. Please try again.";
							mHandler.sendMessage(message);
							e.printStackTrace();
							Log.e("log_tag", " error " + e.getMessage());
						} catch (IOException e) {
							Message message = new Message();
							message.what = PROGRESS;
							message.obj = "Network busy. Please try again.";
							mHandler.sendMessage(message);
							e.printStackTrace();
							Log.e("log_tag", " error " + e.getMessage());
						} catch (XmlPullParserException e) {
							Message message = new Message();
							message.what = PROGRESS;
							message.obj = "Network busy. Please try again.";
							mHandler.sendMessage(message);
							e.printStackTrace();
							Log.e("log_tag", " error " + e.getMessage());
						}
					} else {
						// The INTERNET constant's text becomes the message shown by the FAIL case.
						Message message = new Message();
						message.obj =  ConstantsEnum.INTERNET.toString();
						message.what = FAIL;
						mHandler.sendMessage(message);		
					}
				  }
			}).start();
	}
	@Override
	protected void onBackPressed() {
		modelDailyList = null;
		modelMonthlyList = null;
		modelweeklyList = null;
		modelyearlyList = null;
		super.onBackPressed();
	}
	/**
	 * Swipe to the left slot, an older period: sets the "4" to "7" period code, clears that
	 * period's list, moves the from-date back by one day, week, month or year, then clicks the
	 * button to fetch.
	 */
	private void onLTRFling() {
		// Once an older slot is shown there is a newer one to the right, so the arrow takes the
		// plain image.
		imgGraphRightArrow.setImageResource(R.drawable.arrowright);
		switch (btnSelect) {
		case btnDay:
			forspecificdateDay = "4";
			modelDailyList = null;
			try {
				// Parses the stored from-date with PATTERNDATESTRING, subtracts one day and sends
				// yyyy-MM-dd on the next request; with an empty or unparsable date the
				// ParseException is printed and the old value kept.
				fromdateDay = ConstantsMethod.converDateFormate(ConstantsEnum.PATTERNDATESTRING.toString(), "yyyy-MM-dd", ConstantsMethod.addDate(fromdateDay, ConstantsEnum.PATTERNDATESTRING.toString(), Calendar.DAY_OF_YEAR, -1));
			} catch (ParseException e) {e.printStackTrace();}
			// btnSelect is unchanged, so onClick skips the pager reset and fetches with the
			// stepped date.
			daybtn.performClick();
			break;
		case btnWeek:
			forspecificdateWeek = "5";
			modelweeklyList = null;
			try {
				// The weekly date is already yyyy-MM-dd, so it is stepped back one week without
				// any format conversion.
				fromdateWeek = ConstantsMethod.addDate(fromdateWeek, "yyyy-MM-dd", Calendar.WEEK_OF_YEAR, -1);
			} catch (ParseException e1) {e1.printStackTrace();}
			weekbtn.performClick();
			break;
		case btnMonth:
			forspecificdateMonth = "6";
			modelMonthlyList = null;
			try {
				fromdateMonth= ConstantsMethod.converDateFormate(ConstantsEnum.PATTERNDATESTRING.toString(), "yyyy-MM-dd", ConstantsMethod.addDate(fromdateMonth, ConstantsEnum.PATTERNDATESTRING.toString(), Calendar.MONTH, -1));
			} catch (ParseException e) {e.printStackTrace();}
			monthbtn.performClick();
			break;
		case btnYear:
			forspecificdateYear = "7";
			modelyearlyList = null;
			try {
				fromdateYear = ConstantsMethod.converDateFormate(ConstantsEnum.PATTERNDATESTRING.toString(), "yyyy-MM-dd", ConstantsMethod.addDate(fromdateYear, ConstantsEnum.PATTERNDATESTRING.toString(), Calendar.YEAR, -1));
			} catch (ParseException e) {e.printStackTrace();}
			yearbtn.performClick();
			break;
		}
		
	}
	/**
	 * Swipe to the right slot (a newer period). The date is stepped forward only when that period
	 * has begun by today. Otherwise nothing loads and the right arrow shows the highlighted image.
	 */
	private void onRTLFling() {
		String fromdatez;
		switch (btnSelect) {
		case btnDay:
			int diff;
			// The day case checks compareDate on the current from-date before stepping; the other
			// periods first compute the stepped date and commit it only when compareDate returns
			// zero or more.
			if(ConstantsMethod.compareDate(fromdateDay, ConstantsEnum.PATTERNDATESTRING.toString())>0){
				forspecificdateDay = "4";
				modelDailyList = null;
				try {
					fromdateDay = ConstantsMethod.converDateFormate(ConstantsEnum.PATTERNDATESTRING.toString(), "yyyy-MM-dd", ConstantsMethod.addDate(fromdateDay, ConstantsEnum.PATTERNDATESTRING.toString(), Calendar.DAY_OF_YEAR, 1));
				} catch (ParseException e) {e.printStackTrace();}
				// Clicks with the same period, so the fetch uses the date one day later without
				// resetting the pager.
				daybtn.performClick();
				imgGraphRightArrow.setImageResource(R.drawable.arrowright);
			}else{imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);}
			break;
		case btnWeek:
			try {
				// Held in fromdatez until accepted, so a rejected swipe leaves fromdateWeek
				// unchanged.
				fromdatez = ConstantsMethod.addDate(fromdateWeek, "yyyy-MM-dd", Calendar.WEEK_OF_YEAR, 1);
				diff = ConstantsMethod.compareDate(fromdatez, "yyyy-MM-dd");
				if(diff>=0){
					forspecificdateWeek = "5";
					modelweeklyList = null;
					fromdateWeek = fromdatez;
					weekbtn.performClick();
					imgGraphRightArrow.setImageResource(R.drawable.arrowright);
				}
				else{ Log.e(tag,"right Arrow");
					imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			break;
		case btnMonth:
			try {
				// The month is stepped from PATTERNDATESTRING and converted to yyyy-MM-dd before
				// the comparison and the request.
				fromdatez = ConstantsMethod.converDateFormate(ConstantsEnum.PATTERNDATESTRING.toString(), "yyyy-MM-dd", ConstantsMethod.addDate(fromdateMonth, ConstantsEnum.PATTERNDATESTRING.toString(), Calendar.MONTH, 1));
				diff = ConstantsMethod.compareDate(fromdatez, "yyyy-MM-dd");
				if(diff>=0){
					forspecificdateMonth = "6";
					modelMonthlyList = null;
					fromdateMonth = fromdatez;
					monthbtn.performClick();
					imgGraphRightArrow.setImageResource(R.drawable.arrowright);
				}
				else{imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);}
			} catch (ParseException e) {e.printStackTrace();}
			
			break;
		case btnYear:
			try {
				// Same candidate-then-commit steps for a year forward.
				fromdatez = ConstantsMethod.converDateFormate(ConstantsEnum.PATTERNDATESTRING.toString(), "yyyy-MM-dd", ConstantsMethod.addDate(fromdateYear, ConstantsEnum.PATTERNDATESTRING.toString(), Calendar.YEAR, 1));
				diff = ConstantsMethod.compareDate(fromdatez, "yyyy-MM-dd");
				if(diff>=0){
					forspecificdateYear = "7";
					modelyearlyList = null;
					fromdateYear = fromdatez;
					yearbtn.performClick();
					imgGraphRightArrow.setImageResource(R.drawable.arrowright);
				}
				else{imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);}
			} catch (ParseException e) {e.printStackTrace();}
			
			break;
		}
	}
	/**
	 * Handles the results posted by the loading thread on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		// Runs on the thread that owns the handler, so the widget updates here are separate from
		// the worker thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				dismissProgressDialog();
				// Clicks the current period button again; the list is now set, so the data method
				// draws the graph instead of fetching.
				btnSelect();
				break;
			case PROGRESS:
				dismissProgressDialog();
				// Resets the values and clears "Last Updated", builds a one-value graph with
				// verlabels, and shows the posted message.
				values = new float[1];
				custLastUpdated.setText("");
				drawRactWeeklyData = new DrawOverAllView(viewOverAllView, values, verlabels,
						true);
				ConstantsMethod.showMessageForValiDation(viewOverAllView,(String)msg.obj, true);
				break;
			case FAILAUTH:
				dismissProgressDialog();
				// Authentication failure opens the logout dialog and draws nothing.
				ConstantsMethod.showLogOutDialog(whatsUpApplication, viewOverAllView,"");				
				break;
			case FAIL:
				dismissProgressDialog();
				values = new float[1];
				custLastUpdated.setText("");
				drawRactWeeklyData = new DrawOverAllView(viewOverAllView, values, verlabels,
						true);
				ConstantsMethod.showMessageForValiDation(viewOverAllView,(String)msg.obj, true);
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Re-sends the current period as a click; because btnSelect already matches, onClick does not
	 * reset the pager or the dates.
	 */
	private void btnSelect(){
		
		
			switch(btnSelect){
			case btnDay:
				daybtn.performClick();
				break;
			case btnWeek:
				weekbtn.performClick();
				break;
			case btnMonth:
				monthbtn.performClick();
				break;
			case btnYear:
				yearbtn.performClick();
				break;
			}
			
		
	}
	/**
	 * Swaps the placeholder at mCurrentScreen for the graph and re-enables scrolling, which the
	 * screen listener disabled when the swipe began.
	 */
	private void addViewsInPager(View view){
		Log.i("Pager", "addViewsInPager"+mCurrentScreen);
		realViewSwitcher.removeViewAt(mCurrentScreen);
		realViewSwitcher.addView(view, mCurrentScreen);
		realViewSwitcher.isScrollable = true;
		// The arrow is highlighted only in the last slot: at 59 it shows arrowrighthov, and at 58
		// or lower it shows arrowright.
		imgGraphRightArrow.setImageResource(mCurrentScreen>=maxPages-1 ? R.drawable.arrowrighthov : R.drawable.arrowright);
	}
	/**
	 * Empties every from-date so the next request uses today's date, drops all cached lists and
	 * rebuilds 60 empty slots, so each new period starts from the newest slot.
	 */
	private void ResetAllPagerViews(){
		fromdateDay="";fromdateWeek="";fromdateMonth="";fromdateYear="";
		modelyearlyList = modelDailyList = modelweeklyList = modelMonthlyList = null;
		realViewSwitcher.removeAllViews();
		for(int i=0;i<maxPages;i++){
			LinearLayout linear = new LinearLayout(viewOverAllView);
			realViewSwitcher.addView(linear);
		}
		// Setting both to 59 means the next swipe is compared with the last slot.
		prvScreen = mCurrentScreen = maxPages-1;
		realViewSwitcher.setCurrentScreen(maxPages, false);
		
	}
	/**
	 * Turns pager swipes into period steps: a higher screen than before steps forward, a lower one
	 * steps back, and the same screen does nothing.
	 */
	private final HorizontalPager.OnScreenSwitchListener onScreenSwitchListener = new HorizontalPager.OnScreenSwitchListener() {

	    @Override
	    public void onScreenSwitched(int screen) {
	        Log.i("Pager", "Screen chagned"+screen) ;
	        // Screens at or beyond maxPages are ignored and leave mCurrentScreen and prvScreen
	        // unchanged.
	        if(screen<maxPages){
	        	mCurrentScreen=screen;
	        // For example, a swipe from 59 to 58 calls onLTRFling, and the older period loads into
	        // slot 58; scrolling stays off until addViewsInPager turns it back on.
	        if(screen>prvScreen){
	        	realViewSwitcher.isScrollable = false;
	        	onRTLFling();
	      }else if(screen<prvScreen){
	    	  realViewSwitcher.isScrollable = false;
	    	  onLTRFling();}
	       
	        // Updated after the fling handler, so the handler's click chain uses the new
	        // mCurrentScreen while this compare used the old prvScreen.
	        prvScreen = screen;
	        }
	        
	    }
	    
	};
}
