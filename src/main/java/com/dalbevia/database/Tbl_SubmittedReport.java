/*
 * Static helpers for the SubmittedReport table in the SQLite database held by WhatsUpApplication.
 * They copy rows into ModelSubmittedReport objects or report-id lists, bulk-insert models, and
 * update a row's status or outstanding flag by report id. IsOutStanding is kept as the text 'true'
 * or 'false', and this text splits reports into the unread and read lists. SelectAll also
 * refreshes the unresolved counter kept in ControllerSubmittedReport.
 */
package com.dalbevia.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.controller.ControllerSubmittedReport;
import com.dalbevia.model.ModelSubmittedReport;

import java.util.ArrayList;

public class Tbl_SubmittedReport {
	/**
	 * Reads look columns up by these names, so a renamed column must be changed here too.
	 */
	public static final String TableName = "SubmittedReport";
	public static final String ID = "Id";
	public static final String REPORTID = "ReportId";
	public static final String POSITIVECOMMENT = "PositiveComment";
	public static final String NEGATIVECOMMENT = "negativecomment";
	public static final String TIMESTAMP = "TimeStamp";
	public static final String ReportStatus = "ReportStatus";
	public static final String TIMESTAMPSTRING = "TimeStampString";
	public static final String TIMESTAMPSTRINGBB = "TimeStampStringBB";
	public static final String CSI = "CSI";
	public static final String ISOUTSTANDING = "IsOutStanding";
	public static final String USERNAME = "UserName";
	
