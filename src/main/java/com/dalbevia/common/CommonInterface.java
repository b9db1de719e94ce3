/*
 * Callbacks that a host implements to receive unread-message data, popup clicks with their text
 * views, report text and date selections per chart type.
 */
package com.dalbevia.common;

import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public interface CommonInterface {
	public void unreadMessage(String inscount);
	public void unreadMessage(ArrayList<String>  detail);
	public void popupClick(PopupWindow pop, TextView... view);
	public void getTotalReport(String report);
	public void ManageDateSelection(String type, int chartType);
}
