/*
 * Drives a screen that loads a web page passed in the launching intent's "weburl" extra into a
 * CustomWebView, with a back button. The constructor does all the setup: it shows a loading
 * dialog, configures the view and starts the load. SmartWebViewClient keeps later navigation
 * inside the same view and closes the dialog once a page finishes. Without intent extras the
 * dialog is closed at once and the INTERNET message is shown. A reflection helper and a zoom
 * listener class offer separate ways to manage zoom controls.
 */
package com.dalbevia.controller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ZoomButtonsController;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainActivity;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.customview.CustomWebView;
import com.dalbevia.view.ViewWebviewScreen;

import java.lang.reflect.Field;

public class CtrlWebViewScreen extends MainActivity implements View.OnClickListener {

    ViewWebviewScreen viewWebView;
    CustomWebView webView;
    Button backImg;
    private ProgressDialog progressdialog;
    /**
     * The activity's layout must already be set when this runs, or findViewById returns null and
     * the following calls throw NullPointerException.
     */
    public CtrlWebViewScreen(ViewWebviewScreen webviewscreen)
    {
        this.viewWebView = webviewscreen;
        backImg 	= (Button)viewWebView.findViewById(R.id.Header_Back);
        webView 	= (CustomWebView) viewWebView.findViewById(R.id.activity_webView_screen);
        webView.setBackgroundColor(Color.TRANSPARENT);
        backImg.setOnClickListener(this);
        // The dialog stays up until SmartWebViewClient.onPageFinished closes it, or the no-extras
        // branch below does.
        progressdialog = new ProgressDialog(viewWebView);
        progressdialog.setMessage("Loading...");
        progressdialog.show();
        ConstantsMethod.setProgressDialogTitleAndMessageStyle(viewWebView, progressdialog);



        Intent intent=viewWebView.getIntent();
        // Extras can be present without the "weburl" key, in which case url is null and is passed
        // to loadUrl as is.
        if (intent.getExtras()!=null) {
            String url = intent.getExtras().getString("weburl");
            Log.e("url ", "url "+ url);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollbarFadingEnabled(true);
            webView.loadUrl(url);
            //Set the WebView background transparent
            webView.setBackgroundColor(Color.TRANSPARENT);
            //Disable the zoom buttons
            webView.getSettings().setBuiltInZoomControls(false);
            webView.setScrollbarFadingEnabled(true);
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);
            webView.setWebViewClient(new SmartWebViewClient());
            // This later call overrides the false set above, so built-in zoom controls end up
            // enabled.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.getSettings().setSupportZoom(true);
            // Each touch raises the web view to the top of its parent's drawing order. Returning
            // false lets the web view still handle the touch for scrolling and zooming.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.bringToFront();
                    return false;
                }
            });
        }
        else {
            progressdialog.dismiss();
            // Closing the dialog here matters, since no page load will start to close it.
            ConstantsMethod.showMessageForValiDation(viewWebView, ConstantsEnum.INTERNET.toString(), true);
        }
    }

    @Override
    public void onClick(View v) {

        if(v==backImg)
        {viewWebView.onBackPressed();}
    }


    /**
     * Replaces WebView's private mZoomButtonsController field with a new controller whose zoom
     * controls are hidden. If the field does not exist on the running platform,
     * NoSuchFieldException is logged and nothing changes. Access failures are likewise only
     * logged.
     */
    public void setZoomControlGone(View view) {
        Field mZoomButtonsControllerField;
        try {
            mZoomButtonsControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
            mZoomButtonsControllerField.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                mZoomButtonsControllerField.set(view,mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                Log.e("log_tag"," error "+e.getMessage());
            }
            catch (IllegalAccessException e) {
                Log.e("log_tag"," error "+e.getMessage());
            }
        } catch (SecurityException e) {
            Log.e("log_tag"," error "+e.getMessage());
        } catch (NoSuchFieldException e) {
            Log.e("log_tag"," error "+e.getMessage());
        }
    }

    private class SmartWebViewClient extends WebViewClient {

        SmartWebViewClient() {
        }

        /**
         * Loading the URL here and returning true tells the WebView the host handled it, so links
         * open in this view instead of an outside browser.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // keep navigation inside this WebView
            view.loadUrl(url);

            return true;
        }
        /**
         * onPageFinished can fire more than once, for example across redirects. The isShowing
         * check keeps later calls from dismissing an already closed dialog.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismiss the progressDialog
            if (progressdialog.isShowing()) {
                progressdialog.dismiss();
            }
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg,
                                       Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }
    }

    /**
     * Wraps a ZoomButtonsController over webView and turns its zoom events into zoomIn and zoomOut
     * calls. The field initializer runs before the constructor body, so zoomy exists when the
     * listener is registered. webView must be set before an instance is created.
     */
    class ZoomListener implements ZoomButtonsController.OnZoomListener {
        public ZoomButtonsController zoomy =
                new ZoomButtonsController(
                        webView
                );

        private WebView myWebView;

        public ZoomListener() {

            zoomy.setOnZoomListener(this);
            zoomy.setZoomSpeed(500);
            // With auto-dismiss off, the controls stay visible until toggleZoom hides them.
            zoomy.setAutoDismissed(false);
        }

        public void onVisibilityChanged(boolean visible) {
        }

        public void onZoom(boolean zoomIn) {
            if (zoomIn) webView.zoomIn();
            else webView.zoomOut();
        }

        /**
         * Each call flips the controller's visibility: hidden becomes shown and shown becomes
         * hidden.
         */
        public void toggleZoom() {
            if (!zoomy.isVisible()) {
                zoomy.setVisible(true);
            }
            else {
                zoomy.setVisible(false);
            }
        }
    }

}
