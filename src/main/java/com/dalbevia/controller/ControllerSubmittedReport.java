/*
 * Runs the submitted-reports screen. It loads one period's reports on a worker thread through a
 * SOAP call, parses the JSON reply, writes the reports to the local table and reads them back into
 * modelList. It then posts SUCCESS, FAIL or FAILAUTH to a Handler, which rebuilds the list and the
 * totals on the UI thread. Four period buttons pick a code from {"0","4","5","6"}. Four filter
 * panels (positive, negative, outstanding, status) toggle the filter held in selectedbtn, and the
 * list is rebuilt by fillListModel (no filter) or fillListModelClick (active filter). The methods
 * share modelList, btnCode, selectedbtn and two lists of unread report ids.
 */
package com.dalbevia.controller;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.adapter.AdapterSubmittedReport;
import com.dalbevia.common.CommonInterface;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.database.Tbl_SubmittedReport;
import com.dalbevia.json.JSONSubmittedReport;
import com.dalbevia.model.ModelSubmittedReport;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewSubmittedReport;
import com.dalbevia.view.ViewSuggestionHTML;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Screen controller for ViewSubmittedReport. It handles every click on the screen and the
 * CommonInterface callbacks; only the two unreadMessage overloads do work here.
 */
public class ControllerSubmittedReport extends MainController implements CommonInterface {
    /**
     * Filter ids kept in selectedbtn, where 0 means no filter is active. The same value is passed
     * to AdapterSubmittedReport as btnclick, and the Handler uses it to reapply the filter after a
     * load.
     */
    public final static int pos = 1;
    public final static int neg = 2;
    public final static int out = 3;
    public final static int status = 4;
    /**
     * Every report for the current period. It is set to null before a period load, because both
     * load methods start only when it is null. The worker thread then fills it from the parser and
     * replaces it with the rows read back from the table.
     */
    private ArrayList<ModelSubmittedReport> modelList;
    private ViewSubmittedReport viewSubmittedReport;
    private AdapterSubmittedReport adapterSubmittedReport;
    private CustomTextView custHeader, custNoAvailable, custOutstand, custTotalPos, custTotalNeg, custOutstandheader, custStatusHeader, custTotalPosheader,
            custTotalNegheader, custStatus, custTotalStatus;
    /**
     * curCode is the code of the last load that was started, and is posted again when the screen
     * resumes. btnCode is the code of the last successful load; the filter panels and the
     * empty-view text read it, and it must hold a numeric code before they run.
     */
    private String curCode = "", chainManagerId, btnCode;
    private Button btnday, btnweek, btnmonth, btnyear, btnback, btninfo;
    /**
     * fromAnalysisComments comes from the intent extras. It chooses the header text and the back
     * button icon, and sets the last SOAP argument to "false" when true and "true" otherwise.
     */
    private boolean day, week, month, year, fromAnalysisComments = false;
    /**
     * Intent Object
     */
    private Intent intent;
    private WhatsUpApplication whatsUpApplication;
    private ListView listSubmittedReport;
    RelativeLayout custEmptyText;
    /**
     * Active filter id (pos, neg, out or status), or 0 for none. Each panel click toggles it, and
     * the SUCCESS branch of the Handler resets it so that the panel click can set it again.
     */
    private int selectedbtn = 0;
    /**
     * Height of the empty view, refreshed on each pre-draw and copied into a static field of
     * AdapterSubmittedReport.
     */
    protected int noCommentsHeight;
    /**
     * Values for Message.what. The worker threads post them and the Handler switches on them.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    private static final int FAILAUTH = 9;
    private RelativeLayout relPos, relNeg, relOut, relStatus;
    private ImageView imgnegfil, imgposfil, imgoutfil, imgStatusfil;
    public static boolean isOutside = true;
    /**
     * oldlistReportIds is a snapshot of unread report ids, taken when the outstanding or status
     * filter is switched on, or when a period changes while the outstanding filter is on. The
     * outstanding filter keeps the reports whose ids are in this snapshot.
     */
    private ArrayList<String> oldlistReportIds;
    private ArrayList<String> listReportIds;
    /**
     * Static count shown in custStatus each time a load succeeds; this class only reads it.
     */
    public static int TotalUnresolved = 0;
    private Bundle bundle;
    /**
     * Font asset names passed to Typeface.createFromAsset. The bold face marks the active filter
     * panel and the regular face marks the inactive ones.
     */
    private static final String HELVETICA_NEUE_BOLD_STRING = "helveticabold.ttf";
    private static final String HELVETICA_NEUE_STRING = "Helvetica_.ttf";
    /**
     * Handler that shows the result of loading the submitted reports on the UI thread
     */
    private Handler mHandler = new Handler() {
        // Runs on the thread that created the Handler. The worker threads post here so that views
        // are touched only from that thread.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    // The list is rebuilt from msg.obj before btnCode is updated; btnCode must be
                    // set before the performClick calls below, because the panel click reads it.
                    fillListModel((String) msg.obj);
                    btnCode = (String) msg.obj;
                    // Reapplies the filter that was active before the load. selectedbtn is cleared
                    // first so the panel click takes its "switch on" branch. For example, with neg
                    // active and week tapped: the load succeeds, selectedbtn becomes 0,
                    // relNeg.performClick sets neg again and filters the new week data.
                    if (selectedbtn == pos) {
                        selectedbtn = 0;
                        relPos.performClick();
                    } else if (selectedbtn == neg) {
                        selectedbtn = 0;
                        relNeg.performClick();
                    } else if (selectedbtn == out) {
                        selectedbtn = 0;
                        relOut.performClick();
                    } else if (selectedbtn == status) {
                        selectedbtn = 0;
                        relStatus.performClick();
                    }

                    // The worker's finally block also dismisses the dialog, so
                    // dismissProgressDialog is reached twice on success.
                    dismissProgressDialog();
                    // Totals come from static getters on JSONSubmittedReport; the unresolved count
                    // comes from the static TotalUnresolved.
                    custTotalPos.setText("" + JSONSubmittedReport.getTotalpos());
                    custTotalNeg.setText("" + JSONSubmittedReport.getTotalneg());
                    custStatus.setText("" + TotalUnresolved);
                    break;
                case FAIL:
                    dismissProgressDialog();
                    // msg.obj holds the text shown to the user: either a fixed message or the
                    // ConstantsEnum.INTERNET string.
                    ConstantsMethod.showMessageForValiDation(viewSubmittedReport, (String) msg.obj, true);
                    break;
                case FAILAUTH:
                    dismissProgressDialog();
                    // On an authentication failure the logout dialog is shown instead of a
                    // message.
                    ConstantsMethod.showLogOutDialog(whatsUpApplication, viewSubmittedReport, "");
                    break;
            }
        }
    };
    /**
     * Period codes in the order day, week, month, year. Week is index 1 ("4") and month is index 2
     * ("5"), and showCommentsOnEmptyView switches on the parsed values 0, 4, 5 and 6.
     */
    private String[] code = {"0", "4", "5", "6"};
    /**
     * Static, so it keeps its value across instances in the same process. The first
     * setDefaultValues starts a day load; later ones rebuild the list from the local table.
     */
    public static boolean isResume = false;

    public ControllerSubmittedReport(ViewSubmittedReport viewSubmittedReport) {
        super(viewSubmittedReport);

        // Must be assigned before init(), because every findViewById in init goes through this
        // field.
        this.viewSubmittedReport = viewSubmittedReport;

        init();
    }

    @Override
    protected void init() {
        // Binds every view field. setDefaultValues later dereferences these fields, so the layout
        // must contain all of the ids.
        btnback = (Button) viewSubmittedReport
                .findViewById(R.id.commentback);
        btninfo = (Button)viewSubmittedReport.findViewById(R.id.commentinfo);
        btnday = (Button) viewSubmittedReport
                .findViewById(R.id.btnday);
        btnmonth = (Button) viewSubmittedReport
                .findViewById(R.id.btnmonth);
        btnweek = (Button) viewSubmittedReport
                .findViewById(R.id.btnweek);
        btnyear = (Button) viewSubmittedReport
                .findViewById(R.id.btnyear);

        custHeader = (CustomTextView) viewSubmittedReport
                .findViewById(R.id.txtcommentheader);
        listSubmittedReport = (ListView) viewSubmittedReport
                .findViewById(R.id.listSubmittedReport);
        custEmptyText = (RelativeLayout) viewSubmittedReport
                .findViewById(R.id.reltext);
        custNoAvailable = (CustomTextView) viewSubmittedReport
                .findViewById(R.id.text);

        ViewTreeObserver vto = custEmptyText.getViewTreeObserver();
        // Runs before each draw of the empty view and passes its current height to the adapter.
        // Returning true lets the draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                noCommentsHeight = custEmptyText.getHeight();
                AdapterSubmittedReport.noCommentsheight = noCommentsHeight;
                return true;
            }
        });

        custOutstand = (CustomTextView) viewSubmittedReport
                .findViewById(R.id.ancommentoutvalue);
        custStatus = (CustomTextView) viewSubmittedReport
                .findViewById(R.id.ancommentStatusvalue);
        custOutstandheader = (CustomTextView) viewSubmittedReport
                .findViewById(R.id.ancommentout);
        custStatusHeader = (CustomTextView) viewSubmittedReport
                .findViewById(R.id.ancommentStatus);
        custTotalPos = (CustomTextView) viewSubmittedReport
                .findViewById(R.id.ancommentposvalue);
        custTotalPosheader = (CustomTextView) viewSubmittedReport
                .findViewById(R.id.ancommentpos);
        custTotalNeg = (CustomTextView) viewSubmittedReport
                .findViewById(R.id.ancommentnegvalue);
        custTotalNegheader = (CustomTextView) viewSubmittedReport
                .findViewById(R.id.ancommentneg);

        relNeg = (RelativeLayout) viewSubmittedReport
                .findViewById(R.id.relneg);
        relPos = (RelativeLayout) viewSubmittedReport
                .findViewById(R.id.relPos);
        relOut = (RelativeLayout) viewSubmittedReport
                .findViewById(R.id.relout);
        relStatus = (RelativeLayout) viewSubmittedReport
                .findViewById(R.id.relStatus);

        imgnegfil = (ImageView) viewSubmittedReport.findViewById(R.id.img_neg);
        imgposfil = (ImageView) viewSubmittedReport.findViewById(R.id.img_pos);
        imgoutfil = (ImageView) viewSubmittedReport.findViewById(R.id.img_out);
        imgStatusfil = (ImageView) viewSubmittedReport.findViewById(R.id.img_status);

        // The ListView shows custEmptyText whenever the adapter has no rows, including after a
        // filter leaves nothing.
        listSubmittedReport.setEmptyView(custEmptyText);

        // Called last, once every view field above is bound.
        super.init();

    }

    @Override
    protected void setDefaultValues() {

        btnback.setOnClickListener(this);
        btninfo.setOnClickListener(this);

        btnday.setOnClickListener(this);
        btnmonth.setOnClickListener(this);
        btnweek.setOnClickListener(this);
        btnyear.setOnClickListener(this);

        relPos.setOnClickListener(this);
        relNeg.setOnClickListener(this);
        relOut.setOnClickListener(this);
        relStatus.setOnClickListener(this);
        whatsUpApplication = getWhatsUpApplication();
        // The starting intent must carry extras. Both the fromAnalysisComments flag and a non-null
        // CHAINMANAGERID are read from them, and chainManagerId.length() is called later.
        bundle = viewSubmittedReport.getIntent().getExtras();
        fromAnalysisComments = bundle.getBoolean(ConstantsEnum.fromAnalysisCommnets.toString());
        custHeader.setText(fromAnalysisComments ? viewSubmittedReport.getString(R.string.commnetsheader) : viewSubmittedReport.getString(R.string.reportheader));

        // Only when the header resolves to exactly "Comments": passing 0 as the anchor clears the
        // RIGHT_OF and LEFT_OF rules on the header's layout params.
        if (custHeader.getText().toString().equals("Comments")) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) custHeader.getLayoutParams();
            params.addRule(RelativeLayout.RIGHT_OF, 0);
            params.addRule(RelativeLayout.LEFT_OF, 0);

        }

        // An empty id selects the user's own report call; any other id selects the chain-manager
        // call with that id.
        chainManagerId = bundle.getString(ConstantsEnum.CHAINMANAGERID.toString());

        btnback.setBackgroundResource(fromAnalysisComments ? R.drawable.btnback : R.drawable.btnhome);

        // Check whether resumed or started
        if (!isResume) {
            isResume = true;
            btnday.performClick();
        } else if (isResume) {

            modelList = new ArrayList<ModelSubmittedReport>();
            modelList = Tbl_SubmittedReport.SelectAll();
            Message message = new Message();
            message.obj = curCode;
            message.what = SUCCESS;
            mHandler.sendMessage(message);

        } else {
            Message message = new Message();
            message.obj = curCode;
            message.what = SUCCESS;
            mHandler.sendMessage(message);
        }

        // Refreshes only when an adapter has already been set on the list.
        if (adapterSubmittedReport != null) {
            adapterSubmittedReport.notifyDataSetChanged();
        }
        super.setDefaultValues();
    }

    @Override
    public void onClick(View view) {

        // The superclass handles the click first, then this method dispatches by view identity.
        super.onClick(view);

        if (view == btnback) {
            onBackPressed();
        } else if (view == btninfo) {
            // Opens ViewSuggestionHTML with a header that matches the screen mode and the
            // INFOCOMMENTS key as the "Suggestion" extra.
            intent = new Intent(viewSubmittedReport, ViewSuggestionHTML.class);
            intent.putExtra(ConstantsEnum.HEADER.toString(), fromAnalysisComments ? "Comments" : "Submitted Reports");
            intent.putExtra("Suggestion", ConstantsEnum.INFOCOMMENTS.toString() +"");
            viewSubmittedReport.startActivity(intent);
        }
        else if (view == btnday) {
            // Skips the reload when this period is already loaded. The comparison is by reference.
            // It matches because btnCode holds the same array element that was passed into the
            // load and returned in msg.obj.
            if (btnCode != code[0]) {
                // Clearing modelList is what lets fillArrayList or fillArrayListChainUser start a
                // new load.
                modelList = null;
                btnday.setBackgroundResource(R.drawable.dayhov);
                btnweek.setBackgroundResource(R.drawable.week);
                btnyear.setBackgroundResource(R.drawable.year);
                btnmonth.setBackgroundResource(R.drawable.month);
                // With the outstanding filter on, the latest unread ids become the snapshot before
                // the data is replaced.
                if (selectedbtn == out) {
                    oldlistReportIds = listReportIds;
                }
                // An empty chainManagerId means the user's own reports; otherwise the
                // chain-manager variant is called with that id.
                if (chainManagerId.length() == 0) {
                    fillArrayList(code[0]);
                } else {
                    fillArrayListChainUser(code[0]);
                }
            }
        } else if (view == btnmonth) {
            // Month uses code[2] ("5"); the steps are the same as for the day button.
            if (btnCode != code[2]) {
                modelList = null;
                btnday.setBackgroundResource(R.drawable.day);
                btnweek.setBackgroundResource(R.drawable.week);
                btnyear.setBackgroundResource(R.drawable.year);
                btnmonth.setBackgroundResource(R.drawable.monthhov);
                if (selectedbtn == out) {
                    oldlistReportIds = listReportIds;
                }
                if (chainManagerId.length() == 0) {
                    fillArrayList(code[2]);
                } else {
                    fillArrayListChainUser(code[2]);
                }

            }
        }

        else if (view == btnweek) {
            // Week uses code[1] ("4").
            if (btnCode != code[1]) {
                modelList = null;
                btnday.setBackgroundResource(R.drawable.day);
                btnweek.setBackgroundResource(R.drawable.weekhov);
                btnyear.setBackgroundResource(R.drawable.year);
                btnmonth.setBackgroundResource(R.drawable.month);
                if (selectedbtn == out) {
                    oldlistReportIds = listReportIds;
                }
                if (chainManagerId.length() == 0) {
                    fillArrayList(code[1]);
                } else {
                    fillArrayListChainUser(code[1]);
                }
            }
        } else if (view == btnyear) {
            // Year uses code[3] ("6").
            if (btnCode != code[3]) {
                modelList = null;
                btnday.setBackgroundResource(R.drawable.day);
                btnweek.setBackgroundResource(R.drawable.week);
                btnyear.setBackgroundResource(R.drawable.yearhov);
                btnmonth.setBackgroundResource(R.drawable.month);
                if (selectedbtn == out) {
                    oldlistReportIds = listReportIds;
                }
                if (chainManagerId.length() == 0) {
                    fillArrayList(code[3]);
                } else {
                    fillArrayListChainUser(code[3]);
                }
            }
        } else if (view == relNeg) {
            // Resets the icons and fonts of the other three panels, then toggles the negative
            // filter.
            imgposfil.setImageResource(R.drawable.filtericninact);
            imgoutfil.setImageResource(R.drawable.filtericninact);
            imgStatusfil.setImageResource(R.drawable.filtericninact);

            custStatusHeader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custStatus.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            custOutstandheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custOutstand.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            custTotalPosheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custTotalPos.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            // When neg is already active, a tap turns it off: the panel goes back to grey regular
            // text and the unfiltered list is rebuilt with selectedbtn 0.
            if (selectedbtn == neg) {
                selectedbtn = 0;
                custTotalNegheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custTotalNegheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_STRING));
                custTotalNeg.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_STRING));
                imgnegfil.setImageResource(R.drawable.filtericninact);

                fillListModel(btnCode);
            } else {
                // Switches neg on: bold dark text for this panel, grey for the others.
                imgnegfil.setImageResource(R.drawable.filtericn);

                custTotalNegheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_BOLD_STRING));
                custTotalNeg.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_BOLD_STRING));

                custTotalNegheader.setTextColor(Color
                        .rgb(59, 59, 54));
                custTotalPosheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custOutstandheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custStatusHeader.setTextColor(Color
                        .rgb(133, 133, 128));
                selectedbtn = neg;
                // Called after selectedbtn is set, because fillListModelClick chooses its filter
                // from selectedbtn.
                fillListModelClick(btnCode);
            }
        }  else if (view == relPos) {
            // Same toggle as the negative panel, applied to positive comments.
            imgnegfil.setImageResource(R.drawable.filtericninact);
            imgoutfil.setImageResource(R.drawable.filtericninact);
            imgStatusfil.setImageResource(R.drawable.filtericninact);

            custStatusHeader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custStatus.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            custOutstandheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custOutstand.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            custTotalNegheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custTotalNeg.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            if (selectedbtn == pos) {
                selectedbtn = 0;
                custTotalPosheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custTotalPosheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_STRING));
                custTotalPos.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_STRING));
                imgposfil.setImageResource(R.drawable.filtericninact);

                // Rebuilds the list without a filter, since selectedbtn is now 0.
                fillListModel(btnCode);
            } else {
                imgposfil.setImageResource(R.drawable.filtericn);
                // selectedbtn is set before fillListModelClick, which reads it to pick the
                // positive filter.
                selectedbtn = pos;
                custTotalPosheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_BOLD_STRING));
                custTotalPos.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_BOLD_STRING));

                custTotalPosheader.setTextColor(Color
                        .rgb(59, 59, 54));
                custTotalNegheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custOutstandheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custStatusHeader.setTextColor(Color
                        .rgb(133, 133, 128));

                fillListModelClick(btnCode);
            }
        } else if (view == relOut) {
            imgposfil.setImageResource(R.drawable.filtericninact);
            imgnegfil.setImageResource(R.drawable.filtericninact);
            imgStatusfil.setImageResource(R.drawable.filtericninact);

            custStatusHeader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custStatus.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            custTotalPosheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custTotalPos.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            custTotalNegheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custTotalNeg.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            // If pos or neg is active, clicking that panel first takes its "switch off" branch,
            // which resets selectedbtn to 0 and rebuilds the unfiltered list. The code below then
            // switches outstanding on.
            if (selectedbtn == pos) {
                relPos.performClick();
            } else if (selectedbtn == neg) {
                relNeg.performClick();
            }
            // When out is already active, this tap turns it off and the unfiltered list is shown.
            if (selectedbtn == out) {
                selectedbtn = 0;
                custOutstandheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custOutstandheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_STRING));
                custOutstand.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_STRING));
                imgoutfil.setImageResource(R.drawable.filtericninact);
                fillListModel(btnCode);
            } else {
                imgoutfil.setImageResource(R.drawable.filtericn);
                custOutstandheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_BOLD_STRING));
                custOutstand.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_BOLD_STRING));
                selectedbtn = out;
                // Takes the snapshot of unread ids that the outstanding filter in
                // fillListModelClick matches against.
                oldlistReportIds = listReportIds;
                custOutstandheader.setTextColor(Color
                        .rgb(59, 59, 54));
                custTotalNegheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custTotalPosheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custStatusHeader.setTextColor(Color
                        .rgb(133, 133, 128));
                fillListModelClick(btnCode);
            }
        } else if (view == relStatus) {
            // Same toggle for the unresolved-status filter; pos, neg or out are switched off first
            // by clicking their panels.
            imgposfil.setImageResource(R.drawable.filtericninact);
            imgnegfil.setImageResource(R.drawable.filtericninact);
            imgoutfil.setImageResource(R.drawable.filtericninact);

            custOutstandheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custOutstand.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            custTotalPosheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custTotalPos.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            custTotalNegheader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));
            custTotalNeg.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                    HELVETICA_NEUE_STRING));

            if (selectedbtn == pos) {
                relPos.performClick();
            } else if (selectedbtn == neg) {
                relNeg.performClick();
            } else if (selectedbtn == out) {
                relOut.performClick();
            }
            if (selectedbtn == status) {
                selectedbtn = 0;
                custStatusHeader.setTextColor(Color.rgb(133, 133, 128));
                custStatusHeader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_STRING));
                custStatus.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_STRING));
                imgStatusfil.setImageResource(R.drawable.filtericninact);
                fillListModel(btnCode);
            } else {
                imgStatusfil.setImageResource(R.drawable.filtericn);
                custStatusHeader.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_BOLD_STRING));
                custStatus.setTypeface(Typeface.createFromAsset(viewSubmittedReport.getAssets(),
                        HELVETICA_NEUE_BOLD_STRING));
                selectedbtn = status;
                // The snapshot is also taken here, although the status filter matches on
                // ReportStatus instead.
                oldlistReportIds = listReportIds;
                custStatusHeader.setTextColor(Color
                        .rgb(59, 59, 54));
                custTotalNegheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custTotalPosheader.setTextColor(Color
                        .rgb(133, 133, 128));
                custOutstandheader.setTextColor(Color
                        .rgb(133, 133, 128));
                fillListModelClick(btnCode);
            }
        }
    }


    /**
     * This method is used to load all required information for the listview.
     *
     * @param code
     */

    private void fillArrayList(final String code) {
        // Starts a load only when modelList is null, which onClick arranges before calling it. The
        // request, parsing and table write run on a new thread, and the outcome reaches the UI
        // through mHandler.
        if (modelList == null) {
            curCode = code;
            showProgressDialog();
            new Thread(new Runnable() {
                public void run() {
                    android.os.Message message;
                    // Without a connection no request is made and FAIL is posted with the INTERNET
                    // text.
                    if (ConstantsMethod
                            .isInternetAvailable(viewSubmittedReport)) {
                        try {

                            String responce = SoapCalls
                                    .GetSubmittedReportCommentsJson(
                                            viewSubmittedReport,
                                            whatsUpApplication.getUserName(),
                                            whatsUpApplication.getPassword(),
                                            code, fromAnalysisComments ? "false" : "true");
                            modelList = JSONSubmittedReport.parser(responce, chainManagerId, viewSubmittedReport);

                            // The outcome of the whole response is read from the first parsed
                            // element. If the parser returns null, or the code is neither "1" nor
                            // "0", no message is posted and only the finally block dismisses the
                            // dialog.
                            if (modelList != null) {
                                if (modelList.get(0).getResultCode()
                                        .equals("1")) {
                                    // Replaces the table contents with this result and reloads
                                    // modelList from it before SUCCESS is posted, so the Handler
                                    // works on the stored rows.
                                    setIsOutstandingMessgesInSharedPref();
                                    message = new android.os.Message();
                                    // Sends the code string itself, so the Handler sets btnCode to
                                    // this exact array element.
                                    message.obj = code;
                                    message.what = SUCCESS;
                                    mHandler.sendMessage(message);

                                } else if (modelList.get(0).getResultCode()
                                        .equals("0")) {
                                    // The text "AUTHENTICATION_FAILURE" routes to FAILAUTH, which
                                    // leads to the logout dialog; any other failure posts a FAIL
                                    // message.
                                    if (modelList
                                            .get(0)
                                            .getResponseMessage()
                                            .equals("AUTHENTICATION_FAILURE")) {
                                        message = new android.os.Message();
                                        message.what = FAILAUTH;
                                        message.obj = "Authentication information changed for your account. Please login again.";
                                        mHandler.sendMessage(message);
                                    } else {
                                        message = new android.os.Message();
                                        message.what = FAIL;
                                        message.obj = "Error occured in getting daily report data. Please try again later.";
                                        mHandler.sendMessage(message);
                                    }
                                }
                            }

                        } catch (IOException e) {

                            // IOException, XmlPullParserException and JSONException all end in the
                            // same "Network busy" FAIL message.
                            message = new android.os.Message();
                            message.obj = "Network busy. Please try again.";
                            message.what = FAIL;
                            mHandler.sendMessage(message);
                            Log.e("log_tag", " IOException " + e.getMessage());

                        } catch (XmlPullParserException e) {
                            message = new android.os.Message();
                            message.obj = "Network busy. Please try again.";
                            message.what = FAIL;
                            mHandler.sendMessage(message);
                            Log.e("log_tag", " error " + e.getMessage());
                        } catch (JSONException e) {
                            message = new android.os.Message();
                            message.obj = "Network busy. Please try again.";
                            message.what = FAIL;
                            mHandler.sendMessage(message);
                            e.printStackTrace();
                        } finally {
                            // Dismisses the dialog on every path through the try, including when
                            // nothing was posted.
                            dismissProgressDialog();
                        }
                    } else {
                        message = new android.os.Message();
                        message.obj = ConstantsEnum.INTERNET.toString();
                        message.what = FAIL;
                        mHandler.sendMessage(message);
                    }

                }
            }).start();

        }

    }

    /**
     * This method is used to load all required information for the listview for
     * Chain user.
     *
     * @param code
     */
    private void fillArrayListChainUser(final String code) {
        // Same flow as fillArrayList, but it calls the chain-manager SOAP method, which also takes
        // chainManagerId.
        if (modelList == null) {
            curCode = code;

            showProgressDialog();
            new Thread(new Runnable() {
                public void run() {
                    android.os.Message message;
                    if (ConstantsMethod
                            .isInternetAvailable(viewSubmittedReport)) {
                        try {

                            String responce = SoapCalls
                                    .GetSubmittedReportCommentsforChainManagerJson(
                                            viewSubmittedReport,
                                            whatsUpApplication.getUserName(),
                                            whatsUpApplication.getPassword(),
                                            code, chainManagerId, fromAnalysisComments ? "false" : "true");
                            modelList = JSONSubmittedReport.parser(responce, chainManagerId, viewSubmittedReport);
                            if (modelList != null) {
                                if (modelList.get(0).getResultCode()
                                        .equals("1")) {
                                    // On success the table is refreshed and reread here too before
                                    // SUCCESS is posted.
                                    setIsOutstandingMessgesInSharedPref();
                                    message = new android.os.Message();
                                    message.obj = code;
                                    message.what = SUCCESS;
                                    mHandler.sendMessage(message);
                                } else if (modelList.get(0).getResultCode()
                                        .equals("0")) {
                                    if (modelList
                                            .get(0)
                                            .getResponseMessage()
                                            .equals("AUTHENTICATION_FAILURE")) {
                                        message = new android.os.Message();
                                        message.what = FAILAUTH;
                                        message.obj = "Authentication information changed for your account. Please login again.";
                                        mHandler.sendMessage(message);
                                    } else {
                                        message = new android.os.Message();
                                        message.what = FAIL;
                                        message.obj = "Error occured in getting daily report data. Please try again later.";
                                        mHandler.sendMessage(message);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            message = new android.os.Message();
                            message.obj = "Network busy. Please try again.";
                            message.what = FAIL;
                            mHandler.sendMessage(message);
                            Log.e("log_tag", " error " + e.getMessage());
                        } catch (IOException e) {
                            message = new android.os.Message();
                            message.obj = "Network busy. Please try again.";
                            message.what = FAIL;
                            mHandler.sendMessage(message);
                            Log.e("log_tag", " error " + e.getMessage());

                        } catch (XmlPullParserException e) {
                            message = new android.os.Message();
                            message.obj = "Network busy. Please try again.";
                            message.what = FAIL;
                            mHandler.sendMessage(message);
                            Log.e("log_tag", " error " + e.getMessage());
                        } finally {
                            dismissProgressDialog();
                        }
                    } else {
                        message = new android.os.Message();
                        message.obj = ConstantsEnum.INTERNET.toString();
                        message.what = FAIL;
                        mHandler.sendMessage(message);
                    }

                }
            }).start();

        }

    }

    /**
     * This method is used to fill data in list
     *
     * @param msg
     */


    private void fillListModel(String msg) {
        // Sets the comment flags on each report and binds all of them. For example, positive
        // "Good" and negative "" give isPositive "true", isNegative "false" and nocomment "false".
        // With a null or empty modelList nothing is rebound and the list keeps its previous
        // adapter.
        ArrayList<ModelSubmittedReport> modelSubmittedReports = new ArrayList<ModelSubmittedReport>();
        if (modelList != null && modelList.size() > 0) {
            for (ModelSubmittedReport modelsubmittedreport : modelList) {

                // The flags are strings, written into the shared model objects in place. nocomment
                // is "true" only when neither comment has text.
                if (isPositiveCommnet(modelsubmittedreport) && isNegativeCommnets(modelsubmittedreport)) {
                    modelsubmittedreport.setIsNegative("true");
                    modelsubmittedreport.setIsPositive("true");
                    modelsubmittedreport.setNocomment("false");
                } else if (isPositiveCommnet(modelsubmittedreport)) {
                    modelsubmittedreport.setIsNegative("false");
                    modelsubmittedreport.setIsPositive("true");
                    modelsubmittedreport.setNocomment("false");

                } else if (isNegativeCommnets(modelsubmittedreport)) {
                    modelsubmittedreport.setIsNegative("true");
                    modelsubmittedreport.setIsPositive("false");
                    modelsubmittedreport.setNocomment("false");
                } else {
                    modelsubmittedreport.setIsNegative("false");
                    modelsubmittedreport.setIsPositive("false");
                    modelsubmittedreport.setNocomment("true");
                }

                modelSubmittedReports.add(modelsubmittedreport);

            }
            //where all data are filterd and assign boolean values
            modelSubmittedReports.trimToSize();
            this.fillListView(msg, selectedbtn, modelSubmittedReports);
        }
    }

    /**
     * Keeps only the reports that match the filter in selectedbtn and binds them. With selectedbtn
     * 0 no case matches, the result is empty and the empty-view text is set.
     */
    private void fillListModelClick(String msg) {
        ArrayList<ModelSubmittedReport> modelSubmittedReports = new ArrayList<ModelSubmittedReport>();

        if (modelList != null) {
            for (ModelSubmittedReport modelsubmittedreport : modelList) {

                switch (selectedbtn) {
                    case pos:
                        // Keeps reports with positive text. isNegative is set to "false" even when
                        // the report also has negative text.
                        if (isPositiveCommnet(modelsubmittedreport)) {
                            modelsubmittedreport.setIsNegative("false");
                            modelsubmittedreport.setIsPositive("true");
                            modelsubmittedreport.setNocomment("false");
                            modelSubmittedReports.add(modelsubmittedreport);
                        }
                        break;
                    case neg:
                        if (isNegativeCommnets(modelsubmittedreport)) {
                            modelsubmittedreport.setIsNegative("true");
                            modelsubmittedreport.setIsPositive("false");
                            modelsubmittedreport.setNocomment("false");
                            modelSubmittedReports.add(modelsubmittedreport);
                        }
                        break;
                    case out:
                        // With a non-empty snapshot, it keeps reports whose id is in the snapshot.
                        // With an empty snapshot the result becomes modelList itself, or an empty
                        // list when the first element's totalLength is 0.
                        if (oldlistReportIds != null) {
                            Log.e(tag, "modelSubmittedReports1.size() 1 " + oldlistReportIds.size() + " " + selectedbtn);

                            if (oldlistReportIds.size() > 0) {
                                Log.e(tag, "modelSubmittedReports1.size() 2 " + oldlistReportIds.size() + " " + selectedbtn);
                                if (modelsubmittedreport.getReportId() != null && oldlistReportIds.contains(modelsubmittedreport.getReportId())) {
                                    Log.e(tag, "modelSubmittedReports1.size() 3 " + oldlistReportIds.size() + " " + selectedbtn);
                                    modelSubmittedReports.add(modelsubmittedreport);
                                }
                            } else {
                                Log.e(tag, "modelSubmittedReports1.size() 4 " + oldlistReportIds.size() + " " + selectedbtn);
                                if (modelList.size() > 0) {
                                    Log.e(tag, "modelSubmittedReports1.size() 5 " + oldlistReportIds.size() + " " + selectedbtn);
                                    modelSubmittedReports = modelList.get(0).totalLength == 0 ? new ArrayList<ModelSubmittedReport>() : modelList;
                                    Log.e(tag, "modelSubmittedReports1.size() 6 " + oldlistReportIds.size() + " " + selectedbtn);
                                }
                            }

                        }
                        // The snapshot is replaced by listReportIds after each report, so from the
                        // second report on, matching uses listReportIds.
                        oldlistReportIds = listReportIds;
                        break;
                    case status:
                        // Keeps only reports whose status is exactly "Unresolved".
                        if (modelsubmittedreport.ReportStatus != null && modelsubmittedreport.ReportStatus.equals("Unresolved")) {
                            modelSubmittedReports.add(modelsubmittedreport);
                        }
                        break;

                }

            }
            //where all data are filterd and assign boolean values
            if (modelSubmittedReports.size() == 0) {
                Log.e(tag, "modelSubmittedReports1.size() " + modelSubmittedReports.size());
                showCommentsOnEmptyView(selectedbtn);
            }

            modelSubmittedReports.trimToSize();
            this.fillListView(msg, selectedbtn, modelSubmittedReports);
        }
    }


    /**
     * This method is used to bind the data with listview
     */

    private void fillListView(String Code, int btnclick, ArrayList<ModelSubmittedReport> modelsubmittedreport) {

        // Creates a new adapter on every call instead of updating the old one.
        Log.e("modelsubmittedreport", "modelsubmittedreport  size() " + modelsubmittedreport.size());
        if (modelsubmittedreport != null) {

            // Code must parse as an int, so it has to be one of the period codes; it is passed
            // both as a number and as the raw string.
            adapterSubmittedReport = new AdapterSubmittedReport(viewSubmittedReport,
                    R.layout.custom_comment, modelsubmittedreport, this,
                    Integer.parseInt(Code), chainManagerId, fromAnalysisComments, btnclick);
            adapterSubmittedReport.setCode(Code);
            listSubmittedReport.setAdapter(adapterSubmittedReport);

            if (adapterSubmittedReport != null) {
                adapterSubmittedReport.notifyDataSetChanged();
            }
        }

    }

    /**
     * This method is used to check whether any positive comments is there or
     * not
     *
     * @param modelsubmittedreport
     * @return boolean
     */

    private boolean isPositiveCommnet(
            ModelSubmittedReport modelsubmittedreport) {


        // Any non-empty text counts as a comment, including " "; null or "" does not.
        if (modelsubmittedreport.getPositiveComment() != null
                && modelsubmittedreport.getPositiveComment().length() > 0) {
            return true;
        }

        return false;

    }

    private boolean isNegativeCommnets(
            ModelSubmittedReport modelsubmittedreport) {


        // Same test as isPositiveCommnet, applied to the negative comment text.
        if (modelsubmittedreport.getNegativecomment() != null
                && modelsubmittedreport.getNegativecomment().length() > 0) {
            return true;
        }

        return false;

    }

    /**
     * Required by CommonInterface; this screen does nothing on these three callbacks.
     */
    @Override
    public void getTotalReport(String count) {

    }

    @Override
    public void ManageDateSelection(String datestirng, int dateType) {

    }

    @Override
    public void popupClick(PopupWindow pwindow, TextView... textView) {

    }

    /**
     * Sets the no-comments text for the filter filterId and the current period. For a filterId
     * other than pos, neg, out or status, the view is made visible but its text is left unchanged.
     */
    public void showCommentsOnEmptyView(int filterId) {
        // Made visible in every case, even for a filterId that sets no text.
        custNoAvailable.setVisibility(View.VISIBLE);

        String string = "";
        if (filterId == pos) {
            // btnCode must hold a numeric code from a successful load, or parseInt throws. For
            // example, filter neg with btnCode "5" uses neg_commentstomonth; any code other than
            // 0, 4, 5 or 6 leaves the text blank.
            switch (Integer.parseInt(btnCode)) {
                case 0:
                    string = viewSubmittedReport.getString(R.string.pos_commentstoday);
                    break;
                case 4:
                    string = viewSubmittedReport.getString(R.string.pos_commentstoweek);
                    break;
                case 5:
                    string = viewSubmittedReport.getString(R.string.pos_commentstomonth);
                    break;
                case 6:
                    string = viewSubmittedReport.getString(R.string.pos_commentstoyear);
                    break;

            }
            // A resource whose text is "null" in any letter case is shown as blank.
            custNoAvailable.setText(string.equalsIgnoreCase("null") ? "" : string);
        } else if (filterId == neg) {
            switch (Integer.parseInt(btnCode)) {
                case 0:
                    string = viewSubmittedReport.getString(R.string.neg_commentstoday);
                    break;
                case 4:
                    string = viewSubmittedReport.getString(R.string.neg_commentstoweek);
                    break;
                case 5:
                    string = viewSubmittedReport.getString(R.string.neg_commentstomonth);
                    break;
                case 6:
                    string = viewSubmittedReport.getString(R.string.neg_commentstoyear);
                    break;
            }
            custNoAvailable.setText(string.equalsIgnoreCase("null") ? "" : string);

        } else if (filterId == out) {
            switch (Integer.parseInt(btnCode)) {
                case 0:
                    Log.e(tag, "out Syntax3 " + viewSubmittedReport.getString(R.string.out_commentstoday));
                    string = viewSubmittedReport.getString(R.string.out_commentstoday);
                    break;
                case 4:
                    string = viewSubmittedReport.getString(R.string.out_commentstoweek);
                    break;
                case 5:
                    string = viewSubmittedReport.getString(R.string.out_commentstomonth);
                    break;
                case 6:
                    string = viewSubmittedReport.getString(R.string.out_commentstoyear);
                    break;
            }
            custNoAvailable.setText(string.equalsIgnoreCase("null") ? "" : string);
        } else if (filterId == status) {
            switch (Integer.parseInt(btnCode)) {
                case 0:
                    Log.e(tag, "out Syntax3 " + viewSubmittedReport.getString(R.string.status_commentstoday));
                    string = viewSubmittedReport.getString(R.string.status_commentstoday);
                    break;
                case 4:
                    string = viewSubmittedReport.getString(R.string.status_commentstoweek);
                    break;
                case 5:
                    string = viewSubmittedReport.getString(R.string.status_commentstomonth);
                    break;
                case 6:
                    string = viewSubmittedReport.getString(R.string.status_commentstoyear);
                    break;
            }
            custNoAvailable.setText(string.equalsIgnoreCase("null") ? "" : string);
        }
    }

    @Override
    public void unreadMessage(ArrayList<String> unreadIds) {
        // The unread report ids are read from the local table, not from the argument
        // Ids of reports still unread in the local table. They become the snapshot the next time
        // the outstanding filter or a period change takes one.
        listReportIds = Tbl_SubmittedReport.SelectUnreadMessagelist();
    }

    @Override
    public void unreadMessage(String Count_string) {
        // Out_count counts reports missing from the snapshot, or takes the first element's
        // totalLength when the snapshot is empty. It is only logged; the label always shows
        // Count_string.
        int Out_count = 0;

        if (modelList != null) {
            for (ModelSubmittedReport modelsubmittedreport : modelList) {
                if (oldlistReportIds != null) {
                    if (oldlistReportIds.size() > 0) {
                        if (modelsubmittedreport.getReportId() != null && !oldlistReportIds.contains(modelsubmittedreport.getReportId())) {
                            Out_count++;
                        }
                    } else {
                        if (modelList.size() > 0) {
                            Out_count = modelList.get(0).totalLength;
                        }
                    }

                }
                // The snapshot is replaced by listReportIds after each report. For example, with
                // snapshot ["r1"] equal to listReportIds and reports r1 and r2, Out_count is 1.
                oldlistReportIds = listReportIds;
            }
        }
        // Both branches write Count_string to the outstanding label; they differ only in what they
        // log.
        switch (selectedbtn) {

            case pos:
            case neg:

                Log.e(tag, "Out_count " + Out_count + " :SelectBtn:" + selectedbtn);
                custOutstand.setText("" + Count_string);
                break;
            default:
                Log.e(tag, "count " + Count_string + " :SelectBtn:" + selectedbtn);
                custOutstand.setText("" + Count_string);

                break;
        }
    }

    /**
     * Runs on the worker thread after a successful parse. It clears the table, inserts the parsed
     * reports and reloads modelList from the table, so the list holds what SelectAll returns.
     */
    public void setIsOutstandingMessgesInSharedPref() {
        Tbl_SubmittedReport.deleteAll();
        Tbl_SubmittedReport.Insert(modelList);
        modelList = new ArrayList<ModelSubmittedReport>();
        modelList = Tbl_SubmittedReport.SelectAll();
    }
}
