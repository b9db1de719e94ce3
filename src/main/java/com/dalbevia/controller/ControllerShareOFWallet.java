/*
 * Draws a yearly share-of-wallet bar graph on a 60-page horizontal pager that opens on its last
 * page. init finds the views and builds the pager. setDefaultValues fills the pager with empty
 * placeholder pages, and onResume then calls FillGraphData, which redraws the cached list or
 * starts a background fetch. The worker thread stores the parsed list and the year's from-date in
 * static fields and posts a result code to mHandler, which calls showView on the main thread to
 * swap the current placeholder for a graph. Swiping one page back or forward shifts the from-date
 * by a year and fetches again, so the page index gives only the swipe direction, not the year.
 */
package com.dalbevia.controller;

import static com.dalbevia.common.ConstantsEnum.AVERAGE_MONTH;
import static com.dalbevia.common.ConstantsEnum.CHAINMANAGERID;
import static com.dalbevia.common.ConstantsEnum.HEADER;
import static com.dalbevia.common.ConstantsEnum.INTERNET;
import static com.dalbevia.common.ConstantsEnum.PATTERNDATESTRING;
import static com.dalbevia.common.ConstantsEnum.PATTERNGraphyear;
import static com.dalbevia.common.ConstantsMethod.format_00_00;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.dalbevia.HorizontalPager;
import com.dalbevia.R;
import com.dalbevia.abstractclass.MainControllerGraph;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.graph.DrawRactShareOfWalletData;
import com.dalbevia.json.JSONWallet;
import com.dalbevia.model.ModelWallet;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewShareOfWallet;
import com.dalbevia.view.ViewSuggestionHTML;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerShareOFWallet extends MainControllerGraph{
	/**
	 * Result codes that the two fetch threads post to mHandler. FAILBACK is sent only by the
	 * chain-manager fetch, when the server result code is "2".
	 */
	private static final int SUCCESS = 0;
	private static final int FAILAUTH = 9;
	private static final int FAIL = 10;
	private static final int FAILBACK = 11;
	private DrawRactShareOfWalletData drawRactShareOfWalletData;
	private WhatsUpApplication whatsUpApplication;
	private ImageView imgGraphRightArrow;
	private Configuration config;
	/**
	 * Vertical axis labels, top to bottom. The leading empty string leaves the top gridline
	 * unlabelled.
	 */
	private String[] verlabels = new String[] { "", "100%", "80%", "60%", "40%", "20%","0%"};
	/**
	 * Default horizontal labels, used only while no data has been drawn. showView replaces this
	 * array with one month label per entry plus a trailing "0".
	 */
	private String[] horlabels = new String[] { "S","M", "T", "W", "T", "F", "S","" };
	/**
	 * Static, so it is shared with every instance and survives this controller. Null means "not
	 * loaded": FillGraphData then fetches. Back, a fling, a reset and a FAIL or FAILBACK result
	 * all set it to null.
	 */
	public static ArrayList<ModelWallet> modelWalletList;
	private HorizontalPager realViewSwitcher;
	final int maxPages =60;
	/**
	 * From-date of the year shown. When empty, the fetch sends today's date as
	 * java.sql.Date.toString gives it (yyyy-MM-dd). After a success it holds the server's
	 * from-date, and each fling moves it by one year.
	 */
	public static String fromdateYear="";
	/**
	 * Sent as text to the SOAP calls. It stays "false" until the first accepted fling sets it to
	 * "true", and nothing in this class sets it back.
	 */
	public static String forspecificdateYear="false";
	/**
	 * Both start at the last page index (59 of 0..59). The pager listener compares the new screen
	 * with prvScreen to tell which way the user swiped.
	 */
	public int prvScreen=maxPages-1,mCurrentScreen=maxPages-1;
	private ViewShareOfWallet viewShareOfWallet;
	private Button btnback,btinfo;
	private Bundle bundle;
	private CustomTextView custTitle,custLastUpdated,custEntries;
	private float[] values;
	private CustomTextView custcsindexscorevalue,custcsindexindustryvalue,custcsindexperrfvalue,csindexhederindus;
	private LinearLayout graphlLayout;
	private Intent intent;
	private String isChainManager;
	public ControllerShareOFWallet(ViewShareOfWallet viewShareOfWallet)
	{
		super(viewShareOfWallet);
		this.viewShareOfWallet=viewShareOfWallet;
	}
	@Override
	public void init() {
		Log.i("Sate", "init ViewShareOfWallet");
		btnback = (Button) viewShareOfWallet.findViewById(R.id.csindexback);
		btinfo = (Button) viewShareOfWallet.findViewById(R.id.csindexinfo);
		graphlLayout=(LinearLayout) viewShareOfWallet.findViewById(R.id.csindexgraphlinear);
		custTitle=(CustomTextView) viewShareOfWallet.findViewById(R.id.txtlabel);
		custLastUpdated=(CustomTextView) viewShareOfWallet.findViewById(R.id.txtLastUpdate);
		custEntries=(CustomTextView) viewShareOfWallet.findViewById(R.id.txtEntries);
		custcsindexscorevalue=(CustomTextView) viewShareOfWallet.findViewById(R.id.csindexscorevalue);
		custcsindexindustryvalue=(CustomTextView) viewShareOfWallet.findViewById(R.id.csindexindustryvalue);
		custcsindexperrfvalue=(CustomTextView) viewShareOfWallet.findViewById(R.id.csindexperrfvalue);
		csindexhederindus=(CustomTextView) viewShareOfWallet.findViewById(R.id.csindexhederindus);
		imgGraphRightArrow=(ImageView) viewShareOfWallet.findViewById(R.id.graphRightArrow);

		// The pager is created here but only gets its pages in setDefaultValues and is only
		// attached to graphlLayout there.
		realViewSwitcher=new HorizontalPager(viewShareOfWallet);
		realViewSwitcher.setOnScreenSwitchListener(onScreenSwitchListener);
		// Cached once. showView reads its orientation to pick the "Last Updated" layout: a line
		// break in portrait, brackets in landscape.
		config =  viewShareOfWallet.getResources().getConfiguration();
		super.init();
	}
	@Override
	public void setDefaultValues() {
		super.setDefaultValues();
		Log.i("Sate", "setDefaultValues ViewShareOfWallet");
		bundle = viewShareOfWallet.getIntent().getExtras();
		isChainManager=bundle.getString(CHAINMANAGERID.toString());
		// An empty chain-manager extra selects the industry header; any other value selects the
		// group-average header. The same empty/non-empty test picks the fetch call in
		// FillGraphData.
		csindexhederindus.setText(isChainManager.length()==0? viewShareOfWallet.getString(R.string.csindexhederindus): viewShareOfWallet.getString(R.string.groupaverage));
		RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(viewShareOfWallet, R.anim.chartlabel);
		rotateAnimation.setFillAfter(true);
		btnback.setOnClickListener(this);
		btinfo.setOnClickListener(this);
		whatsUpApplication = getWhatsUpApplication();
		LayoutParams params= new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		// Clears the static list and from-date, so every time this screen opens it starts from the
		// current year rather than from another instance's state.
		ResetAllPagerViews();
		// maxPages is one past the last page. onScreenSwitched ignores any screen at or above
		// maxPages.
		realViewSwitcher.setCurrentScreen(maxPages, false);
		graphlLayout.addView(realViewSwitcher,params);
	}
	public void onResume()
	{
		// After a rotation the activity's rotationFields carry the pager position, the year and
		// the loaded list back. FillGraphData can then redraw the list without a new fetch.
		if(viewShareOfWallet.savedInstanceBundle!=null){
			mCurrentScreen = viewShareOfWallet.rotationFields.mCurrScreen;
			prvScreen = viewShareOfWallet.rotationFields.prvScreen;
			fromdateYear=viewShareOfWallet.rotationFields.fromdateYear;
			forspecificdateYear=viewShareOfWallet.rotationFields.forspecificdateYear;
			modelWalletList=viewShareOfWallet.rotationFields.modelWalletList;
			realViewSwitcher.setCurrentScreen(mCurrentScreen, false);
		}
		// Index 59 is the last page, so the right arrow shows its hover drawable to mark that
		// there is no later page to swipe to.
		if (mCurrentScreen >=maxPages-1)
		{
			imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);
		}else
		{
			imgGraphRightArrow.setImageResource(R.drawable.arrowright);
		}
		FillGraphData();
	}
	/**
	 * Non-null data is drawn straight away. Otherwise a fetch starts, and the chain-manager
	 * variant runs when the extra read in setDefaultValues is non-empty.
	 */
	public void FillGraphData() {
		if (modelWalletList == null) {
			if (isChainManager.equalsIgnoreCase(""))
				showGraphData(forspecificdateYear);
			else
				showGraphDataForChainManager(forspecificdateYear);
		} else {
			showView();
		}
	}
	/**
	 * Three cases. A non-empty list draws the graph and fills the score texts. A null list draws a
	 * one-bar empty graph. An empty, non-null list changes nothing on screen.
	 */
	private void showView() {
		if (modelWalletList != null) {
			if (modelWalletList.size() > 0) {
				// The arrays are one longer than the list, and the extra slot gets value 0 and
				// label "0". For example, 12 months give 13 values, with values[12]=0 and
				// horlabels[12]="0".
				values = new float[modelWalletList.size()+1];
				horlabels=new String[modelWalletList.size()+1];
				for (int i = 0; i < modelWalletList.size(); i++) {
					values[i] = Float.parseFloat(modelWalletList.get(i)
							.getRating());
					horlabels[i] = modelWalletList.get(i).getMonth();
				}
					// Entry count, title, scores and performance are all read from the first
					// element only. The remaining elements supply just ratings and month labels.
					custEntries.setText("  Entries: "+modelWalletList.get(0).getTotalEntry());
				values[modelWalletList.size()]=0;
				horlabels[modelWalletList.size()]="0";
				String date=ConstantsMethod.getCurrentnTime();
				custLastUpdated.setText("Last Updated - "+date+AVERAGE_MONTH.toString());
				// This first setText is kept only when the orientation is neither portrait nor
				// landscape.
				if (config.orientation== Configuration.ORIENTATION_PORTRAIT)
					custLastUpdated.setText("Last Updated - "+date+"\n "+AVERAGE_MONTH.toString());
				else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
					custLastUpdated.setText("Last Updated - "+date+" ("+AVERAGE_MONTH.toString()+")");
				drawRactShareOfWalletData =new DrawRactShareOfWalletData(viewShareOfWallet, values, horlabels, verlabels,true);
				addViewsInPager(drawRactShareOfWalletData);
				custTitle.setText("Year "+ConstantsMethod.getDateTimeDisplay(modelWalletList.get(0).getFromDateString(), PATTERNGraphyear.toString()));
				String valueScoreString=modelWalletList.get(0).getAverageScore();
				// The score text "0.0" is shown as "N/A". Any other value goes through
				// integerFormat with format_00_00 and gets a percent sign.
				custcsindexscorevalue.setText(valueScoreString.equals("0.0")?"N/A":ConstantsMethod.integerFormat(format_00_00, modelWalletList.get(0).getAverageScore())+" %");
				custcsindexindustryvalue.setText(ConstantsMethod.integerFormat(format_00_00,modelWalletList.get(0).getIndustryScore())+" %");
				String valPerformance = modelWalletList.get(0).getPerformance();
				// The colour comes from the parsed number, so "0.0" shows the positive colour even
				// though its text is "N/A".
				custcsindexperrfvalue.setTextColor(viewShareOfWallet.getResources().getColor((Float.parseFloat(valPerformance)>=0.0f)?R.color.pos:R.color.neg));
				custcsindexperrfvalue.setText(valPerformance.equals("0.0")?"N/A":ConstantsMethod.integerFormat(format_00_00, valPerformance)+" %");
			}
		}
		else {
			// Only a null list reaches here, as with a FAIL result. The horizontal labels are
			// whatever was last assigned.
			values= new float[1];
			if (config.orientation== Configuration.ORIENTATION_PORTRAIT)
				custLastUpdated.setText("Last Updated - \n"+AVERAGE_MONTH.toString());
			else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				custLastUpdated.setText("Last Updated - "+" ("+AVERAGE_MONTH.toString()+")");
			drawRactShareOfWalletData =new DrawRactShareOfWalletData(viewShareOfWallet, values, horlabels, verlabels,true);
			addViewsInPager(drawRactShareOfWalletData);
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == btnback)
			onBackPressed();
		else if (v == btinfo){
			// REORDER_TO_FRONT brings an already running ViewSuggestionHTML to the front instead
			// of stacking a new one. The text is the "info" extra of the intent that opened this
			// screen.
			intent =new Intent(viewShareOfWallet,ViewSuggestionHTML.class);
			intent.putExtra(HEADER.toString(), "Share Of The Wallet");
			intent.putExtra("Suggestion", bundle.getString("info"));
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			viewShareOfWallet.startActivity(intent);
		}
	}
	/**
	 * Created on the thread that builds this controller, so the fetch threads' results are handled
	 * there. Every code first releases the orientation lock set in showGraphData.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			viewShareOfWallet.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			switch (msg.what) {
			case SUCCESS: 
					dismissProgressDialog();
					showView();
				break;
			case FAILAUTH:
				dismissProgressDialog();
				ConstantsMethod.showLogOutDialog(whatsUpApplication, viewShareOfWallet, "");
				break;
			case FAIL:
				dismissProgressDialog();
				// Clearing the list makes showView take its null branch and draw an empty graph.
				// FAILBACK clears it too but draws nothing.
				modelWalletList = null;
				showView();
				ConstantsMethod.showMessageForValiDation(viewShareOfWallet, (String) msg.obj, true);
				break;
			case FAILBACK:
				dismissProgressDialog();
				modelWalletList = null;
				ConstantsMethod.showMessageForValiDation(viewShareOfWallet, (String) msg.obj, true);
				break;
			}
		}
		
	};	
	/**
	 * Locks the current orientation for the length of the fetch, so a rotation cannot recreate the
	 * activity mid-request. mHandler unlocks it when the result arrives.
	 */
	private void showGraphData(final String forSpecificdate) {
		viewShareOfWallet.setRequestedOrientation(viewShareOfWallet.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		showProgressDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
			if (ConstantsMethod.isInternetAvailable(viewShareOfWallet))
			{
				try {
					String userName = whatsUpApplication.getUserName();
					if (userName != null) {
						// With no stored from-date, today's date is sent.
						String data =SoapCalls.GetShareOfWalletReportJson(viewShareOfWallet, userName,whatsUpApplication
										.getPassword(), forSpecificdate,
										fromdateYear.length()==0?new Date(
												System.currentTimeMillis())
												.toString(): fromdateYear);
						// Success needs a non-empty list whose first element has result code "1".
						// A code "0" with the message AUTHENTICATION_FAILURE goes to the logout
						// dialog. Every other outcome, including exceptions, posts FAIL with
						// "Network busy".
						modelWalletList =JSONWallet.parser(data,isChainManager );
						if (modelWalletList != null) {
							if (modelWalletList.size() > 0) {
								if (modelWalletList.get(0).getResultCode()
										.equals("1")) {
									// Stored so that the next fling can add or subtract a year
									// from the date the server returned.
									fromdateYear=modelWalletList.get(0).getFromDateString();
									mHandler.sendEmptyMessage(SUCCESS);
									// error msg
								} else if (modelWalletList.get(0)
										.getResultCode().equals("0")) {
									if (modelWalletList.get(0)
											.getResponseMessage().equals(
													"AUTHENTICATION_FAILURE")) {
										Message message=new Message();
										message.what=FAILAUTH;
										message.obj="Authentication information changed for your account. Please login again.";
										mHandler.sendMessage(message);
									} else {
										Message message=new Message();
										message.what=FAIL;
										message.obj="Network busy. Please try again.";
										mHandler.sendMessage(message);
									}

								} else {
									Message message=new Message();
									message.what=FAIL;
									message.obj="Network busy. Please try again.";
									mHandler.sendMessage(message);
								}
							} else {
								Message message=new Message();
								message.what=FAIL;
								message.obj="Network busy. Please try again.";
								mHandler.sendMessage(message);
							}
						} else {
							Message message=new Message();
							message.what=FAIL;
							message.obj="Network busy. Please try again.";
							mHandler.sendMessage(message);
						}

					} else {
						Message message=new Message();
						message.what=FAIL;
						message.obj="Network busy. Please try again.";
						mHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					Message message=new Message();
					message.what=FAIL;
					message.obj="Network busy. Please try again.";
					mHandler.sendMessage(message);
				}catch (IOException e) {
					Message message=new Message();
					message.what=FAIL;
					message.obj="Network busy. Please try again.";
					mHandler.sendMessage(message);
				} catch (XmlPullParserException e) {
					Message message=new Message();
					message.obj="Network busy. Please try again.";
					message.what=FAIL;
					mHandler.sendMessage(message);
				} finally {
					dismissProgressDialog();
				}
				
			}else
			{
				// With no connection nothing is fetched, and FAIL carries the INTERNET text
				// instead of "Network busy".
				Message message=new Message();
				message.obj=INTERNET.toString();
				message.what=FAIL;
				mHandler.sendMessage(message);
			}
		}}).start();
	}
	
