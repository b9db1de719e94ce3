/*
 * Shows a dialog that lists the application's establishment entries through an
 * AdapterSubmittedReportsDialog, using the establishment_popup layout, with a close button. init
 * inflates the layout and finds the list and button. setDefaultValues binds the adapter and
 * listeners to them. onCreate sets the inflated view as content, which requires init to have run
 * already.
 */
package com.dalbevia.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainControlleDialog;
import com.dalbevia.adapter.AdapterSubmittedReportsDialog;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class CtrlSubmittedReportsDialog extends MainControlleDialog {
    private Button btnclose;

    /** Results for back form view **/
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    private ListView listView;

    private Activity activity;


    private LayoutInflater layoutInflater;
    private WhatsUpApplication whatsUpApplication;

    private String Report;


    /**
     * With no looper given, the handler is bound to the creating thread's looper. Both result
     * codes close the progress dialog and display msg.obj, which must be a String or the cast
     * throws ClassCastException.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    dismissProgressDialog();
                    /** Show result message **/
                    ConstantsMethod.showMessageForValiDation(activity, (String) msg.obj, false);
                    break;
                case FAIL:
                    dismissProgressDialog();
                    /** Show error message **/
                    ConstantsMethod.showMessageForValiDation(activity, (String) msg.obj, false);
                    break;
                default:
                    break;
            }
        }
    };


    private View view;

    public CtrlSubmittedReportsDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    /**
     * Only this constructor sets Report. With the other constructors it stays null and reaches the
     * adapter as null.
     */
    protected CtrlSubmittedReportsDialog(Activity context, int mydialogtheme, String report) {
        super(context, mydialogtheme);

        this.activity = context;
        this.Report = report;
    }


    public CtrlSubmittedReportsDialog(Activity context, ArrayList<HashMap<String, String>> reportDetailList) {
        super(context);

        this.activity = context;
    }

    @Override
    protected void init() {
        layoutInflater = (LayoutInflater) getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.establishment_popup, null);
        // These lookups must precede setDefaultValues, which calls methods on listView and
        // btnclose.
        listView = (ListView) view.findViewById(R.id.listview_details);
        btnclose = (Button) view.findViewById(R.id.btnclose);
        super.init();
    }

    @Override
    protected void setDefaultValues() {
        whatsUpApplication = getWhatsUpApplication();

        btnclose.setOnClickListener(this);

        // A null application object or a null establishment list leaves the list without an
        // adapter. The close button and item listener are still attached.
        if (whatsUpApplication != null && whatsUpApplication.getLstEstablishment() != null) {
            listView.setAdapter(new AdapterSubmittedReportsDialog(whatsUpApplication.getLstEstablishment(), activity, Report, this));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {

            }
        });
        super.setDefaultValues();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the close button check.
        super.onClick(v);
        if (v == btnclose) {
            // Dismissal reuses the back-press path, matching the hardware back key.
            onBackPressed();
        }
    }
}
