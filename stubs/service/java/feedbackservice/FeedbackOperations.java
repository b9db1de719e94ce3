/*
 * Stands in for the feedback web service: its operations. Each takes the request's parameters
 * (by their exact names) and computes its JSON answer from the data in FeedbackData.
 */
package feedbackservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import feedbackservice.FeedbackData.Account;
import feedbackservice.FeedbackData.Action;
import feedbackservice.FeedbackData.Establishment;
import feedbackservice.FeedbackData.Report;
import feedbackservice.FeedbackData.Suggestion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

class FeedbackOperations {

	static final String AUTH_FAILURE = "AUTHENTICATION_FAILURE";
	/** ReportCode of r1..r8 in order, and the overall view's labels for them. Code 9 is the mean of all eight. */
	static final String[] CODES = {"4", "0", "6", "7", "1", "2", "3", "8"};
	static final String[] LABELS = {"REC", "SAT", "QAF", "SPD", "FRD", "CLN", "CNA", "VFM"};
	static final String[] WEEKDAYS = {"S", "M", "T", "W", "T", "F", "S"};
	static final String[] DETAIL_KEYS = {"Completed", "Report_ID", "Report_Name", "Report_Version", "Reference_Number",
			"Report_Type", "Last_Updated", "DateCreatedString", "Date_Received", "contact_name", "contact_surname", "contact_cell",
			"r1_How_likely_are_you_to_recommend", "r2_How_satisfied_were_you_overall_", "r3_Quality_of_the_Food",
			"r4_Speed_of_Service", "r5_Friendliness_of_Employees", "r6_Cleanliness", "r7_Comfort_and_Atmosphere",
			"r8_The_total_Value_you_received_today", "r9_Would_you_like_to_compliment_us_", "r10_If_yes__what_",
			"r11_Do_you_have_an_issue_or_concern_", "r12_If_yes__what_", "r13_Enter_a_Number_", "r14_Enter_a_Number_",
			"r15_Table_Number", "r16_Would_you_like_to_receive_SMS_promotions_"};
	static final String[] SUMMARY_KEYS = {"TotalReports", "PositiveCommentCount", "NegetiveCommentCount",
			"Aboutus_Updated", "Suggestions_Updated", "PROFILE_UPDATED", "UserData_Updated"};
	static final String[][] PROFILE_PARAMS = {{"clientName", "Name"}, {"restaurantName", "RestaurantName"},
			{"typeOfESTABLISHMENT", "Establishment"}, {"email", "Email"}, {"location", "GeographicalLocation"},
			{"emailforReport", "EmailforReport"}, {"uniqueSMSKeyword", "UniqueKeyword"},
			{"manager1Name", "Manager1Name"}, {"manager1Mobile", "Manager1Mobile"}, {"manager2Name", "Manager2Name"},
			{"manager2Mobile", "Manager2Mobile"}, {"manager3Name", "Manager3Name"}, {"manager3Mobile", "Manager3Mobile"},
			{"manager4Name", "Manager4Name"}, {"manager4Mobile", "Manager4Mobile"}, {"thanksMsg", "ThanksMsg"},
			{"autoResponseMsg", "AutoResponseMsg"}};
	static final DateTimeFormatter DATESTRING = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.US);
	static final DateTimeFormatter SERVERTIME = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm:ss a", Locale.US);
	static final DateTimeFormatter DISPLAY = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);
	static final String[] TIMESTAMP_PATTERNS = {"MM/dd/yyyy hh:mm a", "yyyy-MM-dd hh:mm:ss a", "MM-dd-yyyy hh:mm:ss a"};

	private final FeedbackData data;
	private Map<String, String> p;

	FeedbackOperations(FeedbackData data) {
		this.data = data;
	}

	/** The answer of one operation, or null for an operation this service does not have. */
	JsonObject call(String operation, Map<String, String> params) {
		p = params;
		switch (operation) {
		case "LoginUserJson": return login();
		case "GetAboutUsJson": return aboutUs();
		case "GetSuggestionJson": return suggestions();
		case "GetProfileInfoJson": return profile();
		case "SetUserProfileJson": return setProfile();
		case "ChangePasswrdJson": return changePassword();
		case "ForgotPasswordJson": return forgotPassword();
		case "ContactUsJSON": return store(data.contactMessages, "Message received.");
		case "LogDeviceMessageJson": return store(data.deviceLogs, "Logged.");
		case "ChangeNotificationStatusJson": return notificationStatus();
		case "GetGeneralStatusSummaryWithNotificationJson": return summary();
		case "GetGeneralStatusSummaryJson": return establishmentSummary();
		case "GetDailyReportDataJson": return graph("UserName", 0, "GetDailyReport", "Hour", false, false);
		case "GetWeeklyReportDataJson": return graph("UserName", 1, "GetWeeklyReport", "Day", false, false);
		case "GetMonthlyReportDataJson": return graph("UserName", 2, "GetMonthlyReport", "Day", false, false);
		case "GetYearlyReportDataJson": return graph("UserName", 3, "GetYearlyReport", "Month", false, false);
		case "GetDailyReportForChainManagerDataJson": return graph("UserName", 0, "GetDailyReportForChainManager", "Hour", true, false);
		case "GetWeeklyReportForChainManagerDataJson": return graph("UserName", 1, "GetWeeklyReportforChainManager", "Day", true, false);
		case "GetMonthlyReportForChainManagerDataJson": return graph("UserName", 2, "GetMonthlyReportforchainManager", "Day", true, false);
		case "GetYearlyReportForChainManagerDataJson": return graph("UserName", 3, "GetYearlyReportforChainManager", "Month", true, false);
		case "GetShareOfWalletReportJson": return graph("userName", 3, "GetShareOfWallet", "Month", false, true);
		case "GetShareOfWalletReportforChainManagerJson": return graph("userName", 3, "GetShareOfWalletforChainManager", "Month", true, true);
		case "GetOverAllReportDataJson": return overall();
		case "GetSubmittedReportCommentsNew": return submitted("GetSubmittedReportCommentNew", false);
		case "GetSubmittedReportCommentsforChainManagerNew": return submitted("GetSubmittedReportCommentforChainManagerNew", true);
		case "GetCommentDetailJson": return commentDetail();
		case "GetReportActionJson": return reportActions("UserName");
		case "SetReportActionJson": return setReportAction();
		default: return null;
		}
	}

	// ---- accounts and content ----

	private JsonObject login() {
		Account account = signedIn("userName");
		if (account == null)
			return result("0", "Invalid Username or Password.");
		String token = value("TokenId");
		if (!token.replace("A|", "").isEmpty())
			data.deviceTokens.put(token, account.userName);
		JsonObject json = result("1", "Login successful.");
		json.addProperty("UserId", account.userId);
		json.addProperty("Name", account.name);
		json.addProperty("EmailAddress", account.email);
		json.addProperty("MobileNo", account.mobile);
		json.addProperty("logoImage", account.logo);
		json.addProperty("Extension", account.extension);
		json.addProperty("IsChainManager", String.valueOf(account.chainManager));
		JsonArray establishments = new JsonArray();
		for (String id : account.establishments) {
			JsonObject establishment = new JsonObject();
			establishment.addProperty("Id", id);
			establishment.addProperty("Name", data.establishment(id).name);
			establishments.add(establishment);
		}
		json.add("EstablishmentsArray", establishments);
		return json;
	}

	private JsonObject aboutUs() {
		JsonObject json = result("1", "Success");
		json.addProperty("YouTubeDemoLink", data.aboutUs.youTubeDemoLink);
		json.addProperty("AboutUSContent", data.aboutUs.content);
		json.addProperty("TNCUrl", data.aboutUs.tncUrl);
		json.addProperty("SignupUrl", data.aboutUs.signupUrl);
		return json;
	}

	private JsonObject suggestions() {
		Account account = signedIn("userName");
		if (account == null)
			return result("0", AUTH_FAILURE);
		List<Suggestion> list = new ArrayList<Suggestion>();
		for (Suggestion suggestion : data.suggestions)
			if (account.userName.equals(suggestion.user))
				list.add(suggestion);
		list.sort(Comparator.comparing((Suggestion s) -> s.time).reversed());
		JsonArray array = new JsonArray();
		for (Suggestion suggestion : list) {
			JsonObject item = new JsonObject();
			item.addProperty("Subject", suggestion.subject);
			item.addProperty("Suggestion", suggestion.text);
			item.addProperty("SuggestionDateString", DATESTRING.format(suggestion.time));
			array.add(item);
		}
		JsonObject json = result("1", "Success");
		json.add("GetSuggestions", array);
		return json;
	}

	/** The account's profile: the data file's keys over the ones its account and first establishment give. */
	private Map<String, String> profileOf(Account account) {
		Map<String, String> profile = new LinkedHashMap<String, String>();
		for (String[] pair : PROFILE_PARAMS)
			profile.put(pair[1], "");
		profile.put("ProfilePictureUrl", account.logo);
		profile.put("RedAlertNumber", "");
		profile.put("Name", account.name);
		profile.put("Email", account.email);
		Establishment first = account.establishments.isEmpty() ? null : data.establishment(account.establishments.get(0));
		if (first != null) {
			profile.put("RestaurantName", first.name);
			profile.put("Establishment", first.type);
		}
		profile.putAll(account.profile);
		return profile;
	}

	private JsonObject profile() {
		Account account = signedIn("userName");
		if (account == null)
			return result("0", AUTH_FAILURE);
		JsonObject json = result("1", "Success");
		for (Map.Entry<String, String> entry : profileOf(account).entrySet())
			json.addProperty(entry.getKey(), entry.getValue());
		return json;
	}

	private JsonObject setProfile() {
		Account account = signedIn("userName");
		if (account == null)
			return result("0", AUTH_FAILURE);
		Map<String, String> profile = profileOf(account);
		for (String[] pair : PROFILE_PARAMS)
			profile.put(pair[1], value(pair[0]));
		if (!value("profilePicture").isEmpty())
			profile.put("ProfilePictureUrl", value("profilePicture"));
		account.profile = profile;
		account.profileChangedAt = LocalDateTime.now();
		return result("1", "Profile update request saved.");
	}

	private JsonObject changePassword() {
		Account account = data.account(value("userName"));
		if (account == null)
			return result("0", AUTH_FAILURE);
		if (!account.digest.equals(value("Password")))
			return result("0", "Current password is not valid.");
		account.digest = value("newPassword");
		return result("1", "Password changed.");
	}

	private JsonObject forgotPassword() {
		String email = value("emailAddress");
		for (Account account : data.accounts)
			if (account.email.equalsIgnoreCase(email)) {
				String password = newPassword();
				account.digest = FeedbackData.digest(password);
				account.userDataChangedAt = LocalDateTime.now();
				data.mails.add("To: " + account.email + "\nYour new password is " + password);
				return result("1", "A new password has been e-mailed to " + account.email + ": " + password);
			}
		return result("2", "This e-mail address is not registered.");
	}

	private static String newPassword() {
		String letters = "abcdefghjkmnpqrstuvwxyz23456789";
		SecureRandom random = new SecureRandom();
		StringBuilder password = new StringBuilder();
		for (int i = 0; i < 8; i++)
			password.append(letters.charAt(random.nextInt(letters.length())));
		return password.toString();
	}

	private JsonObject store(List<Map<String, String>> list, String message) {
		list.add(new LinkedHashMap<String, String>(p));
		return result("1", message);
	}

	private JsonObject notificationStatus() {
		Account account = signedIn("userName");
		if (account == null)
			return result("0", AUTH_FAILURE);
		data.notificationStatus.put(value("TokenId"), value("Status"));
		return result("1", "Notification status updated.");
	}

	// ---- summaries ----

	private JsonObject summary() {
		JsonObject json = result("0", AUTH_FAILURE);
		for (String key : SUMMARY_KEYS)
			json.addProperty(key, "0");
		json.addProperty("ServerTime", SERVERTIME.format(LocalDateTime.now()));
		Account account = signedIn("UserName");
		if (account == null)
			return json;
		LocalDate today = LocalDate.now();
		List<Report> reports = reports(account.establishments, today, today);
		int positive = 0, negative = 0;
		for (Report report : reports) {
			positive += FeedbackData.isEmpty(report.compliment) ? 0 : 1;
			negative += FeedbackData.isEmpty(report.issue) ? 0 : 1;
		}
		LocalDateTime since = timeStamp(value("TimeStamp"));
		int suggestions = 0;
		for (Suggestion suggestion : data.suggestions)
			if (account.userName.equals(suggestion.user) && suggestion.time.isAfter(since))
				suggestions++;
		json.addProperty("ResultCode", "1");
		json.addProperty("ResponseMessage", "Success");
		json.addProperty("TotalReports", String.valueOf(reports.size()));
		json.addProperty("PositiveCommentCount", String.valueOf(positive));
		json.addProperty("NegetiveCommentCount", String.valueOf(negative));
		json.addProperty("Aboutus_Updated", data.aboutUs.changedAt.isAfter(since) ? "1" : "0");
		json.addProperty("Suggestions_Updated", String.valueOf(suggestions));
		json.addProperty("PROFILE_UPDATED", account.profileChangedAt.isAfter(since) ? "1" : "0");
		json.addProperty("UserData_Updated", account.userDataChangedAt.isAfter(since) ? "1" : "0");
		return json;
	}

	/** The client's TimeStamp in any of the forms it sends; anything else counts as the epoch. */
	private static LocalDateTime timeStamp(String text) {
		for (String pattern : TIMESTAMP_PATTERNS)
			try {
				return LocalDateTime.parse(text, DateTimeFormatter.ofPattern(pattern, Locale.US));
			} catch (DateTimeParseException e) {
				// next form
			}
		try {
			return LocalDate.parse(text, DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)).atStartOfDay();
		} catch (DateTimeParseException e) {
			return LocalDateTime.of(1970, 1, 1, 0, 0);
		}
	}

	private JsonObject establishmentSummary() {
		JsonObject json = result("0", AUTH_FAILURE);
		json.addProperty("TotalReports", "0");
		Account account = signedIn("UserName");
		if (account == null)
			return json;
		String establishment = value("EstablishmentID");
		if (!account.establishments.contains(establishment)) {
			json.addProperty("ResponseMessage", "Unknown establishment.");
			return json;
		}
		LocalDate today = LocalDate.now();
		json.addProperty("ResultCode", "1");
		json.addProperty("ResponseMessage", "Success");
		json.addProperty("TotalReports", String.valueOf(reports(List.of(establishment), today, today).size()));
		return json;
	}

	// ---- graphs ----

	/**
	 * One graph: type 0-3 = day (24 hours), week (Sunday to Saturday), month (its days), year (12 months),
	 * for the period holding Date when ForSpecificDate is "true", else the current one. The wallet is
	 * the share of the customers' meals out spent here, per month of the year.
	 */
	private JsonObject graph(String userKey, int type, String arrayKey, String labelKey, boolean chain, boolean wallet) {
		Account account = signedIn(userKey);
		if (account == null)
			return result("0", AUTH_FAILURE);
		Function<Report, Double> value = wallet ? FeedbackOperations::share : category(value("ReportCode"));
		if (value == null)
			return result("0", "Unknown ReportCode.");
		List<String> own = account.establishments;
		List<String> comparison = others(account);
		if (chain) {
			if (!account.establishments.contains(value("EstablishmentID")))
				return result("0", "Unknown establishment.");
			own = List.of(value("EstablishmentID"));
			comparison = account.establishments;
		}
		LocalDate anchor = value("ForSpecificDate").equals("true") ? date(value("Date")) : LocalDate.now();
		LocalDate from = periodStart(type, anchor), to = periodEnd(type, from);
		int size = type == 0 ? 24 : type == 1 ? 7 : type == 2 ? from.lengthOfMonth() : 12;
		double[] sums = new double[size];
		int[] counts = new int[size];
		double sum = 0;
		int count = 0;
		LocalDateTime newest = null;
		for (Report report : reports(own, from, to)) {
			Double v = value.apply(report);
			if (v == null)
				continue;
			int bucket = type == 0 ? report.time.getHour() : type == 1 ? (int) ChronoUnit.DAYS.between(from, report.time.toLocalDate())
					: type == 2 ? report.time.getDayOfMonth() - 1 : report.time.getMonthValue() - 1;
			sums[bucket] += v;
			counts[bucket]++;
			sum += v;
			count++;
			newest = newest == null || report.time.isAfter(newest) ? report.time : newest;
		}
		Double average = count == 0 ? null : sum / count;
		Double industry = mean(reports(comparison, from, to), value);
		Function<Double, String> format = wallet ? FeedbackOperations::oneDecimal : FeedbackOperations::twoDecimals;
		JsonObject json = result("1", "Success");
		String updated = DATESTRING.format(newest == null ? LocalDateTime.now() : newest);
		if (wallet)
			json.addProperty("LastUpdated", updated);
		json.addProperty("LastUpdatedString", updated);
		json.addProperty("TotalEntry", String.valueOf(count));
		json.addProperty("AverageScore", format.apply(average));
		json.addProperty("IndustryScore", format.apply(industry));
		json.addProperty("Performance", format.apply(performance(average, industry)));
		json.addProperty("FromDateString", DATESTRING.format(from.atStartOfDay()));
		json.addProperty("ToDateString", DATESTRING.format(to.atTime(23, 59, 59)));
		JsonArray buckets = new JsonArray();
		for (int i = 0; i < size; i++) {
			JsonObject bucket = new JsonObject();
			bucket.addProperty(labelKey, type == 1 ? WEEKDAYS[i] : String.valueOf(i + 1));
			bucket.addProperty("Rating", format.apply(counts[i] == 0 ? null : sums[i] / counts[i]));
			buckets.add(bucket);
		}
		json.add(arrayKey, buckets);
		return json;
	}

	/** The overall view: the eight categories of one establishment; reportId carries the period, 4-7 from ReportStartDate. */
	private JsonObject overall() {
		Account account = signedIn("UserName");
		if (account == null)
			return result("0", AUTH_FAILURE);
		String establishment = value("EstablishmentId");
		String code = value("reportId");
		if (!account.establishments.contains(establishment))
			return result("0", "Unknown establishment.");
		if (!code.matches("[0-7]"))
			return result("0", "Unknown period.");
		int type = Integer.parseInt(code) % 4;
		LocalDate from = periodStart(type, Integer.parseInt(code) >= 4 ? date(value("ReportStartDate")) : LocalDate.now());
		LocalDate to = periodEnd(type, from);
		List<Report> reports = reports(List.of(establishment), from, to);
		List<Report> rated = new ArrayList<Report>();
		LocalDateTime newest = null;
		for (Report report : reports)
			if (csi(report) != null) {
				rated.add(report);
				newest = newest == null || report.time.isAfter(newest) ? report.time : newest;
			}
		Double average = mean(rated, FeedbackOperations::csi);
		Double industry = mean(reports(account.chainManager ? account.establishments : others(account), from, to), FeedbackOperations::csi);
		JsonObject json = result("1", "Success");
		json.addProperty("LastUpdatedString", DATESTRING.format(newest == null ? LocalDateTime.now() : newest));
		json.addProperty("TotalEntry", String.valueOf(rated.size()));
		json.addProperty("AverageScore", twoDecimals(average));
		json.addProperty("IndustryScore", twoDecimals(industry));
		json.addProperty("Performance", twoDecimals(performance(average, industry)));
		json.addProperty("FromDateString", DATESTRING.format(from.atStartOfDay()));
		json.addProperty("ToDateString", DATESTRING.format(to.atTime(23, 59, 59)));
		JsonArray bars = new JsonArray();
		for (int i = 0; i < 8; i++) {
			JsonObject bar = new JsonObject();
			bar.addProperty("GraphId", CODES[i]);
			bar.addProperty("GraphType", LABELS[i]);
			bar.addProperty("Rating", twoDecimals(mean(rated, category(CODES[i]))));
			bars.add(bar);
		}
		json.add("GetOverallReport", bars);
		return json;
	}

	private static Function<Report, Double> category(String code) {
		if (code.equals("9"))
			return FeedbackOperations::csi;
		for (int i = 0; i < 8; i++)
			if (CODES[i].equals(code)) {
				int index = i;
				return report -> report.ratings[index] == null ? null : report.ratings[index].doubleValue();
			}
		return null;
	}

	/** The customer experience index of a report: the mean of the ratings it has. */
	static Double csi(Report report) {
		double sum = 0;
		int count = 0;
		for (Integer rating : report.ratings)
			if (rating != null) {
				sum += rating;
				count++;
			}
		return count == 0 ? null : sum / count;
	}

	/** Share of wallet of a report in percent: visits here over meals out. */
	static Double share(Report report) {
		return report.eatsOut == null || report.visitsHere == null || report.eatsOut == 0 ? null
				: 100.0 * report.visitsHere / report.eatsOut;
	}

	private static Double mean(List<Report> reports, Function<Report, Double> value) {
		double sum = 0;
		int count = 0;
		for (Report report : reports) {
			Double v = value.apply(report);
			if (v != null) {
				sum += v;
				count++;
			}
		}
		return count == 0 ? null : sum / count;
	}

	private static Double performance(Double average, Double industry) {
		return average == null || industry == null || industry == 0 ? null : (average - industry) / industry * 100;
	}

	private static String twoDecimals(Double value) {
		return value == null ? "0" : BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private static String oneDecimal(Double value) {
		return String.format(Locale.US, "%.1f", value == null ? 0.0 : value);
	}

	private static LocalDate periodStart(int type, LocalDate anchor) {
		switch (type) {
		case 0: return anchor;
		case 1: return anchor.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
		case 2: return anchor.withDayOfMonth(1);
		default: return anchor.withDayOfYear(1);
		}
	}

	private static LocalDate periodEnd(int type, LocalDate start) {
		return type == 0 ? start : type == 1 ? start.plusDays(6) : type == 2 ? start.plusMonths(1).minusDays(1) : start.plusYears(1).minusDays(1);
	}

	/** A request date (yyyy-MM-dd); today when it does not parse. */
	private static LocalDate date(String text) {
		try {
			return LocalDate.parse(text);
		} catch (DateTimeParseException e) {
			return LocalDate.now();
		}
	}

	// ---- reports ----

	/** The submitted reports of the current day / week / month / year (commentPeriod 0 / 4 / 5 / 6), newest first. */
	private JsonObject submitted(String arrayKey, boolean chain) {
		Account account = signedIn("userName");
		if (account == null)
			return result("0", AUTH_FAILURE);
		List<String> own = account.establishments;
		if (chain) {
			if (!account.establishments.contains(value("EstablishmentID")))
				return result("0", "Unknown establishment.");
			own = List.of(value("EstablishmentID"));
		}
		int type = List.of("0", "4", "5", "6").indexOf(value("commentPeriod"));
		if (type < 0)
			return result("0", "Unknown commentPeriod.");
		LocalDate from = periodStart(type, LocalDate.now());
		List<Report> reports = reports(own, from, periodEnd(type, from));
		reports.sort(Comparator.comparing((Report r) -> r.time).reversed());
		boolean withComment = value("IsNullFlag").equals("false");
		JsonArray array = new JsonArray();
		for (Report report : reports) {
			if (withComment && FeedbackData.isEmpty(report.compliment) && FeedbackData.isEmpty(report.issue))
				continue;
			JsonObject item = new JsonObject();
			item.addProperty("ReportId", report.id);
			item.addProperty("PositiveComment", report.compliment == null ? "" : report.compliment);
			item.addProperty("negativecomment", report.issue == null ? "" : report.issue);
			item.addProperty("ReportStatus", report.status);
			item.addProperty("IsOutStanding", String.valueOf(!report.readBy.contains(account.userName)));
			item.addProperty("CSI", twoDecimals(csi(report)));
			item.addProperty("TimeStampString", DATESTRING.format(report.time));
			array.add(item);
		}
		JsonObject json = result("1", "Success");
		json.add(arrayKey, array);
		return json;
	}

	/** One report's feedback form; marks it read for this user. */
	private JsonObject commentDetail() {
		JsonObject json = result("0", AUTH_FAILURE);
		for (String key : DETAIL_KEYS)
			json.addProperty(key, "null");
		Account account = signedIn("UserName");
		if (account == null)
			return json;
		Report report = report(account, value("reportId"));
		if (report == null) {
			json.addProperty("ResponseMessage", "Report not found.");
			return json;
		}
		report.readBy.add(account.userName);
		LocalDateTime updated = report.time;
		for (Action action : report.actions)
			updated = action.time.isAfter(updated) ? action.time : updated;
		String[] values = {"1", report.id, "Customer Feedback", "1", "CF-" + report.establishment + "-" + report.id, "SMS",
				DATESTRING.format(updated), DATESTRING.format(report.time), DATESTRING.format(report.time),
				report.contactName, report.contactSurname, report.cell,
				text(report.ratings[0]), text(report.ratings[1]), text(report.ratings[2]), text(report.ratings[3]),
				text(report.ratings[4]), text(report.ratings[5]), text(report.ratings[6]), text(report.ratings[7]),
				FeedbackData.isEmpty(report.compliment) ? "0" : "1", report.compliment,
				FeedbackData.isEmpty(report.issue) ? "0" : "1", report.issue,
				text(report.eatsOut), text(report.visitsHere), report.table, report.sms ? "1" : "0"};
		for (int i = 0; i < DETAIL_KEYS.length; i++)
			json.addProperty(DETAIL_KEYS[i], FeedbackData.isEmpty(values[i]) ? "null" : values[i]);
		json.addProperty("ResultCode", "1");
		json.addProperty("ResponseMessage", "Success");
		return json;
	}

	private static String text(Integer number) {
		return number == null ? "null" : number.toString();
	}

	/** The report's conversation, oldest first. */
	private JsonObject reportActions(String userKey) {
		Account account = signedIn(userKey);
		if (account == null)
			return result("0", AUTH_FAILURE);
		Report report = report(account, value("ReportId"));
		if (report == null)
			return result("0", "Report not found.");
		List<Action> actions = new ArrayList<Action>(report.actions);
		actions.sort(Comparator.comparing((Action a) -> a.time));
		JsonArray array = new JsonArray();
		for (Action action : actions) {
			Account author = data.account(action.user);
			JsonObject item = new JsonObject();
			item.addProperty("UserID", author == null ? "" : author.userId);
			item.addProperty("UserName", author == null ? action.user : author.name);
			item.addProperty("Conversation", action.text);
			item.addProperty("DateString", DISPLAY.format(action.time));
			array.add(item);
		}
		JsonObject json = result("1", "Success");
		json.add("GetReportAction", array);
		return json;
	}

	/** Adds a conversation entry; IsResolved "true" / "false" makes the report Resolved / Unresolved. */
	private JsonObject setReportAction() {
		Account account = signedIn("userName");
		if (account == null)
			return result("0", AUTH_FAILURE);
		Report report = report(account, value("ReportId"));
		if (report == null)
			return result("0", "Report not found.");
		Action action = new Action();
		action.user = account.userName;
		action.text = p.get("Conversation");
		action.time = LocalDateTime.now();
		report.actions.add(action);
		report.status = value("IsResolved").equals("true") ? "Resolved" : "Unresolved";
		return result("1", "Action saved.");
	}

	/** A report of one of the account's establishments. */
	private Report report(Account account, String id) {
		for (Report report : data.reports)
			if (report.id.equals(id) && account.establishments.contains(report.establishment))
				return report;
		return null;
	}

	/** The reports of these establishments submitted from one day to another, both included. */
	private List<Report> reports(List<String> establishments, LocalDate from, LocalDate to) {
		List<Report> list = new ArrayList<Report>();
		for (Report report : data.reports) {
			LocalDate day = report.time.toLocalDate();
			if (establishments.contains(report.establishment) && !day.isBefore(from) && !day.isAfter(to))
				list.add(report);
		}
		return list;
	}

	/** The establishments that are not the account's: the industry it is compared with. */
	private List<String> others(Account account) {
		List<String> ids = new ArrayList<String>();
		for (Establishment establishment : data.establishments)
			if (!account.establishments.contains(establishment.id))
				ids.add(establishment.id);
		return ids;
	}

	// ---- common ----

	/** The account whose user name and password digest the request carries, or null. */
	private Account signedIn(String userKey) {
		Account account = data.account(value(userKey));
		return account != null && account.digest.equals(value("password")) ? account : null;
	}

	/** A parameter, trimmed; "" when it is missing or null. */
	private String value(String name) {
		String value = p.get(name);
		return value == null ? "" : value.trim();
	}

	private static JsonObject result(String code, String message) {
		JsonObject json = new JsonObject();
		json.addProperty("ResultCode", code);
		json.addProperty("ResponseMessage", message);
		return json;
	}
}
