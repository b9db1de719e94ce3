/*
 * Lists the application's establishments in a dialog through AdapterOverAllViewDialog, with a
 * close button. init inflates the establishment popup layout and finds the list and button.
 * setDefaultValues attaches an adapter built from WhatsUpApplication.getLstEstablishment, and
 * onCreate sets the inflated view as content. Both constructors keep the activity, which the
 * adapter receives along with this dialog.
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
import com.dalbevia.adapter.AdapterOverAllViewDialog;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class ControllerEstablishmentOverAllView extends MainControlleDialog {

    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    private View view;
    private LayoutInflater layoutInflater;
    private WhatsUpApplication whatsUpApplication;
    private ListView listView;
    private Button btnclose;
    /**
     * Passed to the adapter; the base dialog receives the same activity as its context.
     */
    private Activity activity;

    public ControllerEstablishmentOverAllView(Activity activity, final int theme) {

        super(activity, theme);
        this.activity = activity;
    }

    public ControllerEstablishmentOverAllView(final Activity activity,
                                              final ArrayList<HashMap<String, String>> kitchenViewAllMap) {

        super(activity);
        this.activity = activity;
    }

    private Handler mHandler = new Handler() {

        public void handleMessage(final Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS: {
                    dismissProgressDialog();
                    ConstantsMethod
                            .showMessageForValiDation(activity, (String) msg.obj, false);

                }

                break;
                case FAIL:
                    dismissProgressDialog();
                    ConstantsMethod
                            .showMessageForValiDation(activity, (String) msg.obj, false);
                    break;
            }
        }
    };

    @Override
    protected void init() {

        layoutInflater = (LayoutInflater) getInstance().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.establishment_popup, null);
        listView = (ListView) view.findViewById(R.id.listview_details);
        btnclose = (Button) view.findViewById(R.id.btnclose);

        super.init();
    }

    @Override
    protected void setDefaultValues() {

        whatsUpApplication = getWhatsUpApplication();

        btnclose.setOnClickListener(this);
        // The adapter is attached only when both the application object and its establishment list
        // exist; otherwise the list has no adapter and shows no rows.
        if (whatsUpApplication != null
                && whatsUpApplication.getLstEstablishment() != null) {
            listView.setAdapter(new AdapterOverAllViewDialog(
                    whatsUpApplication.getLstEstablishment(), activity,
                    ControllerEstablishmentOverAllView.this));
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent,
                                    final View view, final int position, final long id) {

            }
        });
        // Unlike the other controllers here, the base setDefaultValues runs last, after the close
        // listener and adapter are in place.
        super.setDefaultValues();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Installs the view inflated in init, so init has to run before this.
        this.setContentView(view);
    }

    @Override
    public void onClick(final View v) {

        super.onClick(v);
        // The close button is the only view handled here; every other click goes only to the base
        // handler.
        if (v == btnclose) {
            onBackPressed();
        }
    }
}
