/*
 * Drives the Submitted Reports screen and the screens it opens under Robolectric, against a
 * FeedbackService stub started once for the class from reports-data.json. openReports signs in,
 * taps the tile and builds the started ViewSubmittedReport through an ActivityController so the
 * test owns its lifecycle. openRow and back move between the list and a report by pausing,
 * stopping, restarting and resuming that controller, as the host would. waitLoaded treats a new
 * call in the stub's log plus an adapter on the list as a finished load. Rows are read through
 * fresh adapter views, and Tbl_SubmittedReport is queried directly to check the app's local store.
 */
package com.dalbevia;

import static com.dalbevia.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevia.database.Tbl_SubmittedReport;
import com.dalbevia.view.ViewSubmittedReport;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import feedbackservice.FeedbackService;

/**
 * Submitted reports and comments: the list by period, its filters, the comments mode, one
 * report's feedback, calling the customer and resolving a report, from the dashboard's tiles.
 * Data: src/test/resources/reports-data.json (anna's reports are only listed, tom's are opened and
 * resolved, mike's Harbour Grill Airport has none).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	/**
	 * Not final: resolveAfterTheReportFailedToLoad stops it and assigns a new one, which
	 * stopService then stops.
	 */
	private static FeedbackService service;

	@BeforeClass
	public static void startService() throws Exception {
		service = FeedbackService.start(Paths.get("src/test/resources/reports-data.json"));
	}

	@AfterClass
	public static void stopService() {
		service.stop();
	}

	@Test
	public void reportsTileListsTodayThenTheWeek() {
		ActivityController<ViewSubmittedReport> list = openReports("anna", "anna123");
		assertEquals("Submitted Reports", text(list.get(), R.id.txtcommentheader));
		List<String> day = rows(list.get());
		assertEquals(4, day.size());
		assertTrue(day.get(0).contains("Friendly staff.\nLong wait.") && day.get(0).contains("Resolved"));
		assertTrue(day.get(1).contains("CEI Index : 4.0") && day.get(1).contains("N/A"));
		assertTrue(day.get(2).contains("Soup was cold.") && day.get(2).contains("Unresolved"));
		assertTrue(day.get(3).contains("Lovely lamb shank.") && day.get(3).contains("09:00 AM"));
		// Today's counters: two positive, two negative, four outstanding because none has been
		// opened yet, and one unresolved.
		assertEquals("2", text(list.get(), R.id.ancommentposvalue));
		assertEquals("2", text(list.get(), R.id.ancommentnegvalue));
		assertEquals("4", text(list.get(), R.id.ancommentoutvalue));
		assertEquals("1", text(list.get(), R.id.ancommentStatusvalue));

		// This week runs from Sunday: yesterday's report belongs to it unless today is Sunday.
		boolean yesterdayInWeek = LocalDate.now().getDayOfWeek().getValue() % 7 >= 1;
		load(list.get(), R.id.btnweek);
		// A selected period button swaps to its highlighted drawable, read back through the
		// shadow's resource id.
		assertEquals(R.drawable.weekhov, shadowOf(list.get().findViewById(R.id.btnweek).getBackground()).getCreatedFromResId());
		String week = String.join("", rows(list.get()));
		assertEquals(yesterdayInWeek, week.contains("Yesterday's praise."));
		assertFalse(week.contains("Last week's praise."));
		assertTrue(week.contains("Lovely lamb shank.") && week.contains("Soup was cold."));
		// Five rows are today's four plus yesterday's; last week's report never counts.
		assertEquals(yesterdayInWeek ? 5 : 4, rows(list.get()).size());
		assertEquals(yesterdayInWeek ? "3" : "2", text(list.get(), R.id.ancommentposvalue));
	}

	@Test
	public void chainManagerPicksAnEstablishmentWithoutReports() {
		Activity dashboard = AppDriver.signIn("mike", "mike123");
		dashboard.findViewById(R.id.dashboard_btnsubmittedreport).performClick();
		// For a chain manager the Reports tile first shows an establishment picker; the wait lasts
		// until the picker lists the establishment that has no reports.
		AppDriver.waitFor(() -> AppDriver.dialogText().contains("Harbour Grill Airport"), 5000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView establishments = dialog.findViewById(R.id.listview_details);
		// The first row is the other establishment, so the picker holds both and the click below
		// finds the second by its text.
		assertEquals("Harbour Grill Waterfront\n", rowText(establishments, 0));
		row(establishments, "Harbour Grill Airport").performClick();
		assertFalse(dialog.isShowing());
		Activity list = AppDriver.follow(5000);
		waitLoaded(list);

		// An empty period gives one placeholder row; under a filter the list is empty instead and
		// the message moves to a separate text view.
		assertEquals(List.of("No comments for today.\n"), rows(list));
		assertEquals("0", text(list, R.id.ancommentposvalue));
		assertEquals("0", text(list, R.id.ancommentoutvalue));
		load(list, R.id.btnyear);
		assertEquals(List.of("No comments for this year.\n"), rows(list));
		list.findViewById(R.id.relPos).performClick();
		assertEquals(0, rows(list).size());
		assertEquals(View.VISIBLE, list.findViewById(R.id.reltext).getVisibility());
		assertEquals("No positive comments for this year.", text(list, R.id.text));
	}

	@Test
	public void filterKeepsOnlyItsKind() {
		Activity list = openReports("anna", "anna123").get();

		list.findViewById(R.id.relPos).performClick();
		// The first report has both kinds; under each filter its row starts with just that kind's
		// text.
		assertEquals(List.of("Friendly staff.", "Lovely lamb shank."), firstLines(list));
		list.findViewById(R.id.relneg).performClick();
		assertEquals(List.of("Long wait.", "Soup was cold."), firstLines(list));
		list.findViewById(R.id.relStatus).performClick();
		assertEquals(1, rows(list).size());
		assertTrue(rows(list).get(0).contains("Soup was cold.") && rows(list).get(0).contains("Unresolved"));
		// A second tap clears the filter.
		list.findViewById(R.id.relStatus).performClick();
		assertEquals(4, rows(list).size());

		// The filter stays on when another period is loaded.
		list.findViewById(R.id.relneg).performClick();
		// The negative filter is on while the month loads, so praise rows stay out.
		load(list, R.id.btnmonth);
		assertFalse(String.join("", rows(list)).contains("praise"));
		assertTrue(String.join("", rows(list)).contains("Soup was cold."));
	}

	@Test
	public void analysisLastRowListsOnlyReportsWithComments() {
		Activity dashboard = AppDriver.signIn("anna", "anna123");
		dashboard.findViewById(R.id.dashboard_btnanaylysis).performClick();
		Activity analysis = AppDriver.follow(5000);
		ViewGroup table = analysis.findViewById(R.id.tblAnylisis);
		// The analysis table's last row opens the same list in its comments mode.
		table.getChildAt(table.getChildCount() - 1).performClick();
		Activity list = AppDriver.follow(5000);
		waitLoaded(list);

		assertEquals("Comments", text(list, R.id.txtcommentheader));
		assertEquals(R.drawable.btnback, shadowOf(list.findViewById(R.id.commentback).getBackground()).getCreatedFromResId());
		List<String> rows = rows(list);
		// Of today's four rows only three remain; the one with just a CEI score and no comment
		// text is left out.
		assertEquals(3, rows.size());
		assertFalse(String.join("", rows).contains("CEI Index : 4.0"));
		assertEquals(List.of("Friendly staff.", "Soup was cold.", "Lovely lamb shank."), firstLines(list));
	}

	@Test
	public void rowOpensThatReportAndMarksItRead() {
		ActivityController<ViewSubmittedReport> list = openReports("tom", "tom123");
		// Read first so the count after coming back can be checked as one less.
		int outstanding = Integer.parseInt(text(list.get(), R.id.ancommentoutvalue));
		assertTrue(isOutstanding("7001"));

		// Opening the row is what marks it read; isOutstanding reads the unread list from the
		// local table.
		Activity report = openRow(list, "Great coffee.");
		assertEquals("0841000001", text(report, R.id.txtcallnumber));
		assertTrue(text(report, R.id.txtTimestamp).endsWith("09:00 AM"));
		assertEquals("Yes", text(report, R.id.txtposyes));
		assertEquals("Great coffee.", text(report, R.id.txtpos));
		assertEquals("No", text(report, R.id.txtnegno));
		assertEquals(View.GONE, report.findViewById(R.id.txtNeg).getVisibility());
		assertEquals("5", text(report, R.id.commenttxtsurveyhowlike));
		assertEquals("25.00%", text(report, R.id.commenttxtsurveyshare));
		assertEquals("37/40", text(report, R.id.commenttxttotalscorevalue));
		// A report without an issue ("N/A") has nothing to resolve.
		assertEquals(View.INVISIBLE, report.findViewById(R.id.btnResovle).getVisibility());
		// back restarts and resumes the list, which then shows the new outstanding count.
		back(report, list);

		assertEquals(String.valueOf(outstanding - 1), text(list.get(), R.id.ancommentoutvalue));
		assertFalse(isOutstanding("7001"));
		// The outstanding filter keeps the reports still unread.
		list.get().findViewById(R.id.relout).performClick();
		assertFalse(String.join("", rows(list.get())).contains("Great coffee."));
		assertEquals(outstanding - 1, rows(list.get()).size());
		// A second tap clears the filter so the next openRow can find "Cold soup.".
		list.get().findViewById(R.id.relout).performClick();

		report = openRow(list, "Cold soup.");
		assertEquals("0841000002", text(report, R.id.txtcallnumber));
		assertEquals("Cold soup.", text(report, R.id.txtNeg));
		assertEquals("No", text(report, R.id.txtposyes));
		assertEquals("0.00%", text(report, R.id.commenttxtsurveyshare));
		assertEquals(View.VISIBLE, report.findViewById(R.id.btnResovle).getVisibility());
	}

	@Test
	public void callAndSmsTheCustomer() {
		ActivityController<ViewSubmittedReport> list = openReports("tom", "tom123");
		Activity report = openRow(list, "Slow service.");

		report.findViewById(R.id.btncall).performClick();
		// The buttons start intents rather than acting; nextStarted hands them back for checking.
		Intent call = AppDriver.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0841000003", call.getDataString());
		report.findViewById(R.id.btnchat).performClick();
		Intent sms = AppDriver.nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:0841000003", sms.getDataString());
	}

	@Test
	public void resolvingSendsTheEntryAndChangesTheStatus() {
		ActivityController<ViewSubmittedReport> list = openReports("tom", "tom123");
		// tom starts with two unresolved reports, so the counter must drop to one after resolving.
		assertEquals("2", text(list.get(), R.id.ancommentStatusvalue));
		Activity report = openRow(list, "Cold soup.");
		report.findViewById(R.id.btnResovle).performClick();
		Activity action = AppDriver.follow(5000);
		// The action screen shows its no-records text once it has loaded and found no earlier
		// entries for this report.
		AppDriver.waitFor(() -> action.findViewById(R.id.report_action_txtNoRecords).getVisibility() == View.VISIBLE, 5000);

		((TextView) action.findViewById(R.id.report_action_edtMsg)).setText("Called the guest, soup replaced.");
		action.findViewById(R.id.report_action_btnSend).performClick();
		AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Would you like to mark this item as resolved?", shadowOf(question).getMessage().toString());
		// Yes sends the entry and marks the report resolved; both the action screen and the report
		// screen finish.
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.waitFor(() -> action.isFinishing() && report.isFinishing(), 5000));
		assertTrue(service.calls().contains("9071 SetReportActionJson"));
		assertEquals("Resolved", Tbl_SubmittedReport.getStatus("7002"));

		// Restarting the list makes it reread its counters from the local store.
		list.restart().resume();
		AppDriver.waitFor(() -> false, 500);
		assertEquals("1", text(list.get(), R.id.ancommentStatusvalue));
		assertTrue(rowWith(list.get(), "Cold soup.").contains("Resolved"));
		// The next answer carries the new status.
		load(list.get(), R.id.btnweek);
		assertTrue(rowWith(list.get(), "Cold soup.").contains("Resolved"));
	}

	@Test
	public void resolveQuestionAndItsAnswers() {
		ActivityController<ViewSubmittedReport> list = openReports("tom", "tom123");
		// The stub's log is shared across tests, so sends are counted as a delta from here by
		// exact string.
		int sent = count("9071 SetReportActionJson");

		// An already resolved report takes the entry without the question, and stays resolved.
		Activity report = openRow(list, "Noisy room.");
		report.findViewById(R.id.btnResovle).performClick();
		Activity action = AppDriver.follow(5000);
		// Waits for the single earlier entry to be listed before typing the new one.
		AppDriver.waitFor(() -> rowCount(action) == 1, 5000);
		assertTrue(listText(action.findViewById(R.id.report_action_lstMessages)).contains("Moved the guest to the terrace."));
		((TextView) action.findViewById(R.id.report_action_edtMsg)).setText("Guest came back happy.");
		action.findViewById(R.id.report_action_btnSend).performClick();
		assertTrue(AppDriver.waitFor(() -> action.isFinishing(), 5000));
		assertEquals(sent + 1, count("9071 SetReportActionJson"));
		assertEquals("Resolved", Tbl_SubmittedReport.getStatus("7004"));
		// Brings the list to the front again and sends it back, because openRow pauses and stops
		// it and that needs a resumed activity.
		list.restart().resume();
		AppDriver.waitFor(() -> false, 300);
		list.pause().stop();

		// "No" keeps it unresolved; a blank entry sends nothing.
		report = openRow(list, "Slow service.");
		report.findViewById(R.id.btnResovle).performClick();
		Activity action2 = AppDriver.follow(5000);
		// Send with a blank entry still asks the question; answering No then leaves the send count
		// unchanged.
		action2.findViewById(R.id.report_action_btnSend).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppDriver.waitFor(() -> false, 500);
		assertEquals(sent + 1, count("9071 SetReportActionJson"));
		((TextView) action2.findViewById(R.id.report_action_edtMsg)).setText("Spoke to the kitchen.");
		action2.findViewById(R.id.report_action_btnSend).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(AppDriver.waitFor(() -> action2.isFinishing(), 5000));
		assertEquals(sent + 2, count("9071 SetReportActionJson"));
		// No with text sends the entry but leaves the status unresolved.
		assertEquals("Unresolved", Tbl_SubmittedReport.getStatus("7003"));
	}

	@Test
	public void resolveAfterTheReportFailedToLoad() throws Exception {
		ActivityController<ViewSubmittedReport> list = openReports("tom", "tom123");
		// With the stub stopped, the report's load fails and shows the "Network busy" alert.
		service.stop();
		// The row is clicked directly rather than through openRow, which would wait for a call
		// number that never loads.
		row(list.get(), "Slow service.").performClick();
		list.pause().stop();
		Activity report = AppDriver.follow(5000);
		AppDriver.waitFor(() -> AppDriver.dialogText().contains("Network busy"), 5000);
		// Resolve still opens the action screen, whose own load fails too.
		report.findViewById(R.id.btnResovle).performClick();
		Activity action = AppDriver.follow(5000);
		AppDriver.waitFor(() -> AppDriver.dialogText().contains("Network busy"), 5000);

		// A new stub on the same data lets the send go through; it is stored in service so
		// stopService stops this one.
		service = FeedbackService.start(Paths.get("src/test/resources/reports-data.json"));
		((TextView) action.findViewById(R.id.report_action_edtMsg)).setText("Spoke to the kitchen.");
		action.findViewById(R.id.report_action_btnSend).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(AppDriver.waitFor(() -> action.isFinishing() && report.isFinishing(), 5000));
		assertTrue(service.calls().contains("9071 SetReportActionJson"));
	}

	// ---- driving the screens ----

	/** Signs in, taps the dashboard's Reports tile and waits for the day's list. */
	private static ActivityController<ViewSubmittedReport> openReports(String user, String password) {
		Activity dashboard = AppDriver.signIn(user, password);
		dashboard.findViewById(R.id.dashboard_btnsubmittedreport).performClick();
		// The started intent is built into a controller by hand; setup takes it through create,
		// start and resume.
		Intent intent = AppDriver.nextStarted();
		assertEquals(ViewSubmittedReport.class.getName(), intent.getComponent().getClassName());
		ActivityController<ViewSubmittedReport> list = Robolectric.buildActivity(ViewSubmittedReport.class, intent).setup();
		waitLoaded(list.get());
		return list;
	}

	/** Opens the row showing this text, sending the list to the back; returns the report screen. */
	private static Activity openRow(ActivityController<ViewSubmittedReport> list, String text) {
		row(list.get(), text).performClick();
		// Pausing and stopping the list mirrors it going to the back once the report is shown.
		list.pause().stop();
		Activity report = AppDriver.follow(5000);
		// The report counts as loaded once its call number is filled in.
		AppDriver.waitFor(() -> text(report, R.id.txtcallnumber).length() > 0, 5000);
		return report;
	}

	/** The report screen's back button, then the list comes to the front again. */
	private static void back(Activity report, ActivityController<ViewSubmittedReport> list) {
		report.findViewById(R.id.commentback).performClick();
		assertTrue(report.isFinishing());
		list.restart().resume();
		// A condition that never holds makes waitFor a plain pause, giving the restarted list time
		// to refresh.
		AppDriver.waitFor(() -> false, 300);
	}

	private static void load(Activity list, int period) {
		list.findViewById(period).performClick();
		waitLoaded(list);
	}

	private static void waitLoaded(Activity list) {
		// The count is taken before waiting, so only a call made after this point counts as the
		// load.
		int before = service.calls().size();
		AppDriver.waitFor(() -> service.calls().size() > before && ((ListView) list.findViewById(R.id.listSubmittedReport)).getAdapter() != null, 5000);
		// A short pause lets the rows settle after the adapter appears.
		AppDriver.waitFor(() -> false, 300);
	}

	/** The text of each row the list shows. */
	private static List<String> rows(Activity list) {
		ListView view = list.findViewById(R.id.listSubmittedReport);
		List<String> rows = new ArrayList<String>();
		// The adapter is checked on every pass, so a list with no adapter yields an empty result.
		for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++)
			rows.add(rowText(view, i));
		return rows;
	}

	private static List<String> firstLines(Activity list) {
		List<String> lines = new ArrayList<String>();
		for (String row : rows(list))
			lines.add(row.split("\n")[0]);
		return lines;
	}

	private static String rowText(ListView view, int position) {
		// A null convertView makes the adapter build a fresh row, so the text can be read without
		// laying the list out.
		return AppDriver.text(view.getAdapter().getView(position, null, view));
	}

	private static String rowWith(Activity list, String text) {
		for (String row : rows(list))
			if (row.contains(text))
				return row;
		// An empty result makes any contains check on it fail.
		return "";
	}

	private static View row(Activity list, String text) {
		return row((ListView) list.findViewById(R.id.listSubmittedReport), text);
	}

	private static View row(ListView view, String text) {
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			View row = view.getAdapter().getView(i, null, view);
			if (AppDriver.text(row).contains(text))
				return row;
		}
		// Throws rather than returning null, so a missing row fails with the text that was sought.
		throw new AssertionError("no row shows " + text);
	}

	private static int rowCount(Activity action) {
		ListView view = action.findViewById(R.id.report_action_lstMessages);
		// Zero while the adapter is not yet set, so waits on the count can poll safely.
		return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	private static String listText(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			sb.append(rowText(list, i));
		return sb.toString();
	}

	private static boolean isOutstanding(String reportId) {
		List<String> unread = Tbl_SubmittedReport.SelectUnreadMessagelist();
		// A null list from the table counts as not outstanding.
		return unread != null && unread.contains(reportId);
	}

	private static int count(String call) {
		int n = 0;
		for (String c : service.calls())
			if (c.equals(call))
				n++;
		return n;
	}
}
