/*
 * Shows a rating report as a graph with four period views (day, week, month, year). Each view
 * fetches its report on a worker thread through SoapCalls and the JSON parsers, then draws the
 * parsed list on one page of a 60-page HorizontalPager beside summary figures taken from the
 * list's first element. Static lists and from-date strings hold the data and start date of the
 * period on screen, and a null list is what makes a view method start a fetch. Workers post
 * SUCCESS, FAIL, FAILAUTH or PROGRESS to mHandler, and on SUCCESS it replays the selected button
 * so the same view method now finds its list and draws it. A swipe to a lower page moves the
 * period back and a swipe to a higher page moves it forward, each by shifting the from-date,
 * clearing the list and clicking the button again; setDefaultValues needs the views and pager that
 * init creates.
 */
package com.dalbevia.controller;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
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
import com.dalbevia.graph.DrawRactWeeklyData;
import com.dalbevia.json.JSONDailyReport;
import com.dalbevia.json.JSONMonthlyReport;
import com.dalbevia.json.JSONWeeklyReport;
import com.dalbevia.json.JSONYearlyReport;
import com.dalbevia.model.ModelDaily;
import com.dalbevia.model.ModelMonthly;
import com.dalbevia.model.ModelWeekly;
import com.dalbevia.model.Modelyearly;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewCSIndexScreen;
import com.dalbevia.view.ViewSuggestionHTML;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ControllerCSIndex class is controller class for CSIndex Screen
 * 
 */
public class ControllerCSIndex extends MainControllerGraph {
	/**
	 * The activity this controller drives. It supplies the views, resources, intent extras, saved
	 * rotation fields and settings, and the context for requests, dialogs and new graph views.
	 */
	private ViewCSIndexScreen viewCSIndexScreen;
	/**
	 * Variable to check which button is selected(Day/Week/Month/Year)
	 */
	public static int btnSelect = 2;

	/**
	 * Codes for the four period buttons. btnSelect holds one of them, onClick sets it, and both
	 * fetch methods switch on the same values to pick the report request. Because btnSelect is
	 * static, the chosen period outlives one controller instance.
	 */
	public static final int btnDay = 1;
	public static final int btnWeek = 2;
	public static final int btnMonth = 3;
	public static final int btnYear = 4;
	
	/**
	 * Both pager indexes start at the last page, 59 when maxPages is 60. maxPages is a
	 * compile-time constant, so using it before its declaration still yields 60. prvScreen is the
	 * page seen before the latest switch, and a new page is compared with it to tell the swipe
	 * direction; mCurrentScreen is the page that addViewsInPager replaces.
	 */
	public int prvScreen = maxPages - 1;
    public int mCurrentScreen = maxPages - 1;
    
	/**
	 * Variable to decide does user has pressed the forward or backward button of graph
	 */
	public String forspecificdateDay = "false";
	/**
	 * These flags are sent as strings with each report request. The flings set them to "true", and
	 * apart from the restore in onResume nothing else in this class writes them, so after a
	 * period's first swipe its flag stays "true".
	 */
	public String forspecificdateWeek = "false";
	public String forspecificdateMonth = "false";
	public String forspecificdateYear = "false";
	

	/**
	 * Message codes read by mHandler. SUCCESS redraws the selected view; FAIL and FAILAUTH drop
	 * all four lists; PROGRESS keeps them. The handler dismisses the progress dialog in each of
	 * these cases and ignores any other code.
	 */
	private static final int FAIL = 10;
	private static final int FAILAUTH = 9;
	private static final int PROGRESS = 8;
	private static final int SUCCESS = 0;
	/**
	 * Number of pages that ResetAllPagerViews builds. The last index, 59, holds the newest period
	 * and shows the dimmed right arrow.
	 */
	private static final int maxPages = 60;

	private int REL_SWIPE_MAX_OFF_PATH;
	private int REL_SWIPE_MIN_DISTANCE;
	private int REL_SWIPE_THRESHOLD_VELOCITY;
	
	/**
	 * From date at which graph is currently showing
	 */
	public static String fromdateDay = "";
	/**
	 * An empty string makes the next fetch send today's date instead. After a successful fetch,
	 * the day, month and year values are kept as the server's from-date string and the week value
	 * as yyyy-MM-dd. Every fling writes its value back as yyyy-MM-dd.
	 */
	public static String fromdateWeek = "";
	public static String fromdateMonth = "";
	public static String fromdateYear = "";

	/**
	 * Variable for Header of Screen
	 */
	private CustomTextView csindexheadertxt;
	/**
	 * Variable for Company Name
	 */
	public String title;
	/**
	 * Variable for Report Code
	 */
	public String ReportCode;
	/**
	 * Variable for containing ChainManager ID of Company
	 */
	public  String ischainManager;
	/**
	 * Widgets bound in init. The score, industry and performance labels are filled from element 0
	 * of the current list. custTitle shows the period and opens dialog 0 when tapped, and
	 * imgGraphRightArrow shows whether the newest page has been reached.
	 */
	private CustomTextView csindexhederindus;
	private CustomTextView custLastUpdated;
	private ImageView imgGraphRightArrow;
	private CustomTextView custTitle;
	private CustomTextView custHorTextView;
	private CustomTextView custVerTextView;
	private CustomTextView custcsindexperrfvalue;
	private CustomTextView custcsindexindustryvalue;
	private CustomTextView custcsindexscorevalue;
	private CustomTextView custEntries;
	private Button backbtn;
	private Button infobtn;
	private Button daybtn;
	private Button weekbtn;
	private Button monthbtn;
	private Button yearbtn;
	private Intent intent;
	private LinearLayout graphlLayout;
	/**
	 * Pager holding maxPages page views. onScreenSwitched turns its isScrollable flag off while a
	 * swipe's fetch runs, and addViewsInPager turns it back on when a graph is placed.
	 */
	private HorizontalPager realViewSwitcher;
	/**
	 * Gives the user name and password that every request sends. A null user name makes a fetch
	 * post FAIL without calling the service.
	 */
	private WhatsUpApplication whatsUpApplication;
	private CustomTextView horCustomTextAvg;

	
	// Class objects 
	private Bundle bundle;
	/**
	 * The graph views most recently built by the view methods and by the handler. Each one is
	 * handed straight to addViewsInPager, so the fields only keep the last view built.
	 */
	private DrawRactWeeklyData drawRactWeeklyData;
	private DrawRactWeeklyData drawRactMonthlyData;
	private DrawRactWeeklyData drawRactDailyData;

	// Graph values and labels
	private float[] values;
	/**
	 * Vertical axis labels from top to bottom: a blank top slot, then 5 down to 0, seven entries
	 * in all for the rating scale.
	 */
	private String[] verlabels = new String[] { "", "5", "4", "3", "2", "1", "0" };
	/**
	 * Default horizontal labels. Each view method replaces this array with one label per list
	 * entry plus a trailing "0". When a list is empty or missing, the array from the previous draw
	 * is passed again.
	 */
	private String[] horlabels = new String[] { "S", "M", "T", "W", "T", "F", "S","" };

	/**
	 * Configuration object to get device orientation configuration
	 */
	private Configuration config;

	// ArrayList objects to store daily/weekly/monthly/yearly data.
	public static ArrayList<ModelWeekly> modelweeklyList;
	/**
	 * These lists are static and written by worker threads. Null means not yet fetched, or
	 * refused, for the current from-date, which is what makes the *WiseData methods start a fetch.
	 */
	public static ArrayList<Modelyearly> modelyearlyList;
	/**
	 * Each list is read in full for the graph values and at element 0 for the title and summary
	 * figures. ResetAllPagerViews, the flings, the FAIL and FAILAUTH cases and onBackPressed all
	 * set them to null.
	 */
	public static ArrayList<ModelMonthly> modelMonthlyList;
	public static ArrayList<ModelDaily> modelDailyList;

