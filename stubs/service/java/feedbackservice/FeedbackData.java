/*
 * Stands in for the feedback web service (the SOAP service at ConstantsEnum.URL / DEMOURL):
 * its data, held in memory and loaded from a JSON data file.
 *
 * Data file format (one JSON object; every list may be left out):
 *
 * {
 *   "aboutUs": {"content": "<p>html</p>", "youTubeDemoLink": "...", "tncUrl": "...", "signupUrl": "..."},
 *   "establishments": [ {"id": "101", "name": "Bistro Central", "type": "Casual dining"} ],
 *   "accounts": [ {"userId": "17", "userName": "anna", "password": "anna123",
 *                  "name": "Anna Smith", "email": "anna@bistro.example", "mobile": "0821234567",
 *                  "logo": "<base64 image>", "extension": "png",
 *                  "chainManager": false, "establishments": ["101"],
 *                  "profile": {"UniqueKeyword": "BISTRO", ...} } ],
 *   "suggestions": [ {"user": "anna", "subject": "...", "text": "...", "daysAgo": 2, "hour": 9, "minute": 15} ],
 *   "reports": [ {"id": "5001", "establishment": "101", "daysAgo": 0, "hour": 9, "minute": 10,
 *                 "ratings": [4, 4, 5, 3, 4, 5, 4, 4],
 *                 "compliment": "text", "issue": "text", "eatsOut": 8, "visitsHere": 2,
 *                 "table": "12", "sms": true, "contactName": "John", "contactSurname": "Doe",
 *                 "cell": "0825550123", "resolved": false,
 *                 "actions": [ {"user": "anna", "text": "...", "daysAgo": 0, "hour": 9, "minute": 30} ]} ]
 * }
 *
 * - Passwords are plain text in the file; the service keeps and compares their digest
 *   (lowercase hex SHA-256 of the UTF-8 bytes, as ConstantsMethod.encrypt makes it).
 * - Times are relative to the start of the run: daysAgo days before the start date, at hour:minute.
 * - ratings are r1..r8 in order (recommend, overall satisfaction, food, speed, friendliness,
 *   cleanliness, comfort and atmosphere, value); null for a question not answered.
 *   compliment is r10 (r9 yes when present), issue is r12 (r11 yes when present), eatsOut is r13
 *   (meals out a month), visitsHere is r14 (of them here), table r15, sms r16.
 * - A report id may be left out (the next free number is used). A report with an issue is
 *   "Unresolved" unless resolved is true; one without is "N/A".
 * - profile holds GetProfileInfoJson's keys; missing keys come from the account and its first
 *   establishment (Name, Email, ProfilePictureUrl = logo, RestaurantName, Establishment) or are "".
 * - A suggestion goes to the account named by user.
 */
package feedbackservice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedbackData {

	public static class AboutUs {
		String content = "", youTubeDemoLink = "", tncUrl = "", signupUrl = "";
		transient LocalDateTime changedAt;
	}

	public static class Establishment {
		String id, name, type = "";
	}

	public static class Account {
		String userId, userName, password, name = "", email = "", mobile = "", logo = "", extension = "";
		boolean chainManager;
		List<String> establishments = new ArrayList<String>();
		Map<String, String> profile = new LinkedHashMap<String, String>();
		transient String digest;
		transient LocalDateTime profileChangedAt, userDataChangedAt;
	}

	public static class Suggestion {
		String user, subject = "", text = "";
		int daysAgo, hour, minute;
		transient LocalDateTime time;
	}

	public static class Action {
		String user, text = "";
		int daysAgo, hour, minute;
		transient LocalDateTime time;
	}

	public static class Report {
		String id, establishment, compliment, issue, table, contactName, contactSurname, cell;
		int daysAgo, hour, minute;
		Integer[] ratings = new Integer[8];
		Integer eatsOut, visitsHere;
		boolean sms, resolved;
		List<Action> actions = new ArrayList<Action>();
		transient LocalDateTime time;
		transient String status;
		transient Set<String> readBy = new HashSet<String>();
	}

	AboutUs aboutUs = new AboutUs();
	List<Establishment> establishments = new ArrayList<Establishment>();
	List<Account> accounts = new ArrayList<Account>();
	List<Suggestion> suggestions = new ArrayList<Suggestion>();
	List<Report> reports = new ArrayList<Report>();

	// What the app sends and has no read operation for.
	transient List<Map<String, String>> contactMessages = new ArrayList<Map<String, String>>();
	transient List<Map<String, String>> deviceLogs = new ArrayList<Map<String, String>>();
	transient List<String> mails = new ArrayList<String>();
	transient Map<String, String> deviceTokens = new LinkedHashMap<String, String>();
	transient Map<String, String> notificationStatus = new LinkedHashMap<String, String>();
	transient List<String> calls = new ArrayList<String>();
	transient LocalDateTime start;
	transient int nextReportId = 1;

	static FeedbackData load(Path file) throws IOException {
		FeedbackData data = new Gson().fromJson(Files.readString(file, StandardCharsets.UTF_8), FeedbackData.class);
		data.start = LocalDateTime.now().withSecond(0).withNano(0);
		data.aboutUs.changedAt = data.start;
		for (Account account : data.accounts) {
			account.digest = digest(account.password);
			account.profileChangedAt = data.start;
			account.userDataChangedAt = data.start;
		}
		for (Suggestion suggestion : data.suggestions)
			suggestion.time = data.at(suggestion.daysAgo, suggestion.hour, suggestion.minute);
		for (Report report : data.reports)
			if (report.id != null && report.id.matches("\\d+"))
				data.nextReportId = Math.max(data.nextReportId, Integer.parseInt(report.id) + 1);
		for (Report report : data.reports)
			data.prepare(report);
		return data;
	}

	/** Adds one report given in the data file's format and returns it. */
	Report add(JsonObject json) {
		Report report = new Gson().fromJson(json, Report.class);
		prepare(report);
		reports.add(report);
		return report;
	}

	private void prepare(Report report) {
		if (report.id == null)
			report.id = String.valueOf(nextReportId++);
		report.ratings = Arrays.copyOf(report.ratings == null ? new Integer[0] : report.ratings, 8);
		if (report.actions == null)
			report.actions = new ArrayList<Action>();
		report.readBy = new HashSet<String>();
		report.time = at(report.daysAgo, report.hour, report.minute);
		for (Action action : report.actions)
			action.time = at(action.daysAgo, action.hour, action.minute);
		report.status = isEmpty(report.issue) ? "N/A" : report.resolved ? "Resolved" : "Unresolved";
	}

	LocalDateTime at(int daysAgo, int hour, int minute) {
		return start.toLocalDate().minusDays(daysAgo).atTime(hour, minute);
	}

	Account account(String userName) {
		for (Account account : accounts)
			if (account.userName.equals(userName))
				return account;
		return null;
	}

	Establishment establishment(String id) {
		for (Establishment establishment : establishments)
			if (establishment.id.equals(id))
				return establishment;
		return null;
	}

	static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	/** The digest ConstantsMethod.encrypt makes: lowercase hex SHA-256 of the UTF-8 bytes. */
	static String digest(String plain) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