/**
 * Same flow as showGraphData, with three differences. The chain-manager value is sent with the
 * request, result code "2" maps to FAILBACK, and IO or XML parse errors report the INTERNET text.
 * Unlike showGraphData, this method does not lock the orientation.
 */
private void showGraphDataForChainManager(final String forSpecificdate) {
	showProgressDialog();
	new Thread(new Runnable() {
		@Override
		public void run() {
			if (ConstantsMethod.isInternetAvailable(viewShareOfWallet))
			{
				try {
					String userName = whatsUpApplication.getUserName();
					if (userName != null) {
						String data = SoapCalls
								.GetShareOfWalletReportforChainManager(
										viewShareOfWallet,
										whatsUpApplication.getUserName(),
										whatsUpApplication.getPassword(),
										isChainManager, forSpecificdate,
										fromdateYear.length()==0?new Date(
												System.currentTimeMillis())
												.toString() : fromdateYear);
						modelWalletList = JSONWallet.parser(data,isChainManager );
						if (modelWalletList != null) {
							if (modelWalletList.size() > 0) {
								if (modelWalletList.get(0).getResultCode()
										.equals("1")) {
									fromdateYear=modelWalletList.get(0).getFromDateString();
									Log.e(tag, "getFromDateString"+modelWalletList.get(0).getFromDateString());
									mHandler.sendEmptyMessage(SUCCESS);
									// error msg
								} else if (modelWalletList.get(0)
										.getResultCode().equals("0")) {
									if (modelWalletList.get(0)
											.getResponseMessage().equals(
													"AUTHENTICATION_FAILURE")) {
										Message message=new Message();
										message.what=FAILAUTH;
										message.obj="Authentication information changed for your account. Please login again.";
										mHandler.sendMessage(message);
									} else {
										Message message=new Message();
										message.what=FAIL;
										message.obj="Network busy. Please try again.";
										mHandler.sendMessage(message);
									}

								} else if (modelWalletList.get(0)
										.getResultCode().equals("2")) {
									Message message=new Message();
									message.what=FAILBACK;
									message.obj="Network busy. Please try again.";
									mHandler.sendMessage(message);
								} else {
									Message message=new Message();
									message.what=FAIL;
									message.obj="Network busy. Please try again.";
									mHandler.sendMessage(message);
								}
							} else {
								Message message=new Message();
								message.what=FAIL;
								message.obj="Network busy. Please try again.";
								mHandler.sendMessage(message);
							}
						} else {
							Message message=new Message();
							message.what=FAIL;
							message.obj="Network busy. Please try again.";
							mHandler.sendMessage(message);
						}

					} else {
						Message message=new Message();
						message.what=FAIL;
						message.obj="Network busy. Please try again.";
						mHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message message=new Message();
					message.what=FAIL;
					message.obj="Network busy. Please try again.";
					mHandler.sendMessage(message);
				}catch (IOException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message message=new Message();
					message.what=FAIL;
					message.obj=INTERNET.toString();
					mHandler.sendMessage(message);
				} catch (XmlPullParserException e) {
					Log.e("log_tag", " error " + e.getMessage());
					Message message=new Message();
					message.obj=INTERNET.toString();
					message.what=FAIL;
					mHandler.sendMessage(message);
				} finally {
					dismissProgressDialog();
				}
				
			}else
			{
				Message message=new Message();
				message.obj=INTERNET.toString();
				message.what=FAIL;
				mHandler.sendMessage(message);
			}
		}}).start();
}
@Override
protected void onBackPressed() {
	// Cleared so that the next opening of this screen fetches again instead of reusing this year's
	// list.
	modelWalletList=null;
	super.onBackPressed();
}
/**
 * Swipe to an earlier page, which goes one year back. If the date cannot be parsed, fromdateYear
 * keeps its value, but the list is still cleared, so the same year is fetched again.
 */
private void onLTRFling() {
	forspecificdateYear="true";
	modelWalletList=null;
	try {
		Log.e("log_tag", "fromdateYear before "+fromdateYear);
		// addDate moves the date one year back using the PATTERNDATESTRING pattern, and
		// converDateFormate rewrites the result as yyyy-MM-dd for the request.
		fromdateYear=	ConstantsMethod.converDateFormate(PATTERNDATESTRING.toString(), "yyyy-MM-dd", ConstantsMethod.addDate(fromdateYear,PATTERNDATESTRING.toString(),Calendar.YEAR,-1));
		Log.e("log_tag", "fromdateYear after "+fromdateYear);
	} catch (ParseException e) {
		e.printStackTrace();
	}
	FillGraphData();
	
}
/**
 * Fling to a later page. The new date is used only if compareDate returns zero or above, so the
 * new year has begun by today; otherwise there is no fetch, the page shows the current data again
 * and the arrow shows its hover drawable.
 */
private void onRTLFling() {
	try {
		String fromdateYearPlus = ConstantsMethod.converDateFormate(PATTERNDATESTRING.toString(),"yyyy-MM-dd",ConstantsMethod.addDate(fromdateYear,
						PATTERNDATESTRING.toString(), Calendar.YEAR,1));
		if(ConstantsMethod.compareDate(fromdateYearPlus,"yyyy-MM-dd")>=0)
		{
			forspecificdateYear="true";
			modelWalletList = null;
			fromdateYear=fromdateYearPlus;
			FillGraphData();
			imgGraphRightArrow.setImageResource(R.drawable.arrowright);
			
		} else 
			{
			 showView();
			 imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);
			}
	} catch (ParseException e1) {
		e1.printStackTrace();
		// On a parse failure the list is untouched, so the current graph is drawn again on the
		// page the user has just swiped to.
		showView();
	}	
}
/**
 * Scrolling is turned off before each year change and turned back on in addViewsInPager once a
 * graph is placed, so a second swipe cannot start while a fetch is running.
 */