	/*Select All Operation on Table(SubmittedReport)*/
	public static ArrayList<ModelSubmittedReport> SelectAll(){
		
		SQLiteDatabase sqldb = WhatsUpApplication.sqLiteDatabase;
		String Query = "Select * from " + TableName ;
		android.database.Cursor cursor = sqldb.rawQuery(Query, null);
		
		ArrayList<ModelSubmittedReport> arrModelList = null;
		// The counter is reset before counting, so it reflects only this read. With an empty table
		// it stays 0, and the method returns null rather than an empty list.
		ControllerSubmittedReport.TotalUnresolved =0;
		if (cursor != null && cursor.moveToFirst()) {
			arrModelList=new ArrayList<ModelSubmittedReport>();
			ModelSubmittedReport model=null;
			do {
				model=new ModelSubmittedReport();
				
				model.Id=cursor.getString(cursor.getColumnIndex(ID));
				model.ReportId=cursor.getString(cursor.getColumnIndex(REPORTID));
				model.PositiveComment=cursor.getString(cursor.getColumnIndex(POSITIVECOMMENT));
				model.negativecomment=cursor.getString(cursor.getColumnIndex(NEGATIVECOMMENT));
				model.TimeStamp=cursor.getString(cursor.getColumnIndex(TIMESTAMP));
				model.ReportStatus=cursor.getString(cursor.getColumnIndex(ReportStatus));
				model.TimeStampString=cursor.getString(cursor.getColumnIndex(TIMESTAMPSTRING));
				model.CSI=cursor.getString(cursor.getColumnIndex(CSI));
				model.IsOutStanding=cursor.getString(cursor.getColumnIndex(ISOUTSTANDING));
				model.UserName=cursor.getString(cursor.getColumnIndex(USERNAME));
				model.TimeStampStringBB=cursor.getString(cursor.getColumnIndex(TIMESTAMPSTRINGBB));
				
				
				arrModelList.add(model);
				
				// Counts statuses equal to Unresolved ignoring case; for example, 'unresolved' and
				// 'UNRESOLVED' both count. A null status is skipped.
				if (model.ReportStatus !=null){
					if (model.ReportStatus.equalsIgnoreCase("Unresolved"))
						ControllerSubmittedReport.TotalUnresolved++;
				}
				
				} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}

	
	
	public static ArrayList<String> SelectUnreadMessagelist(){
		
		SQLiteDatabase sqldb = WhatsUpApplication.sqLiteDatabase;
		
		
		
		// Outstanding rows are the unread ones. The match is on the exact text 'true', and the
		// method returns null when no row matches.
		String Query = "Select * from " + TableName + " where " + ISOUTSTANDING
				+ "='true'";
		

		Cursor cursor = sqldb.rawQuery(Query, null);
		ArrayList<String> arrModelList = null;
		if (cursor != null && cursor.moveToFirst()) {
			arrModelList=new ArrayList<String>();
			do {
				arrModelList.add(cursor.getString(cursor.getColumnIndex(REPORTID)));
			
				
				
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}
	
	
	public static ArrayList<String> SelectallMessagelist(){
		
		SQLiteDatabase sqldb = WhatsUpApplication.sqLiteDatabase;
		
		
		
		// Report ids of every row; null when the table is empty.
		String Query = "Select * from " + TableName ;
		

		Cursor cursor = sqldb.rawQuery(Query, null);
		ArrayList<String> arrModelList = null;
		if (cursor != null && cursor.moveToFirst()) {
			arrModelList=new ArrayList<String>();
			do {
				arrModelList.add(cursor.getString(cursor.getColumnIndex(REPORTID)));
			
				
				
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}
	
	
	
	
	
	
	public static ArrayList<String> SelectReadMessagelist(){
		
		SQLiteDatabase sqldb = WhatsUpApplication.sqLiteDatabase;
		
		
		
		// Rows already marked read by updateReadCommentStatus; null when none match.
		String Query = "Select * from " + TableName + " where " + ISOUTSTANDING
				+ "='false'";
		

		Cursor cursor = sqldb.rawQuery(Query, null);
		ArrayList<String> arrModelList = null;
		if (cursor != null && cursor.moveToFirst()) {
			arrModelList=new ArrayList<String>();
			do {
				arrModelList.add(cursor.getString(cursor.getColumnIndex(REPORTID)));
			
				
				
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return arrModelList;
	}
	/*Insert Operation on Table(SubmittedReport)*/
	public static void Insert(ArrayList<ModelSubmittedReport> arrListModel) {
		
		// All rows are inserted in one transaction so they are committed together. Id is not
		// supplied, and the row id returned by insert is not checked.
		SQLiteDatabase sqldb = WhatsUpApplication.sqLiteDatabase;
		sqldb.beginTransaction();
		
		for (ModelSubmittedReport model : arrListModel) {
			
			ContentValues contentValues = new ContentValues();
			
			contentValues.put(REPORTID, model.ReportId);
			contentValues.put(POSITIVECOMMENT, model.PositiveComment);
			contentValues.put(NEGATIVECOMMENT, model.negativecomment);
			contentValues.put(TIMESTAMP, model.TimeStamp);
			contentValues.put(ReportStatus, model.ReportStatus);
			contentValues.put(TIMESTAMPSTRING, model.TimeStampString);
			contentValues.put(CSI, model.CSI);
			contentValues.put(ISOUTSTANDING, model.IsOutStanding);
			contentValues.put(USERNAME, model.UserName);
			contentValues.put(TIMESTAMPSTRINGBB, model.TimeStampStringBB);
			
			
			sqldb.insert(TableName, null, contentValues);
		}
		sqldb.setTransactionSuccessful();
		sqldb.endTransaction();
	}
	
	
	
	
	/**
	 * Returns the number of rows removed.
	 */
	public static int deleteAll() {
		SQLiteDatabase sqldb = WhatsUpApplication.sqLiteDatabase;
		return sqldb.delete(TableName, null, null);
	}
	/**
	 * Marks every row with this report id as read, which moves it from SelectUnreadMessagelist to
	 * SelectReadMessagelist.
	 */
	public static void updateReadCommentStatus(String reportId) {
		SQLiteDatabase sqldb = WhatsUpApplication.sqLiteDatabase;
		

		
		String Query = "Update " + TableName + " set " + ISOUTSTANDING
				+ " = 'false'" + " where " + REPORTID
				+ "=? ";
		Log.i("tag", "query:"+Query);

		
		sqldb.execSQL(Query, new Object[] { String.valueOf(reportId) });
	}
	
	
	/**
	 * Sets the status of every row with the given report id; the new value feeds the unresolved
	 * count the next time SelectAll runs.
	 */
	public static void updateReportStatus(String ReportStatus,
			String reportId) {
		SQLiteDatabase sqldb = WhatsUpApplication.sqLiteDatabase;
		

		
		String Query = "Update " + TableName + " set " + Tbl_SubmittedReport.ReportStatus
				+ " = ?"
						+ " where " + REPORTID
				+ "=? ";
		Log.i("tag", "query:"+Query);

		
		sqldb.execSQL(Query, new Object[] { String.valueOf(ReportStatus), String.valueOf(reportId) });
	}
	
	
	/**
	 * Returns "" when no row matches. If several rows share the report id, the loop keeps the
	 * status of the last row read.
	 */
	public static String getStatus(String reportId) {
		
		SQLiteDatabase sqldb = WhatsUpApplication.sqLiteDatabase;
		String status="";
		 String Query = "Select * from " + TableName +" where "
				+ REPORTID + "=?";
		 android.database.Cursor cursor = sqldb.rawQuery(Query, new String[] { String.valueOf(reportId) });
		if (cursor != null && cursor.moveToFirst()) {

			do {				
				status=cursor.getString(cursor.getColumnIndex(Tbl_SubmittedReport.ReportStatus));
				
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return status;
	}
	
	
	
	

}
