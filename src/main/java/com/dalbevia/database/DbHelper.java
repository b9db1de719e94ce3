/*
 * Wraps one SQLite file through SQLiteOpenHelper. The first call to getWritableDatabase creates
 * the file and runs onCreate, which builds the single report table. A raised DB_VERSION makes the
 * helper call onUpgrade, which drops the table and builds it again, so every stored row is lost.
 * createDataBase and openDataBase both go through getWritableDatabase, so either one can be called
 * first.
 */
package com.dalbevia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Opens the app's database, creating it on first use. It holds the SubmittedReport table that
 * Tbl_SubmittedReport reads and writes, a copy of the last submitted reports fetched from the
 * server with their read and status flags.
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "whatsup.db";
	private static final int DB_VERSION = 1;

	// Every column is text, as Tbl_SubmittedReport reads them with getString; Id is left out by
	// Insert, so the table numbers the rows itself.
	private static final String CREATE_SUBMITTEDREPORT = "CREATE TABLE " + Tbl_SubmittedReport.TableName + " ("
			+ Tbl_SubmittedReport.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ Tbl_SubmittedReport.REPORTID + " TEXT, "
			+ Tbl_SubmittedReport.POSITIVECOMMENT + " TEXT, "
			+ Tbl_SubmittedReport.NEGATIVECOMMENT + " TEXT, "
			+ Tbl_SubmittedReport.TIMESTAMP + " TEXT, "
			+ Tbl_SubmittedReport.ReportStatus + " TEXT, "
			+ Tbl_SubmittedReport.TIMESTAMPSTRING + " TEXT, "
			+ Tbl_SubmittedReport.TIMESTAMPSTRINGBB + " TEXT, "
			+ Tbl_SubmittedReport.CSI + " TEXT, "
			+ Tbl_SubmittedReport.ISOUTSTANDING + " TEXT, "
			+ Tbl_SubmittedReport.USERNAME + " TEXT)";

	public DbHelper(Context context) {
		// The null cursor factory means queries return the default cursor type.
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_SUBMITTEDREPORT);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table only caches what the server sends, so it is built again.
		db.execSQL("DROP TABLE IF EXISTS " + Tbl_SubmittedReport.TableName);
		onCreate(db);
	}

	/**
	 * Creates the database and its table if they do not exist yet; a database that cannot be
	 * created or opened is reported as IOException.
	 */
	public void createDataBase() throws IOException {
		try {
			// The returned database is not kept here. The call is made only to create or open the
			// file, and SQLiteOpenHelper keeps that database open for later calls.
			getWritableDatabase();
		} catch (SQLiteException e) {
			// The SQLiteException is kept as the cause, so callers that catch IOException can
			// still reach the SQLite error.
			throw new IOException("Could not create the database " + DB_NAME, e);
		}
	}

	/**
	 * Returns the open, writable database. It is kept open for the life of the app.
	 */
	public SQLiteDatabase openDataBase() {
		return getWritableDatabase();
	}
}