private final HorizontalPager.OnScreenSwitchListener onScreenSwitchListener = new HorizontalPager.OnScreenSwitchListener()
{
	@Override
    public void onScreenSwitched(int screen)
	{
		Log.i("Pager", "Screen chagned"+screen);
		// Screens at or above maxPages, such as the maxPages passed to setCurrentScreen, are ignored.
		if (screen < maxPages) {
			mCurrentScreen = screen;
			// A higher index means a swipe toward later pages. For example, moving from 58 to 59
			// calls onRTLFling, and moving from 59 to 58 calls onLTRFling. The same index does
			// nothing.
			if (screen > prvScreen) {
				realViewSwitcher.isScrollable = false;
				onRTLFling();
			} else if (screen < prvScreen) {
				realViewSwitcher.isScrollable = false;
				onLTRFling();
			}
			prvScreen=screen;
		}
	}
	
};
/**
 * Replaces the placeholder at mCurrentScreen with the new graph at the same index, so the pager
 * keeps exactly 60 children and the page the user is on shows the result.
 */
private void addViewsInPager(View view)
{
	Log.i("Pager", "addViewsInPager" + mCurrentScreen);
	realViewSwitcher.removeViewAt(mCurrentScreen);
	realViewSwitcher.addView(view, mCurrentScreen);
	realViewSwitcher.isScrollable = true;
	if (mCurrentScreen >=maxPages-1)
	{
		imgGraphRightArrow.setImageResource(R.drawable.arrowrighthov);
	}else
	{
		imgGraphRightArrow.setImageResource(R.drawable.arrowright);
	}
}
/**
 * Builds 60 empty LinearLayouts (indices 0..59) as placeholders. It also resets both screen
 * indices to the last page and clears the static year and list.
 */
private void ResetAllPagerViews()
{
	fromdateYear="";
	modelWalletList = null;
	realViewSwitcher.removeAllViews();
	for (int i=0;i<maxPages;i++)
	{
		LinearLayout linear = new LinearLayout(viewShareOfWallet);
		realViewSwitcher.addView(linear);
	}
	prvScreen = maxPages-1;
	mCurrentScreen = maxPages-1;
	realViewSwitcher.setCurrentScreen(maxPages, false);
}
}
