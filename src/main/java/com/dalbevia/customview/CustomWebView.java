/*
 * Adds no behaviour of its own to WebView: each of the three constructors passes its arguments to
 * the matching WebView constructor, so the view can be built in code or inflated from XML, with
 * attributes and a style.
 */
package com.dalbevia.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that layouts can name (activity_webview); the web view screen drives it through the
 * WebView members it inherits.
 */
public class CustomWebView extends WebView {

	public CustomWebView(Context context) {
		super(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