	/**
	 * Constructor for ControllerCSIndex class
	 * @param view - context of ViewCSIndexScreen class
	 */
	public ControllerCSIndex(ViewCSIndexScreen view) {
		super(view);
		// Keeps the activity typed as ViewCSIndexScreen so its savedInstanceBundle and
		// rotationFields can be read in onResume.
		viewCSIndexScreen = view;
	}
	/**
	 * Method to initialize all the view objects - findViewById
	 */
	public void init() {
		Log.i("Sate", "init ViewCSIndexScreen");
		backbtn = (Button) viewCSIndexScreen.findViewById(R.id.csindexback);
		infobtn = (Button) viewCSIndexScreen.findViewById(R.id.csindexinfo);
		horCustomTextAvg = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.txtRatings);
		graphlLayout = (LinearLayout) viewCSIndexScreen
				.findViewById(R.id.csindexgraphlinear);
		custTitle = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.txtlabel);
		custHorTextView = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.txtRatingshor);
		// custVerTextView and horCustomTextAvg are both bound to R.id.txtRatings, so they are the
		// same view, and the rotation in setDefaultValues acts on it.
		custVerTextView = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.txtRatings);
		custcsindexscorevalue = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.csindexscorevalue);
		custEntries = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.txtEntries);
		custcsindexindustryvalue = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.csindexindustryvalue);
		custcsindexperrfvalue = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.csindexperrfvalue);
		daybtn = (Button) viewCSIndexScreen.findViewById(R.id.btnday);
		weekbtn = (Button) viewCSIndexScreen.findViewById(R.id.btnweek);
		monthbtn = (Button) viewCSIndexScreen.findViewById(R.id.btnmonth);
		yearbtn = (Button) viewCSIndexScreen.findViewById(R.id.btnyear);
		csindexheadertxt = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.csindexheader);
		csindexhederindus = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.csindexhederindus);
		custLastUpdated = (CustomTextView) viewCSIndexScreen
				.findViewById(R.id.txtLastUpdate);
		imgGraphRightArrow = (ImageView) viewCSIndexScreen
				.findViewById(R.id.graphRightArrow);
		// Graph Pager

		realViewSwitcher = new HorizontalPager(viewCSIndexScreen);
		// The listener turns settled page swipes into period changes. It is set before any page
		// exists; setDefaultValues adds the pages later.
		realViewSwitcher.setOnScreenSwitchListener(onScreenSwitchListener);


		// Getting orientation configuration for the device
		config = viewCSIndexScreen.getResources().getConfiguration();
		
		// The parent init runs only after every view above is bound.
		super.init();
	}

	/**
	 * Set Default Value for Views
	 */
	public void setDefaultValues() {
		Log.i("Sate", "setDefaultValues ViewCSIndexScreen");
		// The parent defaults are applied first, then the intent extras are read. The bundle is
		// kept as a field because onClick reads its "info" extra later.
		super.setDefaultValues();
		bundle = viewCSIndexScreen.getIntent().getExtras();
		// The report code arrives as an int and is turned into a string. A missing extra gives "0"
		// through getInt's default value.
		ReportCode = bundle.getInt(ConstantsEnum.REPORTCODE.toString()) + "";
		title = bundle.getString(ConstantsEnum.TITLE.toString());
		// ischainManager must not be null, since length() and equalsIgnoreCase are called on it.
		// An empty string selects the industry label here and the plain requests later; any other
		// value selects the group-average label and the chain manager requests.
		ischainManager = bundle.getString(ConstantsEnum.CHAINMANAGERID
				.toString());
		csindexhederindus
				.setText(viewCSIndexScreen
						.getString(ischainManager.length() == 0 ? R.string.csindexhederindus
								: R.string.groupaverage));
		csindexheadertxt.setText(title);

		// Rotates from 90 to -90 degrees about the label's top-left corner. With zero duration and
		// fill-after, the rating label is drawn at the end angle straight away and stays there, so
		// it reads vertically beside the graph.
		RotateAnimation textAnim = new RotateAnimation(90, -90, 0, 0);
		textAnim.setDuration(0);
		textAnim.setFillAfter(true);
		horCustomTextAvg.startAnimation(textAnim);

		// The title and every button route taps to onClick, which tells them apart by comparing
		// the view reference.
		custTitle.setOnClickListener(this);
		daybtn.setOnClickListener(this);
		weekbtn.setOnClickListener(this);
		monthbtn.setOnClickListener(this);
		yearbtn.setOnClickListener(this);
		infobtn.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		infobtn.setOnClickListener(this);
		
		// The application object is fetched once here and read later from the worker threads for
		// the credentials.
		whatsUpApplication = getWhatsUpApplication();

		LinearLayout.LayoutParams params;
		
		// The pager fills the graph layout in both directions.
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		
		// Builds the maxPages blank pages and clears every list and from-date before the pager is
		// attached. The first replayed click in onResume therefore fetches, unless onResume
		// restores the lists.
		ResetAllPagerViews();
		realViewSwitcher.setCurrentScreen(maxPages, false);

		
		graphlLayout.addView(realViewSwitcher, params);

	}

	/**
	 * Reacts to each settled page. A lower index than prvScreen moves one period back and a higher
	 * one moves forward; an equal index changes nothing. Scrolling is locked while the step's
	 * fetch runs. Example: from page 59, a swipe to 58 calls onLTRFling and leaves prvScreen at
	 * 58. Indexes of maxPages or more are ignored.
	 */
	private final HorizontalPager.OnScreenSwitchListener onScreenSwitchListener = new HorizontalPager.OnScreenSwitchListener() {

		@Override
		public void onScreenSwitched(int screen) {
			Log.i("Pager", "Screen chagned" + screen);
			realViewSwitcher.isScrollable=true;
			if (screen < maxPages) {
			mCurrentScreen = screen;
			
			if (screen > prvScreen) {
				realViewSwitcher.isScrollable=false;
				onRTLFling();
			} else if (screen < prvScreen) {
				realViewSwitcher.isScrollable=false;
				onLTRFling();
			}
				prvScreen = screen;
			}
		}
	};
	
	public void onResume() {
		// A non-null savedInstanceBundle means the activity was re-created, for example after
		// rotation, and the controller's state then comes from rotationFields. If those are
		// missing, the screen is left through onBackPressed, which also clears the static lists.
		if (viewCSIndexScreen.savedInstanceBundle != null) {//resuming app
				if(viewCSIndexScreen.rotationFields==null)
				{
					onBackPressed();
					return;
				}
				mCurrentScreen=viewCSIndexScreen.rotationFields.mCurrScreen;
				prvScreen=viewCSIndexScreen.rotationFields.prvScreen;
				
				prvScreen=viewCSIndexScreen.rotationFields.prvScreen;
				fromdateWeek=viewCSIndexScreen.rotationFields.fromdateWeek;
				fromdateDay=viewCSIndexScreen.rotationFields.fromdateDay;
				fromdateMonth=viewCSIndexScreen.rotationFields.fromdateMonth;
				fromdateYear=viewCSIndexScreen.rotationFields.fromdateYear;
				  forspecificdateDay=viewCSIndexScreen.rotationFields.forspecificdateDay;
				  forspecificdateWeek=viewCSIndexScreen.rotationFields.forspecificdateWeek;
				  forspecificdateMonth=viewCSIndexScreen.rotationFields.forspecificdateMonth;
				  forspecificdateYear=viewCSIndexScreen.rotationFields.forspecificdateYear;
				  ReportCode=viewCSIndexScreen.rotationFields.ReportCode;
				  title=viewCSIndexScreen.rotationFields.title;
				  ischainManager=viewCSIndexScreen.rotationFields.ischainManager;
				  // The pager moves to the restored page and the lists are restored before the
				  // replayed click. That click then draws the restored data on this page without a
				  // new fetch, because btnSelect is unchanged and the lists are non-null.
				  realViewSwitcher.setCurrentScreen(mCurrentScreen, false);
				  modelMonthlyList=viewCSIndexScreen.rotationFields.modelMonthlyList;
				  modelDailyList=viewCSIndexScreen.rotationFields.modelDailyList;
				  modelyearlyList=viewCSIndexScreen.rotationFields.modelyearlyList;
				  modelweeklyList=viewCSIndexScreen.rotationFields.modelweeklyList;
		}
		
		// Index 59 or beyond is the newest period, marked by the dimmed arrow. The replayed click
		// after this either draws the lists already held or starts a fetch.
		if (mCurrentScreen >= maxPages - 1)
			imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);
		else
			imgGraphRightArrow.setImageResource(R.drawable.arrowright);

		/**
		 * check for which btn is select button and perform its button click
		 */
		btnSelect(btnSelect);
		
		
			
	}
	
	/**
	 * Implement onClick listener
	 */
	public void onClick(View view) {
		// The parent handling runs first for every view, then the branches below compare the
		// tapped view by reference.
		super.onClick(view);
		if (view == backbtn) {
			onBackPressed();
		} else if (view == infobtn) {
			// Call up Suggestion Screen
			intent = new Intent(viewCSIndexScreen, ViewSuggestionHTML.class);
			// The company title becomes the header of the suggestion screen.
			intent.putExtra(ConstantsEnum.HEADER.toString(), title);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// The suggestion text is the "info" extra of the intent that opened this screen.
			// REORDER_TO_FRONT brings an existing instance of the suggestion activity forward
			// instead of stacking a new one.
			Log.e("log_tag",
					"HtmlContent bundle.getString(info) "
							+ bundle.getString("info"));
			intent.putExtra("Suggestion", bundle.getString("info"));
			viewCSIndexScreen.startActivity(intent);
		} else if (view == daybtn) {
			/**
			 * check to check reate the graph data on btn click
			 */
			if (btnSelect != btnDay)
				ResetAllPagerViews();
			/**
			 * change the bg color of button on click of day,month,week,year
			 * type buttons
			 */
			btnSelect = btnDay;
			// Choosing another period resets every page, list and from-date and returns to page
			// 59, so the new period starts from today. Tapping the selected button again keeps all
			// of them; SUCCESS and the flings rely on this to redraw or refetch in place. The
			// "hov" drawable marks the chosen button.
			daybtn.setBackgroundResource(R.drawable.grfdayhov);
			weekbtn.setBackgroundResource(R.drawable.grfweek);
			yearbtn.setBackgroundResource(R.drawable.grfyear);
			monthbtn.setBackgroundResource(R.drawable.grfmonth);
			dailyWiseData();
		} else if (view == weekbtn) {
			/**
			 * check to check reate the graph data on btn click
			 */
			if (btnSelect != btnWeek)
				ResetAllPagerViews();
			/**
			 * change the bg color of button on click of day,month,week,year
			 * type buttons
			 */
			btnSelect = btnWeek;
			// Same pattern for the week: only the week button gets its "hov" drawable, and
			// weekWiseData then fetches or draws.
			daybtn.setBackgroundResource(R.drawable.grfday);
			weekbtn.setBackgroundResource(R.drawable.grfweekhov);
			yearbtn.setBackgroundResource(R.drawable.grfyear);
			monthbtn.setBackgroundResource(R.drawable.grfmonth);
			weekWiseData();
		} else if (view == yearbtn) {
			// Callon Year button for Fetching Data. Also set the Background of
			// Button for different options.
			/**
			 * check to check reate the graph data on btn click
			 */
			if (btnSelect != btnYear)
				ResetAllPagerViews();
			/**
			 * change the bg color of button on click of day,month,week,year
			 * type buttons
			 */
			btnSelect = btnYear;
			// Same pattern for the year, with yearWiseData doing the fetch or draw.
			daybtn.setBackgroundResource(R.drawable.grfday);
			weekbtn.setBackgroundResource(R.drawable.grfweek);
			yearbtn.setBackgroundResource(R.drawable.grfyearhov);
			monthbtn.setBackgroundResource(R.drawable.grfmonth);
			yearWiseData();
		} else if (view == monthbtn) {
			// Callon MOnth button for Fetching Data. Also set the Background
			// of Button for different options.
			/**
			 * check to check reate the graph data on btn click
			 */
			if (btnSelect != btnMonth)
				ResetAllPagerViews();

			/**
			 * change the bg color of button on click of day,month,week,year
			 * type buttons
			 */
			btnSelect = btnMonth;
			// Same pattern for the month, with monthWiseData doing the fetch or draw.
			daybtn.setBackgroundResource(R.drawable.grfday);
			weekbtn.setBackgroundResource(R.drawable.grfweek);
			yearbtn.setBackgroundResource(R.drawable.grfyear);
			monthbtn.setBackgroundResource(R.drawable.grfmonthhov);
			monthWiseData();
		} else if (view == custTitle) {
			// open the dialog on title click
			viewCSIndexScreen.showDialog(0);
		}

	}

	/**
	 * Show Monthly wise Data on graph
	 */
	private void monthWiseData() {
		// The fetch runs on a new thread, so right after this call the list is usually still null.
		// In that case the else branch at the end draws a blank page, and the real graph appears
		// when SUCCESS replays this click.
		if (modelMonthlyList == null)
			if (ischainManager.equalsIgnoreCase(""))
				showGraphData(btnMonth, forspecificdateMonth);
			else
				showGraphDataForChainManager(btnMonth, forspecificdateMonth);
		if (modelMonthlyList != null) {
			// Months form the horizontal axis name.
			custHorTextView.setText(ConstantsEnum.MONTHS.toString());

			if (modelMonthlyList.size() > 0) {

				// One slot per entry plus one. For 4 monthly entries, values gets 5 slots, with
				// values[4] = 0 and horlabels[4] = "0". Ratings go through Float.parseFloat, so a
				// null or non-numeric rating throws here.
				values = new float[modelMonthlyList.size() + 1];
				horlabels = new String[modelMonthlyList.size() + 1];

				for (int i = 0; i < modelMonthlyList.size(); i++) {
					values[i] = Float.parseFloat(modelMonthlyList.get(i)
							.getRating());
					// Each entry's day string becomes its bar label.
					horlabels[i] = modelMonthlyList.get(i).getDay();
					Log.e(tag,"horlabels "+horlabels[i]);
				}

				values[modelMonthlyList.size()] = 0;
				horlabels[modelMonthlyList.size()] = "0";

				// "Last Updated" shows the device's current time from getCurrentnTime, not a time
				// from the reply. Portrait puts the average label on a new line; landscape puts it
				// in parentheses.
				String date = ConstantsMethod.getCurrentnTime();
				
				if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					custLastUpdated.setText("Last Updated - " + date+ "\n" + ConstantsEnum.AVERAGE_DAY.toString());
				}
				else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
		 			custLastUpdated.setText("Last Updated - " + date+ " (" + ConstantsEnum.AVERAGE_DAY.toString() + ")");
				}

				drawRactMonthlyData = new DrawRactWeeklyData(viewCSIndexScreen,
						values, horlabels, verlabels,true);
				addViewsInPager(drawRactMonthlyData);
			} else {
				// An empty list is drawn as a single zero value, with the horlabels of the
				// previous draw.
				values = new float[1];
				

				if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
				{
				   custLastUpdated.setText("Last Updated - \n"+ ConstantsEnum.AVERAGE_DAY.toString());
				}
				else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
		 			custLastUpdated.setText("Last Updated -  (" + ConstantsEnum.AVERAGE_DAY.toString() + ")");
				}
				drawRactMonthlyData = new DrawRactWeeklyData(viewCSIndexScreen,
						values, horlabels, verlabels,true);
				addViewsInPager(drawRactMonthlyData);
			}

			// The title and summary figures come from element 0. The month title is its from-date
			// string exactly as received.
			custTitle.setText(modelMonthlyList.get(0).getFromDateString());
			custEntries.setText("  Entries : "
					+ modelMonthlyList.get(0).getTotalEntry());
			custcsindexindustryvalue.setText(ConstantsMethod
					.integerFormat(ConstantsMethod.format_00_00, modelMonthlyList
							.get(0).getIndustryScore()));
			// When the total entries are "0", both the score and the performance show N/A. The
			// industry score is formatted either way.
			String score = modelMonthlyList.get(0).getAverageScore();
			custcsindexscorevalue
					.setText(modelMonthlyList.get(0).getTotalEntry().equals(
							"0") ? "N/A" : ConstantsMethod
							.integerFormat(ConstantsMethod.format_00_00, score));
			String valPerformance = modelMonthlyList.get(0).getPerformance();
			custcsindexperrfvalue
					.setText(modelMonthlyList.get(0).getTotalEntry().equals(
							"0") ? "N/A" : ConstantsMethod.integerFormat(
							ConstantsMethod.format_00_00, valPerformance)
							+ " %");
			// The colour follows the sign of the raw performance value: for "-2.5" it is the neg
			// colour, for "0" the pos colour. parseFloat runs even when N/A is shown, so the
			// performance string must still be numeric; a N/A value is then turned black below.
			custcsindexperrfvalue.setTextColor(viewCSIndexScreen.getResources()
					.getColor(
							Float.parseFloat(valPerformance) >= 0 ? R.color.pos
									: R.color.neg));
			if (custcsindexperrfvalue.getText().toString().equals("N/A"))
				custcsindexperrfvalue
						.setTextColor(Color.BLACK);
		} else {
			// No list yet, or the fetch failed: draw a single zero value so the page is not left
			// blank.
			values = new float[1];
			

			if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
			   custLastUpdated.setText("Last Updated - \n"+ ConstantsEnum.AVERAGE_DAY.toString());
			}
			else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
	 			custLastUpdated.setText("Last Updated -  (" + ConstantsEnum.AVERAGE_DAY.toString() + ")");
			}
			drawRactDailyData = new DrawRactWeeklyData(viewCSIndexScreen,
					values, horlabels, verlabels,true);
			addViewsInPager(drawRactDailyData);
		}

	}

	/**
	 * Show Daily wise Data on graph
	 */
	private void dailyWiseData() {

		// Same fetch-then-redraw pattern as monthWiseData, with hours on the horizontal axis and
		// the hourly average label.
		if (modelDailyList == null)
			if (ischainManager.equalsIgnoreCase(""))
				showGraphData(btnDay, forspecificdateDay);
			else
				showGraphDataForChainManager(btnDay, forspecificdateDay);

		if (modelDailyList != null) {
			custHorTextView.setText(ConstantsEnum.HOURS.toString());
			if (modelDailyList.size() > 0) {

				// Example: 24 hourly entries give 25 values and 25 labels, and index 24 holds 0
				// and "0".
				values = new float[modelDailyList.size() + 1];
				horlabels = new String[modelDailyList.size() + 1];

				for (int i = 0; i < modelDailyList.size(); i++) {
					values[i] = Float.parseFloat(modelDailyList.get(i)
							.getRating());
					// Labels are each entry's hour string.
					horlabels[i] = modelDailyList.get(i).getHour();
				}

				values[modelDailyList.size()] = 0;
				horlabels[modelDailyList.size()] = "0";

				if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					custLastUpdated.setText("Last Updated - " + ConstantsMethod.getCurrentnTime()+ "\n" + ConstantsEnum.AVERAGE_HOURS.toString());
				}
				else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
		 			custLastUpdated.setText("Last Updated - " + ConstantsMethod.getCurrentnTime() + " (" + ConstantsEnum.AVERAGE_HOURS.toString() + ")");
				}

				drawRactDailyData = new DrawRactWeeklyData(viewCSIndexScreen,
						values, horlabels, verlabels,true);
				addViewsInPager(drawRactDailyData);
			} else {
				// Empty reply: a single zero value, with labels left from the previous draw.
				values = new float[1];
				
				if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
				{
				  custLastUpdated.setText("Last Updated - \n" + ConstantsEnum.AVERAGE_HOURS.toString());
				}
				else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
		 			custLastUpdated.setText("Last Updated -  (" + ConstantsEnum.AVERAGE_HOURS.toString() + ")");
				}
				drawRactMonthlyData = new DrawRactWeeklyData(viewCSIndexScreen,
						values, horlabels, verlabels,true);
				addViewsInPager(drawRactMonthlyData);
				
			}
			// The from-date is read with PATTERNDATESTRING and shown as "EEE MM/dd/yyyy", weekday
			// first. A parse failure leaves the previous title.
			try {
				custTitle.setText(ConstantsMethod.converDateFormate(
						ConstantsEnum.PATTERNDATESTRING.toString(),
						"EEE MM/dd/yyyy",
						modelDailyList.get(0).getFromDateString()));

			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Entries, score, industry score and performance come from element 0, with the same
			// N/A and colour rules as the monthly view.
			custEntries.setText("  Entries : "
					+ modelDailyList.get(0).getTotalEntry());
			String score = modelDailyList.get(0).getAverageScore();
			custcsindexscorevalue
					.setText(modelDailyList.get(0).getTotalEntry().equals("0") ? "N/A"
							: ConstantsMethod.integerFormat(
									ConstantsMethod.format_00_00, score));
			custcsindexindustryvalue.setText(ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, modelDailyList.get(0)
							.getIndustryScore()));
			String valPerformance = modelDailyList.get(0).getPerformance();
			custcsindexperrfvalue.setTextColor(viewCSIndexScreen
					.getResources().getColor(
							Float.parseFloat(valPerformance) >= 0 ? R.color.pos
									: R.color.neg));
			custcsindexperrfvalue
					.setText(modelDailyList.get(0).getTotalEntry().equals("0") ? "N/A"
							: ConstantsMethod.integerFormat(
									ConstantsMethod.format_00_00,
									valPerformance)
									+ " %");
			if (custcsindexperrfvalue.getText().toString().equals("N/A"))
				custcsindexperrfvalue
						.setTextColor(Color.BLACK);
		} else {
			// Before the reply arrives, or after a failure, the day view draws a single zero
			// value.
			values = new float[1];
			
			if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
			  custLastUpdated.setText("Last Updated - \n" + ConstantsEnum.AVERAGE_HOURS.toString());
			}
			else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
	 			custLastUpdated.setText("Last Updated -  (" + ConstantsEnum.AVERAGE_HOURS.toString() + ")");
			}
			drawRactDailyData = new DrawRactWeeklyData(viewCSIndexScreen,
					values, horlabels, verlabels,true);
			addViewsInPager(drawRactDailyData);

		}

	}

	/**
	 * Show Weekly wise Data on graph
	 */
	private void weekWiseData() {

		// Same fetch-then-redraw pattern, with days on the axis.
		if (modelweeklyList == null)
			if (ischainManager.equalsIgnoreCase(""))
				showGraphData(btnWeek, forspecificdateWeek);
			else
				showGraphDataForChainManager(btnWeek, forspecificdateWeek);
		// The try statement is the whole body of this if, which is why the else further down pairs
		// with it. A NullPointerException anywhere in the weekly draw stops the update partway and
		// is only logged.
		if (modelweeklyList != null)
			try {
				custHorTextView.setText(ConstantsEnum.DAYS.toString());
				if (modelweeklyList.size() > 0) {

					values = new float[modelweeklyList.size() + 1];
					horlabels = new String[modelweeklyList.size() + 1];

					for (int i = 0; i < modelweeklyList.size(); i++) {
						// A null rating counts as zero here, so a week with missing ratings still
						// draws. The other periods parse the rating without this check.
						values[i] = Float
								.parseFloat(modelweeklyList.get(i).getRating() == null ? "0"
										: modelweeklyList.get(i).getRating());
						horlabels[i] = modelweeklyList.get(i).getDay();
					}

					values[modelweeklyList.size()] = 0;
					// As in the other views, the extra last slot is a zero value labelled "0".
					horlabels[modelweeklyList.size()] = "0";

					if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
					{
						custLastUpdated.setText("Last Updated - " + ConstantsMethod.getCurrentnTime()+ "\n" + ConstantsEnum.AVERAGE_DAY.toString());
					}
					else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
					{
			 			custLastUpdated.setText("Last Updated - " + ConstantsMethod.getCurrentnTime() + " (" + ConstantsEnum.AVERAGE_DAY.toString() + ")");
					}

					drawRactWeeklyData = new DrawRactWeeklyData(
							viewCSIndexScreen, values, horlabels, verlabels,true);
					addViewsInPager(drawRactWeeklyData);

				} else {
					values = new float[1];
					

					if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
					{
						custLastUpdated.setText("Last Updated - \n"+ ConstantsEnum.AVERAGE_DAY.toString());
					}
					else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
					{
			 			custLastUpdated.setText("Last Updated -  (" + ConstantsEnum.AVERAGE_DAY.toString() + ")");
					}
					drawRactMonthlyData = new DrawRactWeeklyData(
							viewCSIndexScreen, values, horlabels, verlabels,true);
					addViewsInPager(drawRactMonthlyData);
					
				}

				try {
					// The title shows the from and to dates, each read with PATTERNGraphweek and
					// written with PATTERNGraphweek_yy, joined by " - ". A parse failure is only
					// logged and the old title stays.
					custTitle.setText(ConstantsMethod.converDateFormate(
							ConstantsEnum.PATTERNGraphweek.toString(),
							ConstantsEnum.PATTERNGraphweek_yy.toString(),
							modelweeklyList.get(0).getFromDateString())
							+ " - "
							+ ConstantsMethod.converDateFormate(
									ConstantsEnum.PATTERNGraphweek.toString(),
									ConstantsEnum.PATTERNGraphweek_yy
											.toString(),
									modelweeklyList.get(0).getToDateString()));

				} catch (ParseException e1) {
					Log.e("log_tag", " error " + e1.getMessage());
				}
				custEntries
						.setText("  Entries : "
								+ modelweeklyList.get(0).getTotalEntry());

				String score = modelweeklyList.get(0).getAverageScore();
				if (modelweeklyList != null) {

				}
				custcsindexscorevalue
						.setText(modelweeklyList.get(0).getTotalEntry()
								.equals("0") ? "N/A" : ConstantsMethod
								.integerFormat(ConstantsMethod.format_00_00,
										score));
				custcsindexindustryvalue.setText(ConstantsMethod.integerFormat(
						ConstantsMethod.format_00_00, modelweeklyList.get(0)
								.getIndustryScore()));
				// The same sign-based colour and N/A rules as the monthly view apply to the weekly
				// performance.
				String valPerformance = modelweeklyList.get(0).getPerformance();
				custcsindexperrfvalue.setTextColor(viewCSIndexScreen
						.getResources().getColor(
								Float.parseFloat(valPerformance) >= 0 ? R.color.pos
										: R.color.neg));
				custcsindexperrfvalue
						.setText(modelweeklyList.get(0).getTotalEntry()
								.equals("0") ? "N/A" : ConstantsMethod
								.integerFormat(ConstantsMethod.format_00_00,
										valPerformance) + " %");
				if (custcsindexperrfvalue.getText().toString().equals("N/A"))
					custcsindexperrfvalue.setTextColor(Color.BLACK);

			} catch (NullPointerException e) {
				Log.e("log_tag", " error " + e.getMessage());
			}

			else{
				// Reached only when the weekly list is still null: a single zero value is drawn
				// while the fetch runs or after it failed.
				values = new float[1];
				
				if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					custLastUpdated.setText("Last Updated - \n"+ ConstantsEnum.AVERAGE_DAY.toString());
				}
				else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
		 			custLastUpdated.setText("Last Updated -  (" + ConstantsEnum.AVERAGE_DAY.toString() + ")");
				}
				drawRactDailyData = new DrawRactWeeklyData(viewCSIndexScreen,
						values, horlabels, verlabels,true);
				addViewsInPager(drawRactDailyData);
			}

	}

	/**
	 * Show Yearly wise Data on graph
	 */
	private void yearWiseData() {
		// Same fetch-then-redraw pattern, with the year on the axis and the monthly average label.
		if (modelyearlyList == null)
			if (ischainManager.equalsIgnoreCase(""))
				showGraphData(btnYear, forspecificdateYear);
			else
				showGraphDataForChainManager(btnYear, forspecificdateYear);
		if (modelyearlyList != null) {
			custHorTextView.setText(ConstantsEnum.YEAR.toString());
			if (modelyearlyList.size() > 0) {

				values = new float[modelyearlyList.size() + 1];
				horlabels = new String[modelyearlyList.size() + 1];

				for (int i = 0; i < modelyearlyList.size(); i++) {
					values[i] = Float.parseFloat(modelyearlyList.get(i).getRating());
					// Each entry's month string labels its bar, so a year with 12 entries draws 13
					// slots.
					horlabels[i] = modelyearlyList.get(i).getMonth();
				}

				values[modelyearlyList.size()] = 0;
				horlabels[modelyearlyList.size()] = "0";

				// The current device time is read once and used in either orientation's text.
				String date = ConstantsMethod.getCurrentnTime();
				if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
					custLastUpdated.setText("Last Updated - " + date + "\n" + ConstantsEnum.AVERAGE_MONTH.toString());
				} else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
 				  custLastUpdated.setText("Last Updated - " + date + " (" + ConstantsEnum.AVERAGE_MONTH.toString() + ")");
				}

				drawRactDailyData = new DrawRactWeeklyData(viewCSIndexScreen,
						values, horlabels, verlabels, true);
				addViewsInPager(drawRactDailyData);
			} else {
				values = new float[1];
				
				if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
					custLastUpdated.setText("Last Updated - \n"+ ConstantsEnum.AVERAGE_MONTH.toString());
				} else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					custLastUpdated.setText("Last Updated -  (" + ConstantsEnum.AVERAGE_MONTH.toString() + ")");
				}
				drawRactMonthlyData = new DrawRactWeeklyData(viewCSIndexScreen, values, horlabels, verlabels, true);
				addViewsInPager(drawRactMonthlyData);
				
			}
            // The title is "Year " followed by element 0's from-date string as received.
            custTitle.setText("Year " + modelyearlyList.get(0).getFromDateString());

			custEntries.setText("  Entries : "
					+ modelyearlyList.get(0).getTotalEntry());
			// The summary figures follow the same N/A rule, keyed on element 0's total entries
			// being "0".
			String score = modelyearlyList.get(0).getAverageScore();
			custcsindexscorevalue
					.setText(modelyearlyList.get(0).getTotalEntry().equals("0") ? "N/A"
							: ConstantsMethod.integerFormat(
									ConstantsMethod.format_00_00, score));

			custcsindexindustryvalue.setText(ConstantsMethod.integerFormat(
					ConstantsMethod.format_00_00, modelyearlyList.get(0)
							.getIndustryScore()));
			// A N/A performance is set black after the sign-based colour, as in the other views.
			String valPerformance = modelyearlyList.get(0).getPerformance();
			custcsindexperrfvalue.setTextColor(viewCSIndexScreen
					.getResources().getColor(
							Float.parseFloat(valPerformance) >= 0 ? R.color.pos
									: R.color.neg));
			custcsindexperrfvalue
					.setText(modelyearlyList.get(0).getTotalEntry().equals("0") ? "N/A"
							: ConstantsMethod.integerFormat(
									ConstantsMethod.format_00_00,
									valPerformance)
									+ " %");
			
			if (custcsindexperrfvalue.getText().toString().equals("N/A"))
				custcsindexperrfvalue
						.setTextColor(Color.BLACK);
		} else {
			// No yearly list: a single zero value drawn with the current labels.
			values = new float[1];
			
			if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
			   custLastUpdated.setText("Last Updated - \n" + ConstantsEnum.AVERAGE_MONTH.toString());
			}
			else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				 custLastUpdated.setText("Last Updated -  (" + ConstantsEnum.AVERAGE_MONTH.toString() + ")");
			}
			
			drawRactDailyData = new DrawRactWeeklyData(viewCSIndexScreen,
					values, horlabels, verlabels,true);
			addViewsInPager(drawRactDailyData);
		}

	}

	/**
	 * Method to hit the services to get Daily(select=1)/weekly(select=2)/monthly(select=3)
	 * /yearly(select==4)  data for Respected Report Code
	 * @param Select - to get the respective data (select=1 for Day,2 for weekly data,3 for monthly data,4 for yearly data).
	 * @param forSpecificDate - true for user pressed the forward or backward button on graph otherwise it will false 
	 */
	private void showGraphData(final int Select, final String forSpecificDate) {
		// When the system auto-rotate setting is 1, the screen is locked in its current orientation
		// before the fetch. handleMessage sets
		// SCREEN_ORIENTATION_SENSOR again when any reply arrives. With auto-rotate off, neither
		// step runs.
		if (Settings.System.getInt(viewCSIndexScreen.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
			viewCSIndexScreen
					.setRequestedOrientation(viewCSIndexScreen.getResources()
							.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
							: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The dialog opens on the calling thread before the worker starts. Each result branch and
		// each caught exception posts one message, and every handled code dismisses the dialog.
		showProgressDialog();

		// The runnable does the network call, the parsing and the result-code check off the
		// calling thread, and reports back only through mHandler.
		final Runnable r = new Runnable() {
			// One Message field shared by the branches that build their own message instead of
			// using ConstantsMethod.sendHandlerMessage.
			Message message;

			public void run() {
				try {
					// Connectivity is checked before anything else. Without it, FAIL is posted
					// with the INTERNET text and no request is made.
					if (ConstantsMethod.isInternetAvailable(viewCSIndexScreen)) {
					if (whatsUpApplication.getUserName() != null) {
						// Select is one of btnDay to btnYear. The default case posts nothing, so
						// the dialog would then stay open.
						switch (Select) {
						case btnDay:
							// The parsed list is stored in the static field before its result code
							// is checked, and the FAIL and FAILAUTH cases in mHandler null it
							// again. java.sql.Date.toString gives yyyy-mm-dd, so an empty
							// from-date sends today's date in that form.
							modelDailyList = JSONDailyReport
									.parser(SoapCalls
											.GetDailyReportDataJson(
													viewCSIndexScreen,
													whatsUpApplication
															.getUserName(),
													whatsUpApplication.getPassword(),
													ReportCode,
													forSpecificDate,
													fromdateDay.length() == 0 ? new Date(
															System.currentTimeMillis())
															.toString()
															: fromdateDay),
											ischainManager);
							// The decision reads element 0. Result "1" stores the from-date and
							// posts SUCCESS. Result "0" with AUTHENTICATION_FAILURE posts
							// FAILAUTH, and any other "0" posts FAIL. Any other code, a null list
							// or an empty list posts FAIL with R.string.ERROR.
							if (modelDailyList != null
									&& modelDailyList.size() > 0)
								if (modelDailyList.get(0).getResultCode()
										.equals("1")) {
									// The server's from-date becomes the anchor for the next fling
									// and is written before SUCCESS is posted.
									fromdateDay = modelDailyList.get(0)
											.getFromDateString();
									mHandler.sendEmptyMessage(SUCCESS);
									
								} else if (modelDailyList.get(0)
												.getResultCode()
												.equals("0")) {
									if (modelDailyList.get(0)
											.getResponseMessage()
											.equals("AUTHENTICATION_FAILURE")) {

										mHandler
												.sendMessage(ConstantsMethod
														.sendHandlerMessage(
																viewCSIndexScreen,
																FAILAUTH,
																R.string.AUTHENTICATION,
																mHandler));

									} else
										mHandler.sendMessage(ConstantsMethod
												.sendHandlerMessage(
														viewCSIndexScreen,
														FAIL,
														R.string.ERROR,
														mHandler));
								} else
									mHandler.sendMessage(ConstantsMethod
											.sendHandlerMessage(
													viewCSIndexScreen,
													FAIL, R.string.ERROR,
													mHandler));
							else
								mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));
							
							break;
						case btnWeek:
							// The weekly request follows the same flow, sending fromdateWeek or
							// today's date.
							modelweeklyList = JSONWeeklyReport
									.parser(SoapCalls
											.GetWeeklyReportDataJson(
													viewCSIndexScreen,
													whatsUpApplication
															.getUserName(),
													whatsUpApplication.getPassword(),
													ReportCode,
													forSpecificDate,
													fromdateWeek.length() == 0 ? new Date(
															System.currentTimeMillis())
															.toString()
															: fromdateWeek),
											ischainManager);
							if (modelweeklyList != null
									&& modelweeklyList.size() > 0)
								if (modelweeklyList.get(0).getResultCode()
										.equals("1")) {
									try {
										// The week's from-date is converted from PATTERNGraphweek
										// to yyyy-MM-dd because the week flings add and compare
										// dates in that pattern. If the conversion fails, the
										// previous value stays and SUCCESS is still posted.
										fromdateWeek = ConstantsMethod
												.converDateFormate(
														ConstantsEnum.PATTERNGraphweek
																.toString(),
														"yyyy-MM-dd",
														modelweeklyList.get(0)
																.getFromDateString());
									} catch (ParseException e) {
										e.printStackTrace();
									}
									mHandler.sendEmptyMessage(SUCCESS);
									
								} else if (modelweeklyList.get(0)
										.getResultCode()
										.equals("0")) {
									if (modelweeklyList.get(0)
											.getResponseMessage()
											.equals("AUTHENTICATION_FAILURE")) {
											mHandler.sendMessage(ConstantsMethod
													.sendHandlerMessage(
															viewCSIndexScreen,
															FAILAUTH,
															R.string.AUTHENTICATION,
															mHandler));

									} else{
										 // A weekly refusal that is not an authentication failure
										 // carries its own literal text rather than
										 // R.string.ERROR.
										 message = new Message();
										 message.what = FAIL;
										 message.obj = "Network busy while getting weekly report data. Please try again.";
										mHandler.sendMessage(message);
									}
								} else
									mHandler.sendMessage(ConstantsMethod
											.sendHandlerMessage(
													viewCSIndexScreen,
													FAIL, R.string.ERROR,
													mHandler));
							else
								mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));
							break;
						case btnMonth:
							// The monthly request follows the same flow, sending fromdateMonth or
							// today's date.
							modelMonthlyList = JSONMonthlyReport
									.parser(SoapCalls
											.GetMonthlyReportDataJson(
													viewCSIndexScreen,
													whatsUpApplication
															.getUserName(),
													whatsUpApplication.getPassword(),
													ReportCode,
													forSpecificDate,
													fromdateMonth.length() == 0 ? new Date(
															System.currentTimeMillis())
															.toString()
															: fromdateMonth),
											ischainManager);
							if (modelMonthlyList != null
									&& modelMonthlyList.size() > 0)
								if (modelMonthlyList.get(0).getResultCode()
										.equals("1")) {
									// The month from-date is kept exactly as received; the month
									// flings later read it with PATTERNGraphMonth.
									fromdateMonth = modelMonthlyList.get(0)
											.getFromDateString();
									Log.i("Sate", "showGraphData fromdateMonth:"+fromdateMonth);
									mHandler.sendEmptyMessage(SUCCESS);
									
								} else if (modelMonthlyList.get(0)
										.getResultCode()
										.equals("0")) {
									if (modelMonthlyList.get(0)
											.getResponseMessage()
											.equals("AUTHENTICATION_FAILURE")) {
										
											mHandler.sendMessage(ConstantsMethod
													.sendHandlerMessage(
															viewCSIndexScreen,
															FAILAUTH,
															R.string.AUTHENTICATION,
															mHandler));

									} else{
										 message = new Message();
										 message.what = FAIL;
										 message.obj = "Error occured in getting monthly report data. Please try again later.";
										mHandler.sendMessage(message);
									}
								} else
									mHandler.sendMessage(ConstantsMethod
											.sendHandlerMessage(
													viewCSIndexScreen,
													FAIL, R.string.ERROR,
													mHandler));
							else
								mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));

							break;
						case btnYear:
							// The yearly request follows the same flow, sending fromdateYear or
							// today's date.
							modelyearlyList = JSONYearlyReport
									.parser(SoapCalls
											.GetYearlyReportDataJson(
													viewCSIndexScreen,
													whatsUpApplication
															.getUserName(),
													whatsUpApplication.getPassword(),
													ReportCode,
													forSpecificDate,
													fromdateYear.length() == 0 ? new Date(
															System.currentTimeMillis())
															.toString()
															: fromdateYear),
											ischainManager);
							if (modelyearlyList != null
									&& modelyearlyList.size() > 0)
								if (modelyearlyList.get(0).getResultCode()
										.equals("1")) {
									// The year from-date is kept as received; the year flings read
									// it with PATTERNGraphyear.
									fromdateYear = modelyearlyList.get(0)
											.getFromDateString();
									mHandler.sendEmptyMessage(SUCCESS);
									
								} else if (modelyearlyList.get(0)
										.getResultCode()
										.equals("0")) {
									if (modelyearlyList.get(0)
											.getResponseMessage()
											.equals("AUTHENTICATION_FAILURE"))
										mHandler.sendMessage(ConstantsMethod
												.sendHandlerMessage(
														viewCSIndexScreen,
														FAILAUTH,
														R.string.AUTHENTICATION,
														mHandler));
									else{
										 // A yearly refusal other than an authentication failure
										 // posts FAIL with this literal text.
										 message = new Message();
										 message.what = FAIL;
										 message.obj = "Error occured in getting yearly report data. Please try again later.";
										mHandler.sendMessage(message);
									}
								} else
									mHandler.sendMessage(ConstantsMethod
											.sendHandlerMessage(
													viewCSIndexScreen,
													FAIL, R.string.ERROR,
													mHandler));
							else
								mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));
							
							break;
						default:
							break;
						}
					} else
						mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));
					}else {
		        		 // No connection: FAIL carries the INTERNET text, and the FAIL case then
		        		 // clears all four lists.
		        		 message = new Message();
		    			 message.obj = ConstantsEnum.INTERNET.toString();
		    			 message.what=FAIL;
		                 mHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					// Parse, transport and XML errors post PROGRESS with a retry text. That case
					// draws a blank page and shows the text but, unlike FAIL, keeps the lists.
					message = new Message();
					 message.what = PROGRESS;
					 message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
					Log.e("log_tag", " error " + e.getMessage());
				} catch (IOException e) {
					 message = new Message();
					 message.what = PROGRESS;
					 message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
					Log.e("log_tag", " error " + e.getMessage());
				} catch (XmlPullParserException e) {
					 message = new Message();
					 message.what = PROGRESS;
					 message.obj = "Network busy. Please try again.";
					mHandler.sendMessage(message);
					
					Log.e("log_tag", " error " + e.getMessage());
				}

			}
		};

		// A new thread is started for every fetch, so overlapping taps or swipes can run several
		// fetches at once, each writing its own static list.
		new Thread(r).start();

	}

	/**
	 * Method to hit the services to get Daily(select=1)/weekly(select=2)/monthly(select=3)
	 * /yearly(select==4) data of Chain Manager of Respected Report Code
	 * @param select - to get the respective data (select=1 for Day,2 for weekly data,3 for monthly data,4 for yearly data).
	 * @param forSpecificDate - true for user pressed the forward or backward button on graph otherwise it will false 
	 */
	private void showGraphDataForChainManager(final int select,
			final String forSpecificDate) {
		// Same flow as showGraphData, but through the chain manager requests, which also pass
		// ischainManager. There is no connectivity check here, and exceptions send PROGRESS without
		// a text.
		if (Settings.System.getInt(viewCSIndexScreen.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
			viewCSIndexScreen
					.setRequestedOrientation(viewCSIndexScreen.getResources()
							.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
							: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The dialog opens before the worker starts, as in showGraphData.
		showProgressDialog();
		final Runnable r = new Runnable() {

			public void run() {
				try {
				
					// Without a user name no request is sent, and FAIL is posted with
					// R.string.ERROR.
					if (whatsUpApplication.getUserName() != null) {
						switch (select) {
						case btnDay:
							// The chain manager id is passed both to the request and to the
							// parser.
							modelDailyList = JSONDailyReport
									.parser(SoapCalls
											.GetDailyReportForChainManagerDataJson(
													viewCSIndexScreen,
													whatsUpApplication.getUserName(),
													whatsUpApplication.getPassword(),
													ReportCode,
													ischainManager,
													forSpecificDate,
													fromdateDay.length() == 0 ? new Date(
															System.currentTimeMillis())
															.toString()
															: fromdateDay),
											ischainManager);
							if (modelDailyList != null
									&& modelDailyList.size() > 0)
								if (modelDailyList.get(0).getResultCode()
										.equals("1")) {
									fromdateDay = modelDailyList.get(0)
											.getFromDateString();
									mHandler.sendEmptyMessage(SUCCESS);
									
								} else if (modelDailyList.get(0)
										.getResultCode()
										.equals("0")) {
									if (modelDailyList.get(0)
											.getResponseMessage()
											.equals("AUTHENTICATION_FAILURE"))
										mHandler.sendMessage(ConstantsMethod
												.sendHandlerMessage(
														viewCSIndexScreen,
														FAILAUTH,
														R.string.AUTHENTICATION,
														mHandler));
									else{
										// A daily refusal other than an authentication failure
										// carries its own literal text here.
										Message message = new Message();
										message.what = FAIL;
										message.obj = "Error occured in getting daily report data. Please try again later.";
										mHandler.sendMessage(message);
									}
								} else
									mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));
							else
								mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));

							break;
						case btnWeek:
							// The weekly chain manager request sends the same date fallback as the
							// plain one.
							modelweeklyList = JSONWeeklyReport
									.parser(
											SoapCalls.GetWeeklyReportForChainManagerDataJson(
													viewCSIndexScreen,
													whatsUpApplication.getUserName(),
													whatsUpApplication.getPassword(),
													ReportCode,
													ischainManager,
													forSpecificDate,
													fromdateWeek.length() == 0 ? new Date(
															System.currentTimeMillis())
															.toString()
															: fromdateWeek),
											ischainManager);
							if (modelweeklyList != null
									&& modelweeklyList.size() > 0)
								if (modelweeklyList.get(0).getResultCode()
										.equals("1")) {
									try {
										// Same conversion of the week from-date to yyyy-MM-dd as
										// in showGraphData, for the week flings.
										fromdateWeek = ConstantsMethod
												.converDateFormate(
														ConstantsEnum.PATTERNGraphweek
																.toString(),
														"yyyy-MM-dd",
														modelweeklyList.get(0)
																.getFromDateString());
									} catch (ParseException e) {
										e.printStackTrace();
									}
									mHandler.sendEmptyMessage(SUCCESS);
									
								} else if (modelweeklyList.get(0)
										.getResultCode()
										.equals("0")) {
									if (modelweeklyList.get(0)
											.getResponseMessage()
											.equals("AUTHENTICATION_FAILURE"))
										mHandler.sendMessage(ConstantsMethod
												.sendHandlerMessage(
														viewCSIndexScreen,
														FAILAUTH,
														R.string.AUTHENTICATION,
														mHandler));
									else{
										
										Message message = new Message();
										message.what = FAIL;
										message.obj = "Error occured in getting weekly report data. Please try again later.";
										mHandler.sendMessage(message);
										
									}
								} else
									mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));
							else
								mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));

							break;
						case btnMonth:
							modelMonthlyList = JSONMonthlyReport
									.parser(
											SoapCalls.GetMonthlyReportForChainManagerDataJson(
													viewCSIndexScreen,
													whatsUpApplication.getUserName(),
													whatsUpApplication.getPassword(),
													ReportCode,
													ischainManager,
													forSpecificDate,
													fromdateMonth.length() == 0 ? new Date(
															System.currentTimeMillis())
															.toString()
															: fromdateMonth),
											ischainManager);
							if (modelMonthlyList != null
									&& modelMonthlyList.size() > 0)
								if (modelMonthlyList.get(0).getResultCode()
										.equals("1")) {
									// The month from-date is kept as received, matching the plain
									// request path.
									fromdateMonth = modelMonthlyList.get(0)
											.getFromDateString();
									Log.i("Sate", "showGraphDataForChainManager fromdateMonth:"+fromdateMonth);
									mHandler.sendEmptyMessage(SUCCESS);
									
								} else if (modelMonthlyList.get(0)
										.getResultCode()
										.equals("0")) {
									if (modelMonthlyList.get(0)
											.getResponseMessage()
											.equals("AUTHENTICATION_FAILURE"))
										mHandler.sendMessage(ConstantsMethod
												.sendHandlerMessage(
														viewCSIndexScreen,
														FAILAUTH,
														R.string.AUTHENTICATION,
														mHandler));
									else{
										Message message = new Message();
										message.what = FAIL;
										message.obj = "Error occured in getting monthly report data. Please try again later.";
										mHandler.sendMessage(message);
										
									}
								} else
									mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));
							else
								mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));

							break;
						case btnYear:
							modelyearlyList = JSONYearlyReport
									.parser(
											SoapCalls.GetYearlyReportForChainManagerDataJson(
													viewCSIndexScreen,
													whatsUpApplication.getUserName(),
													whatsUpApplication.getPassword(),
													ReportCode,
													ischainManager,
													forSpecificDate,
													fromdateYear.length() == 0 ? new Date(
															System.currentTimeMillis())
															.toString()
															: fromdateYear),
											ischainManager);
							if (modelyearlyList != null
									&& modelyearlyList.size() > 0)
								if (modelyearlyList.get(0).getResultCode()
										.equals("1")) {
									// The year from-date is kept as received for the year flings.
									fromdateYear = modelyearlyList.get(0)
									.getFromDateString();
									mHandler.sendEmptyMessage(SUCCESS);
									
								} else if (modelyearlyList.get(0)
										.getResultCode()
										.equals("0")) {
									if (modelyearlyList.get(0)
											.getResponseMessage()
											.equals("AUTHENTICATION_FAILURE"))
										mHandler.sendMessage(ConstantsMethod
												.sendHandlerMessage(
														viewCSIndexScreen,
														FAILAUTH,
														R.string.AUTHENTICATION,
														mHandler));
									else{
										Message message = new Message();
										message.what = FAIL;
										message.obj = "Error occured in getting yearly report data. Please try again later.";
										mHandler.sendMessage(message);
										
									}
								} else
									mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));
							else
								mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));

							break;
						default:
							break;
						}

					} else
						mHandler.sendMessage(ConstantsMethod.sendHandlerMessage(viewCSIndexScreen, FAIL, R.string.ERROR, mHandler));

				} catch (JSONException e) {
					// PROGRESS is posted here without an obj, so msg.obj is null when the handler
					// shows its message.
					mHandler.sendEmptyMessage(PROGRESS);
					Log.e("log_tag", " error " + e.getMessage());
				} catch (IOException e) {
					mHandler.sendEmptyMessage(PROGRESS);
					Log.e("log_tag", " error " + e.getMessage());
				} catch (XmlPullParserException e) {
					mHandler.sendEmptyMessage(PROGRESS);
					Log.e("log_tag", " error " + e.getMessage());
				}

			}
		};
		// Each call starts its own worker thread, as in showGraphData.
		new Thread(r).start();

	}

	/**
	 * Method to handle the messages
	 */
	private Handler mHandler = new Handler() {

		// A Handler built with no argument binds to the looper of the thread that creates the
		// controller, so the cases below run there. The orientation lock set before the fetch is
		// released first for every message code.
		@Override
		public void handleMessage(Message msg) {
			if (Settings.System.getInt(viewCSIndexScreen.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
			{
				viewCSIndexScreen.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}

			switch (msg.what) {
			case SUCCESS:

				dismissProgressDialog();
				// Replays the selected button. Because btnSelect already matches, onClick skips
				// the reset, and the view method now finds its list and draws it on
				// mCurrentScreen.
				btnSelect(btnSelect);

				break;
			case FAILAUTH:

				dismissProgressDialog();
				// A refused reply is not kept, so a resume fetches again instead of drawing it.
				modelDailyList=null;modelMonthlyList=null;modelweeklyList=null;modelyearlyList=null;
				// The logout dialog receives the application object, which holds the stored
				// credentials.
				ConstantsMethod.showLogOutDialog(whatsUpApplication, viewCSIndexScreen, "");
				break;
			case PROGRESS:

				dismissProgressDialog();

				// PROGRESS draws a single zero value on the current page and keeps the lists, so a
				// later click draws them without a fetch if they are set.
				values = new float[1];
				

				if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					custLastUpdated.setText("Last Updated - \n"+ ConstantsEnum.AVERAGE_MONTH.toString());
				}
				else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					 custLastUpdated.setText("Last Updated -  " + ConstantsEnum.AVERAGE_MONTH.toString());
				}
				drawRactDailyData = new DrawRactWeeklyData(viewCSIndexScreen, values, horlabels, verlabels,true);

				// Here the message is shown before the blank graph is placed; the FAIL case does
				// the same two steps in the opposite order.
				ConstantsMethod.showMessageForValiDation(viewCSIndexScreen,(String) msg.obj, true);

				addViewsInPager(drawRactDailyData);
				break;
			case FAIL:

				dismissProgressDialog();
				// Nulling all four lists means the next click of any period fetches again.
				modelDailyList=null;modelMonthlyList=null;modelweeklyList=null;modelyearlyList=null;

				values = new float[1];
				

				if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					 custLastUpdated.setText("Last Updated - \n"+ ConstantsEnum.AVERAGE_MONTH.toString());
				}
				else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					 custLastUpdated.setText("Last Updated -  (" + ConstantsEnum.AVERAGE_MONTH.toString() + ")");
				}
				// The blank graph uses the current horlabels, which are left from the previous
				// draw.
				drawRactDailyData = new DrawRactWeeklyData(viewCSIndexScreen, values, horlabels, verlabels,true);

				addViewsInPager(drawRactDailyData);

				ConstantsMethod.showMessageForValiDation(viewCSIndexScreen,(String) msg.obj, true);
				break;
			default:
				break;
			}
			

		}

	};

	protected void onBackPressed() {
		// The lists are static, so they are cleared before leaving; a later screen then fetches
		// its own report instead of drawing this one.
		modelDailyList=null;modelMonthlyList=null;modelweeklyList=null;modelyearlyList=null;
		super.onBackPressed();
	}

	private void onLTRFling() {
		// Moving back always leaves a newer period to return to, so the right arrow becomes
		// active.
		imgGraphRightArrow.setImageResource(R.drawable.arrowright);

		switch (btnSelect) {
		case btnDay:
			// The flag marks the request as being for a chosen date, and the list is nulled so the
			// click below fetches instead of redrawing.
			forspecificdateDay = "true";
			modelDailyList = null; 
			try {
				// The day date is parsed with PATTERNDATESTRING, shifted back one day, and stored
				// back as yyyy-MM-dd.
				fromdateDay = ConstantsMethod
						.converDateFormate(ConstantsEnum.PATTERNDATESTRING
								.toString(),
								"yyyy-MM-dd",
								ConstantsMethod.addDate(
										fromdateDay,
										ConstantsEnum.PATTERNDATESTRING
												.toString(), Calendar.DAY_OF_YEAR, -1));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The period does not change, so the click keeps the pages and from-dates, and the
			// fetched graph replaces the page the user swiped to.
			daybtn.performClick();
			break;
		case btnWeek:
			forspecificdateWeek = "true";
			modelweeklyList = null; 

			try {
				// The week from-date is already yyyy-MM-dd, so it is moved back one WEEK_OF_YEAR
				// directly. On a parse failure the date is kept and the same week is fetched
				// again.
				fromdateWeek = ConstantsMethod.addDate(fromdateWeek,
						"yyyy-MM-dd", Calendar.WEEK_OF_YEAR, -1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			weekbtn.performClick();
			break;
		case btnMonth:
			Log.i("Sate", "onLTRFling fromdateMonth:"+fromdateMonth);

			forspecificdateMonth = "true";
			modelMonthlyList = null; 

			try {
				// The month date is read with PATTERNGraphMonth, moved back one month and stored
				// as yyyy-MM-dd. On a parse failure it is unchanged, and the click refetches the
				// same month.
				fromdateMonth = ConstantsMethod
						.converDateFormate(ConstantsEnum.PATTERNGraphMonth
								.toString(), "yyyy-MM-dd", ConstantsMethod.addDate(
								fromdateMonth,
								ConstantsEnum.PATTERNGraphMonth.toString(), Calendar.MONTH,
								-1));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			
				monthbtn.performClick();
			
			break;
		case btnYear:
			forspecificdateYear = "true";
			modelyearlyList = null; 

			try {
				// The year date is read with PATTERNGraphyear, moved back one year and stored as
				// yyyy-MM-dd.
				fromdateYear = ConstantsMethod
						.converDateFormate(ConstantsEnum.PATTERNGraphyear
								.toString(), "yyyy-MM-dd", ConstantsMethod.addDate(
								fromdateYear,
								ConstantsEnum.PATTERNGraphyear.toString(), Calendar.YEAR, -1));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			yearbtn.performClick();
			break;

		default:
			break;
		}
	}

	/**
	 * Swipe toward newer pages. A step forward happens only when the newer period has begun by
	 * today: the day's from-date lies before today, or the shifted week, month or year start is
	 * today or earlier. Otherwise nothing is fetched and the arrow switches to arrowrighthov, as it
	 * does on the last page.
	 */
	private void onRTLFling() {

		switch (btnSelect) {
		case btnDay:
			// The day case tests the current from-date, with a strictly positive compareDate
			// result, before shifting. The other cases shift first and accept a result of zero or
			// more.
			if(ConstantsMethod.compareDate(fromdateDay, ConstantsEnum.PATTERNDATESTRING.toString())>0){
				forspecificdateDay = "true";
				modelDailyList = null; 
				try {
					// The shifted day goes back in yyyy-MM-dd form, after being read with
					// PATTERNDATESTRING.
					fromdateDay = ConstantsMethod
							.converDateFormate(
									ConstantsEnum.PATTERNDATESTRING.toString(),
									"yyyy-MM-dd",
									ConstantsMethod.addDate(
											fromdateDay,
											ConstantsEnum.PATTERNDATESTRING.toString(),
											Calendar.DAY_OF_YEAR, 1));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				daybtn.performClick();
				imgGraphRightArrow.setImageResource(R.drawable.arrowright);
			} else {
				imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);
				// No fetch follows a refused day step, so scrolling is unlocked here.
				realViewSwitcher.isScrollable=true;
			}
			break;
		case btnWeek:
			String fromdateWeekplus = null;
			try {
				// The shifted week is computed into a local, so a refused step leaves fromdateWeek
				// and the list untouched.
				fromdateWeekplus = ConstantsMethod.addDate(fromdateWeek,
						"yyyy-MM-dd", Calendar.WEEK_OF_YEAR, 1);
				if (ConstantsMethod.compareDate(fromdateWeekplus,
						"yyyy-MM-dd") >= 0) {
					forspecificdateWeek = "true";
					modelweeklyList = null; 
					// Only an accepted step replaces the from-date and starts the fetch through
					// the click.
					fromdateWeek = fromdateWeekplus;
					weekbtn.performClick();
					imgGraphRightArrow.setImageResource(R.drawable.arrowright);
				} else
					imgGraphRightArrow
							.setImageResource(R.drawable.arrowrighthov);
			} catch (ParseException e) {
				// A parse failure unlocks scrolling, since no fetch follows.
				e.printStackTrace();
				realViewSwitcher.isScrollable=true;
			}
			
			break;
		case btnMonth:
			try {
				// The next month is read with PATTERNGraphMonth, moved forward one month and
				// written as yyyy-MM-dd before the comparison.
				String fromdateMonthPlus = ConstantsMethod.converDateFormate(
						ConstantsEnum.PATTERNGraphMonth.toString(),
						"yyyy-MM-dd",
						ConstantsMethod.addDate(fromdateMonth,
								ConstantsEnum.PATTERNGraphMonth.toString(), Calendar.MONTH, 1));
				if (ConstantsMethod.compareDate(fromdateMonthPlus,
						"yyyy-MM-dd") >= 0) {
					forspecificdateMonth = "true";
					modelMonthlyList = null; 
					fromdateMonth = fromdateMonthPlus;
					monthbtn.performClick();
					imgGraphRightArrow.setImageResource(R.drawable.arrowright);
				} else
					imgGraphRightArrow
							.setImageResource(R.drawable.arrowrighthov);
			} catch (ParseException e) {
				e.printStackTrace();
				realViewSwitcher.isScrollable=true;
			}
			break;
		case btnYear:
			try {
				// The next year is derived the same way with PATTERNGraphyear and one YEAR step.
				String fromdateYearPlus = ConstantsMethod.converDateFormate(
						ConstantsEnum.PATTERNGraphyear.toString(),
						"yyyy-MM-dd",
						ConstantsMethod.addDate(fromdateYear,
								ConstantsEnum.PATTERNGraphyear.toString(), Calendar.YEAR, 1));
				if (ConstantsMethod.compareDate(fromdateYearPlus,
						"yyyy-MM-dd") >= 0) {
					forspecificdateYear = "true";
					modelyearlyList = null; 
					fromdateYear = fromdateYearPlus;
					yearbtn.performClick();
					imgGraphRightArrow.setImageResource(R.drawable.arrowright);
				} else
					imgGraphRightArrow
							.setImageResource(R.drawable.arrowrighthov);
			} catch (ParseException e) {
				e.printStackTrace();
				realViewSwitcher.isScrollable=true;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Method to check which graph button is selected
	 * @param selectedbtn
	 */
	private void btnSelect(int selectedbtn) {
		// Replays the click for the period in the static btnSelect. Because the button stays the
		// same, onClick neither resets pages nor from-dates.
		switch (btnSelect) {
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

		default:
			break;
		}
	}

	/**
	 * Method to remove the display linear layout view at respected page(mCurrentScreen) and add new(view) custom layout view  
	 * @param view
	 */
	private void addViewsInPager(View view) {
		Log.i("Pager", "addViewsInPager" + mCurrentScreen);
		// The page count stays at maxPages because the view at mCurrentScreen is removed and the
		// new one inserted at the same index. Example: on page 58 the graph replaces page 58,
		// while pages 0 to 57 and 59 keep their views.
		realViewSwitcher.removeViewAt(mCurrentScreen);
		realViewSwitcher.addView(view, mCurrentScreen);
		// Scrolling that onScreenSwitched locked for a swipe's fetch is released once a graph is
		// placed.
		realViewSwitcher.isScrollable=true;
		if (mCurrentScreen >= maxPages - 1)
			imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);
		else
			imgGraphRightArrow.setImageResource(R.drawable.arrowright);
	}

	/**
	 * Method to clear all the pages in scroller, with blank linear layout view
	 */
	private void ResetAllPagerViews() {
		// Empty from-dates make the next fetch of each period send today's date.
		fromdateDay = fromdateWeek = fromdateMonth = fromdateYear = "" ;
		modelyearlyList = null;
		modelDailyList = null; 
		modelweeklyList = null; 
		modelMonthlyList = null;
		realViewSwitcher.removeAllViews();
		
		// Builds 60 blank LinearLayout pages, so addViewsInPager has a view to remove at any index
		// from 0 to 59.
		for(int i=0;i<maxPages;i++)
		{
			LinearLayout linear = new LinearLayout(viewCSIndexScreen);
			realViewSwitcher.addView(linear);
		}
		// Both indexes return to 59, so the next swipe is judged from the newest page.
		prvScreen = maxPages - 1;
		mCurrentScreen = maxPages - 1;
		realViewSwitcher.setCurrentScreen(maxPages, false);
	}

}
