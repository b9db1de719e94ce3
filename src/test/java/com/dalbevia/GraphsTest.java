/*
 * Checks the analysis menu, the CS index graph screens with their periods and swiping, the overall
 * view and the share of wallet against a FeedbackService started from graphs-data.json. Helpers
 * build on each other: signIn waits for the dashboard's count, open follows a tile's screen,
 * foodGraph goes on into the menu's fourth row, and waitForFigures blocks until the entries label
 * is filled. Child 59 of a screen's pager is the graph page these tests inspect. draw, lineColours
 * and bars render it onto a bitmap canvas or read its fields by reflection. The service's call
 * log, read through lastCall, shows which operation each period fetched.
 */
package com.dalbevia;

import static com.dalbevia.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.graph.DrawRactShareOfWalletData;
import com.dalbevia.graph.DrawRactWeeklyData;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewCSIndexScreen;
import com.dalbevia.view.ViewLoginScreen;
import com.dalbevia.view.ViewShareOfWallet;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import feedbackservice.FeedbackService;

/**
 * The analysis menu, the CS index graphs with their periods and swiping, the overall view and the
 * share of wallet, from the dashboard's tiles. The data (graphs-data.json): anna's Bistro Central has
 * two reports today and one, rating only the food 1, a week ago; mike manages both Harbour Grills.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphsTest {
	/**
	 * The format of single-day and week titles, such as a weekday name followed by the month, day
	 * and year.
	 */
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE MM/dd/yyyy", Locale.US);
	private static FeedbackService service;

	@BeforeClass
	public static void startService() throws Exception {
		service = FeedbackService.start(Paths.get("src/test/resources/graphs-data.json"));
	}

	@AfterClass
	public static void stopService() {
		service.stop();
	}

	@Test
	public void analysisMenuListsTheCategoriesUnderTodaysCount() {
		Activity menu = open(signIn("anna", "anna123"), R.id.dashboard_btnanaylysis);

		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), text(menu, R.id.anaylisisheaderdate));
		// The count of today's reports for the signed-in user, handed on from the dashboard: two
		// in the fixture.
		assertEquals(" = 2", text(menu, R.id.anaylisisheadervalue));
		// Gone for a single-restaurant user. The chain manager's menu fills the establishment
		// label instead.
		assertEquals(View.GONE, menu.findViewById(R.id.subheaderEstablishMent).getVisibility());
		ViewGroup rows = menu.findViewById(R.id.tblAnylisis);
		StringBuilder shown = new StringBuilder();
		// Only visible rows are collected, so hidden rows such as the share-of-wallet row stay out
		// of the expected list.
		for (int i = 0; i < rows.getChildCount(); i++)
			if (rows.getChildAt(i).getVisibility() == View.VISIBLE)
				shown.append(text(rows.getChildAt(i), R.id.txtclientlabel)).append('|');
		assertEquals("Customer Experience Index|How likely to recommend us|Overall satisfaction|Quality of food|Speed of service|"
				+ "Friendliness of employees|Cleanliness|Comfort and atmosphere|Value for money|Comments|", shown.toString());
	}

	@Test
	public void csIndexGraphShowsTheCategoryAverageOfEachPeriod() {
		Activity graph = foodGraph();
		LocalDate today = LocalDate.now();
		// A week runs Sunday to Saturday. If today is a Wednesday the 10th, sunday is the 7th and
		// the title ends on Saturday the 13th.
		LocalDate sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));

		// Week first: today's two food ratings 4 and 2 against the other restaurants' 2, 5 and 3.
		assertEquals("Quality of food", text(graph, R.id.csindexheader));
		assertEquals(sunday.format(DAY) + " - " + sunday.plusDays(6).format(DAY), text(graph, R.id.txtlabel));
		assertEquals("  Entries : 2", text(graph, R.id.txtEntries));
		// Score (4 + 2) / 2 = 3.00; industry (2 + 5 + 3) / 3 = 3.33; performance (3 - 3.333) /
		// 3.333 = -10.00 %, shown in the negative colour.
		assertEquals("3.00", text(graph, R.id.csindexscorevalue));
		assertEquals("Industry Average", text(graph, R.id.csindexhederindus));
		assertEquals("3.33", text(graph, R.id.csindexindustryvalue));
		assertEquals("-10.00 %", text(graph, R.id.csindexperrfvalue));
		assertEquals(graph.getColor(R.color.neg), ((TextView) graph.findViewById(R.id.csindexperrfvalue)).getCurrentTextColor());
		// The selected period button carries its hover drawable, and the others carry the plain
		// one.
		assertEquals(R.drawable.grfweekhov, resource(graph.findViewById(R.id.btnweek).getBackground()));
		// Drawing the page in view only has to finish without throwing.
		draw(pager(graph).getChildAt(59));

		// Each period click must change the title and issue its own report operation, which period
		// checks in the call log.
		period(graph, R.id.btnday, "GetDailyReportDataJson", today.format(DAY));
		assertEquals("3.00", text(graph, R.id.csindexscorevalue));
		assertEquals(R.drawable.grfdayhov, resource(graph.findViewById(R.id.btnday).getBackground()));
		assertEquals(R.drawable.grfweek, resource(graph.findViewById(R.id.btnweek).getBackground()));

		// The food rating 1 of a week ago counts when that day falls in this month / year.
		period(graph, R.id.btnmonth, "GetMonthlyReportDataJson", today.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)));
		// (4 + 2 + 1) / 3 = 2.33 when the day a week ago lies in the current month. Otherwise only
		// today's two ratings count, giving 3.00.
		assertEquals(today.minusDays(7).getMonth() == today.getMonth() ? "2.33" : "3.00", text(graph, R.id.csindexscorevalue));
		period(graph, R.id.btnyear, "GetYearlyReportDataJson", "Year " + today.getYear());
		assertEquals(today.minusDays(7).getYear() == today.getYear() ? "2.33" : "3.00", text(graph, R.id.csindexscorevalue));
	}

	@Test
	public void swipingShowsThePreviousWeekAndBack() {
		Activity graph = foodGraph();
		ViewGroup pager = pager(graph);
		LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));

		// Dragging to the right moves to the older week. It holds the single rating 1, so the
		// score is 1.00.
		swipe(graph, pager, true);
		assertEquals(sunday.minusDays(7).format(DAY) + " - " + sunday.minusDays(1).format(DAY), text(graph, R.id.txtlabel));
		assertEquals("  Entries : 1", text(graph, R.id.txtEntries));
		assertEquals("1.00", text(graph, R.id.csindexscorevalue));
		// On an older week the right arrow shows arrowright; on the newest week it shows
		// arrowrighthov, as the end of this test checks.
		assertEquals(R.drawable.arrowright, resource(((ImageView) graph.findViewById(R.id.graphRightArrow)).getDrawable()));

		// A week without feedback shows N/A, the performance in black.
		swipe(graph, pager, true);
		assertEquals("N/A", text(graph, R.id.csindexscorevalue));
		assertEquals("N/A", text(graph, R.id.csindexperrfvalue));
		assertEquals(Color.BLACK, ((TextView) graph.findViewById(R.id.csindexperrfvalue)).getCurrentTextColor());

		// Two drags to the left must return to the current week with its original title and score.
		swipe(graph, pager, false);
		assertEquals("1.00", text(graph, R.id.csindexscorevalue));
		swipe(graph, pager, false);
		assertEquals(sunday.format(DAY) + " - " + sunday.plusDays(6).format(DAY), text(graph, R.id.txtlabel));
		assertEquals("3.00", text(graph, R.id.csindexscorevalue));
		assertEquals(R.drawable.arrowrighthov, resource(((ImageView) graph.findViewById(R.id.graphRightArrow)).getDrawable()));
	}

	@Test
	public void overallViewShowsEachCategorysAverage() throws Exception {
		Activity overall = open(signIn("anna", "anna123"), R.id.dashboard_btnabout);
		waitForFigures(overall);

		assertEquals("Overall View", text(overall, R.id.csindexheader));
		assertEquals("  Entries : 2", text(overall, R.id.txtEntries));
		// The mean of the eight bars: (4.5 + 3 + 3 + 2.5 + 4.5 + 4.5 + 3.5 + 2) / 8 = 3.4375,
		// shown as 3.44.
		assertEquals("3.44", text(overall, R.id.csindexscorevalue));
		assertEquals("Industry Average", text(overall, R.id.csindexhederindus));
		// bars keeps the page's order of labels, so this string also checks the order of the bars.
		assertEquals("{REC=4.5, SAT=3.0, QAF=3.0, SPD=2.5, FRD=4.5, CLN=4.5, CNA=3.5, VFM=2.0}", bars(overall).toString());
		draw(pager(overall).getChildAt(59));
	}

	@Test
	public void chainManagerSeesTheEstablishmentPicked() throws Exception {
		Activity dashboard = signIn("mike", "mike123");

		// For a chain manager the tile opens an establishment dialog first, and pick chooses from
		// it.
		dashboard.findViewById(R.id.dashboard_btnabout).performClick();
		Activity overall = pick("Harbour Grill Airport");
		waitForFigures(overall);
		assertEquals("Group Average", text(overall, R.id.csindexhederindus));
		assertEquals("{REC=5.0, SAT=5.0, QAF=5.0, SPD=4.0, FRD=4.0, CLN=4.0, CNA=4.0, VFM=4.0}", bars(overall).toString());

		// The dashboard counts both restaurants' reports today; the menu only the Airport's.
		dashboard.findViewById(R.id.dashboard_btnanaylysis).performClick();
		Activity menu = pick("Harbour Grill Airport");
		// The menu's count changes after the pick, from both restaurants' reports to the picked
		// one's single report, so it is waited for.
		assertTrue(AppDriver.waitFor(() -> text(menu, R.id.anaylisisheadervalue).equals(" = 1"), 5000));
		assertEquals("Harbour Grill Airport", text(menu, R.id.anaylisisheaderlabelEstablish));

		((ViewGroup) menu.findViewById(R.id.tblAnylisis)).getChildAt(0).performClick();
		Activity graph = AppDriver.follow(5000);
		waitForFigures(graph);
		// A chain manager's weekly graph uses its own operation, not GetWeeklyReportDataJson.
		assertEquals("9071 GetWeeklyReportForChainManagerDataJson", lastCall());
		assertEquals("4.38", text(graph, R.id.csindexscorevalue));
		assertEquals("Group Average", text(graph, R.id.csindexhederindus));
		assertEquals("3.19", text(graph, R.id.csindexindustryvalue));
		// The figure matches unrounded averages such as 4.375 and 3.1875. The rounded 4.38 and
		// 3.19 would give 37.30 % instead.
		assertEquals("37.25 %", text(graph, R.id.csindexperrfvalue));
		assertEquals(graph.getColor(R.color.pos), ((TextView) graph.findViewById(R.id.csindexperrfvalue)).getCurrentTextColor());
	}

	@Test
	public void shareOfWalletShowsTheYearsShare() {
		signIn("anna", "anna123");
		Intent intent = new Intent();
		// An empty chain manager id and the info extra are the same extras wallet() sets for the
		// single-restaurant view.
		intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), "");
		intent.putExtra("info", ConstantsEnum.INFO_SHAREOFWALLET.toString());
		Activity wallet = AppDriver.launch(ViewShareOfWallet.class, intent);
		assertTrue(AppDriver.waitFor(() -> text(wallet, R.id.txtEntries).length() > 0, 5000));

		// Five of ten and two of eight meals out.
		assertEquals("Year " + LocalDate.now().getYear(), text(wallet, R.id.txtlabel));
		assertEquals("  Entries: 2", text(wallet, R.id.txtEntries));
		// The mean of each report's share: five of ten is 50 % and two of eight is 25 %, so 37.50
		// %, not 7 of 18.
		assertEquals("37.50 %", text(wallet, R.id.csindexscorevalue));
		draw(pager(wallet).getChildAt(59));
	}

	@Test
	public void aRefusedPeriodSurvivesARotation() throws Exception {
		Activity graph = foodGraph();
		// The current password is kept so the finally block can restore it, because later tests
		// sign in with it.
		String password = ((WhatsUpApplication) graph.getApplication()).getPassword();
		// The password is changed on another device, so the month's fetch is refused.
		SoapCalls.ChangePasswordJson(graph, "anna", password, "changed");
		try {
			graph.findViewById(R.id.btnmonth).performClick();
			assertTrue(AppDriver.waitFor(() -> AppDriver.dialogText().contains("Please login again."), 5000));
			// The call count is taken before recreation, so the wait only passes when the
			// recreated screen issues a new call.
			int calls = service.calls().size();
			graph.recreate();
			assertTrue(AppDriver.waitFor(() -> service.calls().size() > calls, 5000));
			// After recreation the refused monthly fetch must be repeated, not dropped back to the
			// default week.
			assertEquals("9071 GetMonthlyReportDataJson", lastCall());
		} finally {
			SoapCalls.ChangePasswordJson(graph, "anna", "changed", password);
		}
	}

	@Test
	public void shareOfWalletRefusedByTheServiceShowsTheMessage() {
		// The service answers "0" for an establishment it does not list for mike.
		signIn("mike", "mike123");
		Intent intent = new Intent();
		// The id 101 is one the service does not list for this chain manager.
		intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), "101");
		AppDriver.launch(ViewShareOfWallet.class, intent);
		assertTrue(AppDriver.waitFor(() -> AppDriver.dialogText().contains("Network busy. Please try again."), 5000));
	}

	@Test
	public void axesAndBaselinesAreDrawnInTheScoreColour() {
		Activity graph = foodGraph();
		// The light grey of the axes and the score colour from resources must be the only line
		// colours. One page from each graph type is checked.
		Set<Integer> colours = Set.of(Color.LTGRAY, graph.getColor(R.color.csindexheaderscore));
		assertEquals(colours, lineColours(pager(graph).getChildAt(59)));
		assertEquals(colours, lineColours(pager(wallet().get()).getChildAt(59)));
	}

	@Test
	public void rotatingAGraphHandsOnNoOldScreen() throws Exception {
		// A controller is built from foodGraph's intent, so recreation can be driven through
		// ActivityController.
		ActivityController<ViewCSIndexScreen> graph = Robolectric.buildActivity(ViewCSIndexScreen.class, foodGraph().getIntent()).setup();
		waitForFigures(graph.get());
		Activity old = graph.get();
		graph.recreate();
		// The state handed to the recreated screen must have no field that refers to the destroyed
		// activity instance.
		assertFalse(holds(graph.get().rotationFields, old));

		ActivityController<ViewShareOfWallet> wallet = wallet();
		old = wallet.get();
		wallet.recreate();
		assertFalse(holds(wallet.get().rotationFields, old));
	}

	@Test
	public void barsWithoutHorizontalLabelsStillDraw() {
		// The login screen only supplies a context for building pages directly.
		Activity screen = AppDriver.launch(ViewLoginScreen.class, null);
		float[] values = { 3, 4, 0 };
		String[] verlabels = { "", "5", "0" };
		for (View page : new View[] { new DrawRactShareOfWalletData(screen, values, null, verlabels, true),
				new DrawRactWeeklyData(screen, values, null, verlabels, true) }) {
			// Laid out first: a page with zero width or height could not back the bitmap draw
			// creates.
			page.layout(0, 0, 480, 320);
			draw(page);
		}
	}

	/** The share of wallet as the hidden Analysis row would open it, once its figures show. */
	private static ActivityController<ViewShareOfWallet> wallet() {
		signIn("anna", "anna123");
		// Signing in first leaves the user in the application object, which the screen then uses
		// when it fetches its data.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewShareOfWallet.class);
		intent.putExtra(ConstantsEnum.CHAINMANAGERID.toString(), "");
		intent.putExtra("info", ConstantsEnum.INFO_SHAREOFWALLET.toString());
		ActivityController<ViewShareOfWallet> wallet = Robolectric.buildActivity(ViewShareOfWallet.class, intent).setup();
		waitForFigures(wallet.get());
		return wallet;
	}

	/** The colours of the lines a graph page draws. */
	private static Set<Integer> lineColours(View page) {
		Set<Integer> colours = new HashSet<Integer>();
		// The canvas overrides drawLine without calling super, so it only records each line's
		// paint colour and draws nothing.
		page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
				colours.add(paint.getColor());
			}
		});
		return colours;
	}

	/** Whether a field of the object, its hidden ones included, holds the other. */
	private static boolean holds(Object object, Object other) throws Exception {
		// getDeclaredFields covers only the object's own class, not inherited fields, and the
		// comparison is by identity.
		for (Field field : object.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			if (field.get(object) == other)
				return true;
		}
		return false;
	}

	/** Signs in and waits for the dashboard's count, which the analysis tile hands on. */
	private static Activity signIn(String user, String password) {
		Activity dashboard = AppDriver.signIn(user, password);
		// The fixture gives both users two reports today, so the same count suits both sign-ins.
		assertTrue(AppDriver.waitFor(() -> AppDriver.text(dashboard).contains(" = 2"), 5000));
		return dashboard;
	}

	private static Activity open(Activity dashboard, int tile) {
		dashboard.findViewById(tile).performClick();
		return AppDriver.follow(5000);
	}

	/** Anna's food graph: the analysis menu's fourth row. */
	private static Activity foodGraph() {
		Activity menu = open(signIn("anna", "anna123"), R.id.dashboard_btnanaylysis);
		((ViewGroup) menu.findViewById(R.id.tblAnylisis)).getChildAt(3).performClick();
		Activity graph = AppDriver.follow(5000);
		waitForFigures(graph);
		return graph;
	}

	/** Picks an establishment in the dialog shown last; returns the screen it opens. */
	private static Activity pick(String name) {
		// The wait's result is not checked. If the name never shows, no row matches and follow
		// fails instead.
		AppDriver.waitFor(() -> AppDriver.dialogText().contains(name), 2000);
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview_details);
		// Robolectric does not lay out the dialog's list. populateItems creates its child rows so
		// getChildAt can find them.
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++)
			if (text(list.getChildAt(i), R.id.txtname).equals(name))
				list.getChildAt(i).performClick();
		return AppDriver.follow(5000);
	}

	private static void waitForFigures(Activity graph) {
		assertTrue(AppDriver.waitFor(() -> text(graph, R.id.txtEntries).length() > 0, 5000));
	}

	/** Clicks a period button and waits for its title. */
	private static void period(Activity graph, int button, String operation, String title) {
		graph.findViewById(button).performClick();
		assertTrue(AppDriver.waitFor(() -> text(graph, R.id.txtlabel).equals(title), 5000));
		assertEquals("9071 " + operation, lastCall());
	}

	/** Drags the pager a page's width to the right (older) or left (newer); waits for the new figures. */
	private static void swipe(Activity graph, ViewGroup pager, boolean older) {
		String before = text(graph, R.id.txtlabel);
		// Drags start and stop 10 pixels inside the edges. With width 480 and older true, x runs
		// 10, 102, 194, 286, 378, 470.
		float from = older ? 10 : pager.getWidth() - 10, to = older ? pager.getWidth() - 10 : 10, y = pager.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 5; i++)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
		// The idle lets the pager's settling scroll finish before the title is compared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(AppDriver.waitFor(() -> !text(graph, R.id.txtlabel).equals(before), 5000));
	}

	private static String lastCall() {
		List<String> calls = service.calls();
		// Throws if the service has recorded no call yet. Tests only call it after a fetch.
		return calls.get(calls.size() - 1);
	}

	private static ViewGroup pager(Activity graph) {
		// The pager is the first child of the graph container, and its pages are its children.
		return (ViewGroup) ((ViewGroup) graph.findViewById(R.id.csindexgraphlinear)).getChildAt(0);
	}

	/** The overall view's bars: the values and labels the controller gave the page in view. */
	private static Map<String, Float> bars(Activity overall) throws Exception {
		View page = pager(overall).getChildAt(59);
		// The page's private fields are read by their spelled names. A renamed field fails here
		// with NoSuchFieldException.
		float[] values = (float[]) field(page, "values");
		String[] labels = (String[]) field(page, "verlables");
		Map<String, Float> bars = new LinkedHashMap<String, Float>();
		for (int i = 0; i < values.length; i++)
			if (labels[i] != null)
				bars.put(labels[i], values[i]);
		return bars;
	}

	/** Draws a graph page as the screen would (its sizes are numbers in string resources). */
	private static void draw(View page) {
		page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static Object field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	private static int resource(Drawable drawable) {
		// The id of the resource the drawable was created from, so backgrounds can be compared
		// with R.drawable ids.
		return shadowOf(drawable).getCreatedFromResId();
	}
}
