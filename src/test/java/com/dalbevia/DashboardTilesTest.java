/*
 * Drives the signed-in app through the dashboard tiles that draw no graph and checks what each
 * screen shows and what it sends. One FeedbackService, started from a JSON fixture before the
 * first test and stopped after the last, serves every test. All tests therefore read the same
 * stored users and suggestions, and they can inspect what the app posted. Each test signs in
 * through AppDriver and moves screen to screen with open, which clicks a view and follows the
 * screen that click starts. It then asserts on view texts, the latest dialog or the service's
 * record.
 */
package com.dalbevia;

import static com.dalbevia.AppDriver.text;
import static com.dalbevia.AppDriver.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.dalbevia.controller.ControllerDialogSuggestion;
import com.dalbevia.view.ViewContactUs;
import com.dalbevia.view.ViewCostCalculator;
import com.dalbevia.view.ViewCostCalculatorDetails;
import com.dalbevia.view.ViewHelpLineScreen;
import com.dalbevia.view.ViewInformation;
import com.dalbevia.view.ViewSuggestion;
import com.dalbevia.view.ViewSuggestionHTML;
import com.dalbevia.view.ViewWebviewScreen;

import feedbackservice.FeedbackService;

/** The dashboard tiles without graphs: suggestions, help line, contact, cost calculator, information pages. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTilesTest {
	/**
	 * Static because the JUnit class hooks that start and stop it are static. The same instance
	 * serves every test here, and nothing in this class clears what it records between tests.
	 */
	private static FeedbackService service;

	@BeforeClass
	public static void startService() throws Exception {
		service = FeedbackService.start(Paths.get("src/test/resources/dashboard-tiles-data.json"));
	}

	@AfterClass
	public static void stopService() {
		service.stop();
	}

	/** Clicks a view of the screen and returns the screen the app starts for it. */
	private static Activity open(Activity screen, int viewId) {
		// The click must start a new screen. Otherwise follow has nothing to return once its 10000
		// limit, the longest wait used in this class, runs out.
		screen.findViewById(viewId).performClick();
		return AppDriver.follow(10000);
	}

	@Test
	public void suggestionsListTheUsersOwnNewestFirstAndARowOpensIt() {
		Activity suggestions = open(AppDriver.signIn("anna", "anna123"), R.id.dashboard_btnsuggestion);
		assertTrue(suggestions instanceof ViewSuggestion);
		ListView list = (ListView) suggestions.findViewById(R.id.listsuggestion);
		// The adapter is read only after waitFor reports it set, because the list can be filled
		// after the screen has started.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null, 10000));
		ListAdapter adapter = list.getAdapter();
		// anna's two suggestions, not mike's.
		assertEquals(2, adapter.getCount());
		// Expected dates are computed from today, so the fixture's suggestions appear as one and
		// six days old. The newer one must be row 0.
		DateTimeFormatter shown = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
		View first = adapter.getView(0, null, list);
		// AppDriver.text joins every text in the row, each followed by a newline: title, body,
		// then the date with its time.
		assertEquals("Dessert menu\nFeature the desserts on the menu board.\n"
				+ shown.format(LocalDate.now().minusDays(1)) + " 09:15 AM\n", AppDriver.text(first));
		View second = adapter.getView(1, null, list);
		assertEquals("Weekend staffing\nAdd one waiter on Saturday evenings.\n"
				+ shown.format(LocalDate.now().minusDays(6)) + " 10:40 AM\n", AppDriver.text(second));

		second.performClick();
		// The result of this wait is not checked here; the next line asserts the dialog type, so a
		// timeout fails there instead.
		AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ControllerDialogSuggestion, 2000);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ControllerDialogSuggestion);
		// The dialog text includes the label of its Close button after the title and body.
		assertEquals("Weekend staffing\nAdd one waiter on Saturday evenings.\nClose\n", AppDriver.dialogText());
	}

	@Test
	public void liveChatOpensTheChatAddressWithTheUsersNameAndEmail() {
		Activity helpLine = open(AppDriver.signIn("anna", "anna123"), R.id.dashboard_btnhelp);
		assertTrue(helpLine instanceof ViewHelpLineScreen);
		WebView tag = (WebView) helpLine.findViewById(R.id.helpline_webview_livechat);
		// Only the help line's first web view is checked: the HTML it was loaded with must contain
		// the live chat button address.
		assertTrue(shadowOf(tag).getLastLoadData().data.contains("http://support.helpdesk.example/visitor/index.php?/WhatsUpMobile/LiveChat/HTML/HTMLButton/"));

		Activity chat = open(helpLine, R.id.linearchat);
		assertTrue(chat instanceof ViewWebviewScreen);
		// The chat address must end with the signed-in user's name and email, with the at sign
		// percent-encoded, and then repeat the chat prompt type.
		assertEquals("https://support.helpdesk.example/visitor/index.php?/WhatsUpMobile/LiveChat/Chat/Request/_sessionID=/_promptType=chat/_proactive=0/_filterDepartmentID=/_randomNumber=s14oeovp25runovprqpuxovpk59h4ovp/"
				+ "_fullName=anna/_email=anna%40bistro.example/_promptType=chat",
				shadowOf((WebView) chat.findViewById(R.id.activity_webView_screen)).getLastLoadedUrl());
	}

	@Test
	public void contactIsFilledFromTheStoredUserAndSendsTheMessage() {
		// Contact is two clicks from the dashboard: the help tile first, then the contact row on
		// the help line screen.
		Activity contact = open(open(AppDriver.signIn("anna", "anna123"), R.id.dashboard_btnhelp), R.id.linearcontact);
		assertTrue(contact instanceof ViewContactUs);
		assertEquals("Anna Smith", text(contact, R.id.edtname));
		assertEquals("0821234567", text(contact, R.id.edtphone));
		assertEquals("anna@bistro.example", text(contact, R.id.edtemail));

		// The comment is still empty: nothing is sent.
		contact.findViewById(R.id.contactbtnsubmit).performClick();
		// With no comment typed, the app shows a validation dialog. The assertion after it proves
		// nothing reached the service.
		assertTrue(AppDriver.waitFor(() -> AppDriver.dialogText().contains("Please enter Comments."), 5000));
		assertTrue(service.contactMessages().isEmpty());

		type(contact, R.id.edtcomment, "Please call me about the invoice.");
		contact.findViewById(R.id.contactbtnsubmit).performClick();
		assertTrue(AppDriver.waitFor(
				() -> AppDriver.dialogText().contains("Thank you for your message. We'll get back to you soon."), 10000));
		// Exactly one message is expected, so the empty submit before must not have been queued
		// and sent later.
		assertEquals(1, service.contactMessages().size());
		Map<String, String> sent = service.contactMessages().get(0);
		assertEquals("Anna Smith", sent.get("customerName"));
		assertEquals("0821234567", sent.get("mobile"));
		assertEquals("anna@bistro.example", sent.get("email"));
		assertEquals("Please call me about the invoice.", sent.get("comment"));
	}

	@Test
	public void costCalculatorShowsTheFiguresOfItsFormulasAndResetClears() {
		// The tile with the id dashboard_btnprofile is the one that opens the cost calculator.
		Activity calculator = open(AppDriver.signIn("anna", "anna123"), R.id.dashboard_btnprofile);
		assertTrue(calculator instanceof ViewCostCalculator);
		assertEquals("$", text(calculator, R.id.txtdollorsign));
		type(calculator, R.id.edtest_avg_cust_trans, "12.5");
		type(calculator, R.id.edtest_avg_no_of_time_cust_buy, "3");
		type(calculator, R.id.edtest_dis_cust1, "4");

		// Calculate starts the details screen and leaves the calculator in place, so reset can be
		// clicked on it afterwards.
		Activity details = open(calculator, R.id.cost_cal_calculate);
		assertTrue(details instanceof ViewCostCalculatorDetails);
		// 12 x 4 = 48 dissatisfied a year, who tell 25 x 48 = 1200, of whom 90% = 1080 are lost;
		// a customer is worth 12.5 x 3 x 12 = 450 a year, so 1080 x 450 = 486000 is lost.
		assertEquals("48", text(details, R.id.txtdissatisfiedlabel12MOnth));
		// Counts of a thousand or more are shown with a comma as the grouping separator.
		assertEquals("1,200", text(details, R.id.txtYearlydissCust));
		assertEquals("1,080", text(details, R.id.txtcustLost));
		assertEquals("$ 450", text(details, R.id.txtdisSatisfiedCustValue));
		assertEquals("Your business could be losing $ 486,000 in revenue each year.", text(details, R.id.txttotallosslbl));

		// Reset must empty all three inputs, including the two decimal fields typed before.
		calculator.findViewById(R.id.cost_cal_reset).performClick();
		assertEquals("", text(calculator, R.id.edtest_avg_cust_trans));
		assertEquals("", text(calculator, R.id.edtest_avg_no_of_time_cust_buy));
		assertEquals("", text(calculator, R.id.edtest_dis_cust1));
	}

	@Test
	public void costCalculatorRejectsAnEmptyZeroOrDotField() {
		Activity calculator = open(AppDriver.signIn("anna", "anna123"), R.id.dashboard_btnprofile);
		type(calculator, R.id.edtest_avg_cust_trans, "12.5");
		type(calculator, R.id.edtest_avg_no_of_time_cust_buy, "3");
		// The dissatisfied field is still empty, so this click must stop at validation.
		calculator.findViewById(R.id.cost_cal_calculate).performClick();
		// A condition that is never true makes waitFor simply let 300 time units pass, so the
		// dialog has time to appear.
		AppDriver.waitFor(() -> false, 300);
		assertTrue(AppDriver.dialogText().contains("Please enter no of dissatisfied customers for a month."));

		type(calculator, R.id.edtest_dis_cust1, "0");
		calculator.findViewById(R.id.cost_cal_calculate).performClick();
		AppDriver.waitFor(() -> false, 300);
		assertTrue(AppDriver.dialogText().contains(
				"Please enter No of dissatisfied customers for a month can't be zero. Please enter non zero value."));

		type(calculator, R.id.edtest_dis_cust1, "4");
		// A lone dot in the visits field counts as zero, not as missing: it draws the
		// can't-be-zero message and no empty-field message.
		type(calculator, R.id.edtest_avg_no_of_time_cust_buy, ".");
		calculator.findViewById(R.id.cost_cal_calculate).performClick();
		AppDriver.waitFor(() -> false, 300);
		assertTrue(AppDriver.dialogText().contains(
				"Please enter Average number of times a customer visits from you can't be zero. Please enter non zero value."));
		// None of the three rejected clicks may have started a screen.
		assertNull(AppDriver.nextStarted());
	}

	@Test
	public void infoButtonsOpenTheInformationPagesWithTheirTexts() {
		Activity dashboard = AppDriver.signIn("anna", "anna123");
		// The information page is reached through the suggestions screen's info button, not from
		// the dashboard.
		Activity info = open(open(dashboard, R.id.dashboard_btnsuggestion), R.id.suggestioninfo);
		assertTrue(info instanceof ViewInformation);
		assertEquals("Suggestions", text(info, R.id.informationtxtheader2));
		assertEquals("This screen will show you customer suggestions.", text(info, R.id.informationtxtpara));

		// The same dashboard is reused after the first information page, so it must still accept a
		// tile click.
		Activity reports = open(dashboard, R.id.dashboard_btnsubmittedreport);
		Activity html = open(reports, R.id.commentinfo);
		assertTrue(html instanceof ViewSuggestionHTML);
		WebView page = (WebView) html.findViewById(R.id.abouttxtpara);
		// The HTML page loads into the web view after the screen starts. The loaded data is
		// checked only after it appears.
		assertTrue(AppDriver.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000));
		assertEquals("Information", text(html, R.id.abouttxtheader));
		assertEquals("Submitted Reports", text(html, R.id.abouttxtlink));
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data
				.startsWith("<html><body><p><strong>Comments are vanity!!</strong></p>"));
	}
}
