/*
 * Holds the app's shared constants as one enum: preference file and key names, server endpoints,
 * user-facing messages, date-format patterns, chart labels, numeric ids for rating categories, and
 * HTML help texts for each rating screen. Each constant is built by exactly one of two
 * constructors, so it carries either a string, read through toString, or an int, read through
 * getValue, never both. WebCalls reads APPNAME as its preferences file name and ISDEMOUSER as the
 * key that picks between URL and DEMOURL. The only state is the two private fields, which are set
 * once per constant when the class loads and never reassigned.
 */
package com.dalbevia.common;

/**
 * Callers must know which constructor a constant used: getValue on a string constant yields 0, and
 * toString on an int constant yields null, which string concatenation turns into the four letters
 * null.
 */
public enum ConstantsEnum {

	/**
	 * Changing the text of any constant that is stored as a preference key makes values saved
	 * under the old text unreachable for users who already have them.
	 */
	IS_SHORTCUT_CREATED("isshortcutcreated"),
    Valid("valid"),
    /**
     * The trailing space lets a field name be appended directly, so appending Password gives
     * Please enter Password.
     */
    MessageValid("Please enter "),
    /**
     * Tilte and APPNAME hold the same text, so the two can't be told apart by value, and APPNAME's
     * text is also the preferences file name.
     */
    Tilte("Whatsup"),
    /**
     * Plain-text message for a failed connection, unlike the HTML INFO constants further down.
     */
    INTERNET("Internet appears to be offline."),
    /**
     * URL and DEMOURL are the two SOAP endpoints WebCalls.call chooses between on every request;
     * they differ in port and only URL carries the WSDL query, and pointing the app at another
     * server means editing these two constants.
     */
    URL("https://feedback.example:9071/service.asmx?WSDL"),
    DEMOURL("https://feedback.example:8071/service.asmx"),
    /**
     * Namespace text for the SOAP operations; request element names are qualified with it, so it
     * has to equal the namespace the service declares.
     */
    NameSpace("http://tempuri.org/"),

    /**
     * Preference key names; the stored text is the key, so each must stay letter for letter as
     * written, including PREFERENCE_NOTIFICATIONS_SETTING_STATUS, whose text is not derived from
     * its constant name.
     */
    PREFERENCEABOUT("ABOUTUS"),
    PREFERENCELINK("Link"),
    SignupUrlLINK("SignupUrl"),
    TNCUrlLINK("TNCUrl"),
    PREFREGID("RegID"),
    ISTOKEN_ID_REGISTERED("isTokenRegistered"),
    PREFERENCE_NOTIFICATIONS_SETTING_STATUS("nitficatinsettingstatus"),

    edtest_avg_cust_trans(""),
    /**
     * These two carry text equal to their constant names, so for them toString and name() give the
     * same string.
     */
    edtest_avg_no_of_time_cust_buy("edtest_avg_no_of_time_cust_buy"),
    edtest_dis_cust1("edtest_dis_cust1"),

    /**
     * Validation message for when the new password and its confirmation differ.
     */
    NOTEQUAL("New Password and Confirm Password do not match."),
    /**
     * Labels for the four time scales: the AVERAGE_ texts describe a score averaged per period,
     * and MONTHS, DAYS, HOURS and YEAR describe the period units; all are strings read through
     * toString.
     */
    AVERAGE_MONTH("Average Score Per Month"),
    AVERAGE_DAY("Average Score Per Day"),
    AVERAGE_HOURS("Average Score Per Hour"),
    MONTHS("Days Of Month"),
    DAYS("Days Of Week"),
    HOURS("Hours Of Day"),
    YEAR("Months Of Year"),
    REPORTCODE("ReportCode"),
    INFO_TITLE("info_title"),

    /**
     * Key strings whose text differs in case from the constant name, so lookups must go through
     * toString and not name().
     */
    CHAINMANAGERID("ChainManagerID"),
    CHAINMANAGERNAME("chainmanagername"),
    fromAnalysisCommnets("fromAnalysisCommnets"),
    TITLE("Title"),
    /**
     * NewGraph and SHARE_OF_WALLET both hold 9, so a switch or comparison on getValue() can't tell
     * them apart; the other rating ids run 0 to 4 and 6 to 8, and no constant holds 5.
     */
    NewGraph(9),
    OVERALL_SATISFACTION(0),
    FRIENDLINESS_OF_EMPLOYEES(1),
    CLEANLINESS(2),
    AMBIANCE(3),
    /**
     * Keys for login and profile data; keys are compared exactly, so the mixed case in PassWord is
     * part of the key and Password would name a different entry.
     */
    USERNAME("UserName"),
    PASSWORD("PassWord"),
    TIMESTAMP("timeStamp"),
    LOGIN_NAME("name"),
    EMAILADDRESS("emailaddress"),
    MOBILENO("mobileno"),
    ISCHAINMANAGER("ischainmanager"),
    LSTESTABLISHMENT("lstestablishment"),
    FROMSPLASH("fromsplash"),
    /**
     * Boolean preference key read by WebCalls.call from the APPNAME file; it defaults to false
     * there when absent, so requests go to URL unless true was stored.
     */
    ISDEMOUSER("isDemoUser"),
    HOW_LIKELY_ARE_YOU_TO_RECOMMEND_US(4),
    QUALITY_OF_THE_FOOD(6),
    SPEED_OF_SERVICE(7),
    VALUE_FOR_MONEY(8),
    /**
     * Key strings for stored login, about, summary, profile and suggestion data; each text is
     * distinct, so no two share an entry.
     */
    LOGINPREF("loginpref"),
    ABOUTUSPREF("AboutUsPref"),
    GETSUMMARYPREF("getsummarypref"),
    GETProfile("GETProfile"),
    GETSUGGESTION("GETSUGGESTION"),
    SHARE_OF_WALLET(9),
    REPORTID("reportID"),
    /**
     * Name of the SharedPreferences file WebCalls opens; a different text would open a new empty
     * file, where ISDEMOUSER reads false for every user.
     */
    APPNAME("Whatsup"),
    /**
     * Eight keys in two sets of four, suffixes 0 to 3 and doubled 00 to 33; every text is
     * distinct, so all eight address separate entries.
     */
    PREFID0("PreferenceID0"),
    PREFID1("PreferenceID1"),
    PREFID2("PreferenceID2"),
    PREFID3("PreferenceID3"),
    PREFID00("PreferenceID00"),
    PREFID11("PreferenceID11"),
    PREFID22("PreferenceID22"),
    PREFID33("PreferenceID33"),

    /**
     * Patterns in java.text.SimpleDateFormat letter syntax: MM is month number, dd day of month,
     * yyyy four-digit year, hh the 12-hour clock from 01 to 12, mm minutes and a the AM/PM marker,
     * so 14:05 formats through hh:mm a as 02:05 PM. PATTERNTIME, PATTERN, PATTERN_yy and
     * PATTERNSERVERTIME hold the same text, so editing one without the others makes them produce
     * different strings.
     */
    PATTERNTIME("MM/dd/yyyy hh:mm a"),
    PATTERN("MM/dd/yyyy hh:mm a"),
    PATTERNONLYTIME("hh:mm a"),
    /**
     * Coarser patterns for the day, week, month and year views; EEE and MMM are the short weekday
     * and month names, taken from the default locale unless a formatter is given another, and with
     * PATTERNGraphyear every day of one year formats to the same text.
     */
    PATTERNGraphday("MM/dd/yyyy"),
    PATTERNGraphweek("EEE MM/dd/yyyy"),
    PATTERNGraphMonth("MMM yyyy"),
    PATTERNGraphyear("yyyy"),
    PATTERN_yy("MM/dd/yyyy hh:mm a"),
    PATTERNGraphweek_yy("EEE MM/dd/yyyy"),
    Date("Date"),
    /**
     * Year first, slash-separated, with seconds; hh is the 12-hour field as in the other patterns.
     */
    PATTERNDATESTRING("yyyy/MM/dd hh:mm:ss"),
    /**
     * Day-first order, the reverse of PATTERNGraphday's month-first order, so text written with
     * one and parsed with the other swaps day and month, and under SimpleDateFormat's default
     * lenient parsing a day of 25 read as a month rolls forward into a later year instead of
     * failing.
     */
    Graphday("dd/MM/yyyy"),

    PATTERNSERVERTIME("MM/dd/yyyy hh:mm a"),
    /**
     * Short tag strings whose text differs from the constant name, so they must be read with
     * toString.
     */
    HEADER("header"),
    PARA("paragraph"),

    /**
     * Help texts for the info screens, each an HTML fragment with p, strong, em, ul and li tags
     * and named entities such as &rsquo; and &ldquo;; shown as plain text, the tags and entities
     * would appear literally, so they need an HTML renderer. Like several others, this one ends
     * with an empty paragraph.
     */
    INFOCOMMENTS("<p><strong>Comments are vanity!!</strong></p>"+
"<p>However comments in relation to the statistics are reality!!</p>"+
"<p>What do we mean by this?</p>"+
"<p>&ldquo;You may get a comment that tells you the food was terrible!!&rdquo; Don&rsquo;t panic just yet as every restaurant can hit the ball in the net!!</p>"+
"<p>Click on the comment and assess the full feedback form. Contact the customer immediately (phone or SMS/TEXT them) and pull out of the nose dive.</p>"+
"<p>When the client is appeased &ldquo;if possible&rdquo; go to the quality of food graph and see if this is a trend.</p>"+
"<p>Then deal with the issue at hand.</p>"+
"<p>On the other hand don&rsquo;t be fooled if you receive the odd great comment!! You may see a comment that says: &ldquo;Music was awesome&rdquo;, however when you look at the comfort and ambience score it tells you a different story.</p>"+
"<p>Comments are one-offs statistics represent the averages.</p>"+
"<p>You can see your positive and negative comment scores at different time intervals. (Daily, weekly, monthly and per annum)</p>"+
"<p>It is advisable to read through all your comments as soon as possible. Have a look at the outstanding score, this represents the number of comments that have not been viewed yet and are still in bold text in the app.</p>"+
"<p> </p>"),

    /**
     * The per-category texts repeat a common block about the day view, where feedback is averaged
     * per hour, so five forms between 1pm and 2pm scoring 3, 4, 4, 5 and 4 show as one point at
     * 4.0, and about the week, month and year views. Each constant holds its own copy, so
     * rewording that block means editing every one.
     */
    INFOHowLikelyAreYouToRecommendUs("<p>Generally if customers have enjoyed their experience at your restaurant they would recommend you to others, unless they are family friends or sadists.</p>"+
"<p>The rating you receive for this question helps re-enforce your general feeling of how customers experience your restaurant.</p>"+
"<p>The application allows you to view information on a daily, weekly, monthly or annual basis.</p>"+
"<p>When viewing the<strong> Day</strong> information:</p>"+
"<ul>"+
"<li>Feedback is averaged per hour and represented throughout the day. IE) if you had 5 feedback forms submitted between 1pm and 2pm you will only see one score at that time which will be the average rating over that hour. (<em>If you would like to see each submitted feedback form simply select the Submitted Reports Icon in your home screen</em>).</li>"+
"<li><strong>Your score </strong>will be the current average score for the day.</li>"+
	"\t<li><strong>Industry </strong>will be the current average score for other relevant restaurants for the day.</li>"+
	"\t<li><strong>Performance </strong>indicates how your score performs against the industry average. A positive %age means that you are outperforming the industry average. (Wouldn&rsquo;t that be great!!)</li>"+
"</ul>"+
	"<p>Viewing the Week, Month and Year information:</p>"+
"<ul>"+
	"\t<li>The same applies except the average score is captured per day and per month.</li>"+
	"\t<li>The information is available on a weekly, monthly or annual basis for your convenience.</li>"+
"</ul>"+
	"<p> </p>"+
"<p>Note: Simply swipe your finger across the screen to change date intervals.</p>"),

    /**
     * Apart from its opening paragraph this matches the shared block; the \t before each li sits
     * between tags, where HTML rendering collapses it, so copies with and without it display the
     * same.
     */
    INFOSpeedofService("<p>Get to grips on whether you are too fast or too slow when serving your customers. Have a look at the comments if your scores are low here and see if they mention that the food takes too long or they have to wait for the bill? Understand it and sort it out, remember you may have a captured market but constant improvement is something you should always stride for.</p>"+
"<p>The application allows you to view information on a daily, weekly, monthly or annual basis.</p>"+
"<p>When viewing the<strong> Day</strong> information:</p>"+
"<ul>"+
	"\t<li>Feedback is averaged per hour and represented throughout the day. IE) if you had 5 feedback forms submitted between 1pm and 2pm you will only see one score at that time which will be the average rating over that hour. (<em>If you would like to see each submitted feedback form simply select the Submitted Reports Icon in your home screen</em>).</li>"+
	"\t<li><strong>Your score </strong>will be the current average score for the day.</li>"+
	"\t<li><strong>Industry </strong>will be the current average score for other relevant restaurants for the day.</li>"+
	"\t<li><strong>Performance </strong>indicates how your score performs against the industry average. A positive %age means that you are outperforming the industry average. (Wouldn&rsquo;t that be great!!)</li>"+
"</ul>"+
"<p>Viewing the <strong>Week, Month</strong> and <strong>Year</strong> information:</p>"+
"<ul>"+
	"\t<li>The same applies except the average score is captured per day and per month.</li>"+
	"\t<li>The information is available on a weekly, monthly or annual basis for your convenience.</li>"+
"</ul>"+
"<p> </p>"+
"<p>Note: Simply swipe your finger across the screen to change date intervals.</p>"),

INFOFRIENDLINESSOFEMPLOYEES("<p>Relationships, attitudes and stress are easily picked up by your customers. It&rsquo;s difficult to mask these emotions and the effects can be detrimental to your business. Assess the day view feedback and see if you can pick-up trends as shifts change. Help your staff understand how to deal with difficult customers and ensure you create a friendly enjoyable vibe in your restaurant.</p>"+
"<p>The application allows you to view information on a daily, weekly, monthly or annual basis.</p>"+
"<p>When viewing the<strong> Day</strong> information:</p>"+
"<ul>"+
	"\t<li>Feedback is averaged per hour and represented throughout the day. IE) if you had 5 feedback forms submitted between 1pm and 2pm you will only see one score at that time which will be the average rating over that hour. (<em>If you would like to see each submitted feedback form simply select the Submitted Reports Icon in your home screen</em>).</li>"+
	"\t<li><strong>Your score </strong>will be the current average score for the day.</li>"+
	"\t<li><strong>Industry </strong>will be the current average score for other relevant restaurants for the day.</li>"+
	"\t<li><strong>Performance </strong>indicates how your score performs against the industry average. A positive %age means that you are outperforming the industry average. (Wouldn&rsquo;t that be great!!)</li>"+
"</ul>"+
"<p>Viewing the <strong>Week, Month</strong> and <strong>Year</strong> information:</p>"+
"<ul>"+
	"\t<li>The same applies except the average score is captured per day and per month.</li>"+
	"\t<li>The information is available on a weekly, monthly or annual basis for your convenience.</li>"+
"</ul>"+
"<p> </p>"+
"<p>Note: Simply swipe your finger across the screen to change date intervals.</p>"),

/**
 * Its opening contrasts a 5/5 overall rating with 1/5 for everything else, then points the reader
 * to the Customer Experience Index before the shared block.
 */
INFOOVERALLSATISFACTION("<p>The rating you receive for this question helps re-enforce your general feeling of how customers experience your restaurant and enables you to check for highly skewed feedback. IE) it would not make sense if a customer gave you a score of 5/5 for overall satisfaction yet gave you 1/5 for everything else? It is intended to assist you to interpret feedback in a more relevant manner.</p>"+
"<p>Check your overall satisfaction score and see if it fits in with your Customer Experience Index score.</p>"+
"<p>The application allows you to view information on a daily, weekly, monthly or annual basis.</p>"+
"<p>When viewing the<strong> Day</strong> information:</p>"+
"<ul>"+
	"\t<li>Feedback is averaged per hour and represented throughout the day. IE) if you had 5 feedback forms submitted between 1pm and 2pm you will only see one score at that time which will be the average rating over that hour. (<em>If you would like to see each submitted feedback form simply select the Submitted Reports Icon in your home screen</em>).</li>"+
	"\t<li><strong>Your score </strong>will be the current average score for the day.</li>"+
	"\t<li><strong>Industry </strong>will be the current average score for other relevant restaurants for the day.</li>"+
	"\t<li><strong>Performance </strong>indicates how your score performs against the industry average. A positive %age means that you are outperforming the industry average. (Wouldn&rsquo;t that be great!!)</li>"+
"</ul>"+
"<p>Viewing the Week, Month and Year information:</p>"+
"<ul>"+
	"\t<li>The same applies except the average score is captured per day and per month.</li>"+
	"\t<li>The information is available on a weekly, monthly or annual basis for your convenience.</li>"+
"</ul>"+
"<p> </p>"+
"<p>Note: Simply swipe your finger across the screen to change date intervals.</p>"),

INFO_COMFORTANDATMOSPHERE("<p>This could be defined as the personality of your establishment and we will help you gauge whether you are getting it right or not.</p>"+
"<p>Was the music too loud too early? Was it too hot and stuffy? Was the environment relaxed or stressful? Have a look at your score and then assess the comments to see if you can pick any up that relate to comfort and atmosphere.</p>"+
"<p>Understand the feedback and deal with the issues.</p>"+
"<p>The application allows you to view information on a daily, weekly, monthly or annual basis.</p>"+
"<p>When viewing the<strong> Day</strong> information:</p>"+
"<ul>"+
	"\t<li>Feedback is averaged per hour and represented throughout the day. IE) if you had 5 feedback forms submitted between 1pm and 2pm you will only see one score at that time which will be the average rating over that hour. (<em>If you would like to see each submitted feedback form simply select the Submitted Reports Icon in your home screen</em>).</li>"+
	"\t<li><strong>Your score </strong>will be the current average score for the day.</li>"+
	"\t<li><strong>Industry </strong>will be the current average score for other relevant restaurants for the day.</li>"+
	"\t<li><strong>Performance </strong>indicates how your score performs against the industry average. A positive %age means that you are outperforming the industry average. (Wouldn&rsquo;t that be great!!)</li>"+
"</ul>"+
"<p>Viewing the <strong>Week, Month</strong> and <strong>Year</strong> information:</p>"+
"<ul>"+
	"\t<li>The same applies except the average score is captured per day and per month.</li>"+
	"\t<li>The information is available on a weekly, monthly or annual basis for your convenience.</li>"+
"</ul>"+
"<p> </p>"+
"<p>Note: Simply swipe your finger across the screen to change date intervals.</p>"),

INFO_QUALITYOFFOOD("<p>This feedback is crucial for obvious reasons. If your food rating is down you better sort out your issues ASAP!!</p>"+
"<p>The application allows you to view information on a daily, weekly, monthly or annual basis.</p>"+
"<p>When viewing the<strong> Day</strong> information:</p>"+
"<ul>"+
	"\t<li>Feedback is averaged per hour and represented throughout the day. IE) if you had 5 feedback forms submitted between 1pm and 2pm you will only see one score at that time which will be the average rating over that hour. (<em>If you would like to see each submitted feedback form simply select the Submitted Reports Icon in your home screen</em>).</li>"+
	"\t<li><strong>Your score </strong>will be the current average score for the day.</li>"+
	"\t<li><strong>Industry </strong>will be the current average score for other relevant restaurants for the day.</li>"+
	"\t<li><strong>Performance </strong>indicates how your score performs against the industry average. A positive %age means that you are outperforming the industry average. (Wouldn&rsquo;t that be great!!)</li>"+
"</ul>"+
"<p>Viewing the <strong>Week, Month</strong> and <strong>Year</strong> information:</p>"+
"<ul>"+
	"\t<li>The same applies except the average score is captured per day and per month.</li>"+
	"\t<li>The information is available on a weekly, monthly or annual basis for your convenience.</li>"+
"</ul>"+
"<p> </p>"+
"<p>Note: Simply swipe your finger across the screen to change date intervals.</p>"),

/**
 * By its own wording the index is the mean of all 1-5 ratings, excluding comments and share of
 * wallet, so ratings of 4, 5 and 3 give an index of 4; this text ends with two empty paragraphs
 * instead of one.
 */
INFO_CUSTOMEREXPERIENCEINDEX("<p>This helps you understand the overall performance of your restaurant from the customer&rsquo;s eyes.</p>"+
"<p>The customer experience index is simply the average score from all (1-5) ratings captured. (<em>It does not include comments submitted or share of wallet information</em>.)</p>"+
"<p>The application allows you to view information on a daily, weekly, monthly or annual basis.</p>"+
"<p>When viewing the<strong> Day</strong> information:</p>"+
"<ul>"+
	"\t<li>Feedback is averaged per hour and represented throughout the day. IE) if you had 5 feedback forms submitted between 1pm and 2pm you will only see one score at that time which will be the average rating over that hour. (<em>If you would like to see each submitted feedback form simply select the Submitted Reports Icon in your home screen</em>).</li>"+
	"\t<li><strong>Your score </strong>will be the current average score for the day.</li>"+
	"\t<li><strong>Industry </strong>will be the current average score for other relevant restaurants for the day.</li>"+
	"\t<li><strong>Performance </strong>indicates how your score performs against the industry average. A positive %age means that you are outperforming the industry average. (Wouldn&rsquo;t that be great!!)</li>"+
"</ul>"+
"<p>Viewing the Week, Month and Year information:</p>"+
"<ul>"+
	"\t<li>The same applies except the average score is captured per day and per month.</li>"+
	"\t<li>The information is available on a weekly, monthly or annual basis for your convenience.</li>"+
"</ul>"+
"<p> </p>"+
"<p>Note: Simply swipe your finger across the screen to change date intervals.</p>"+
"<p> </p>"),

INFO_VALUEFORMONEY("<p>This is an interesting variable, you will always get people who believe that your prices relative to your offering is way out of line or really good. Be careful not to react too quickly to the odd comment that relates to this. If your score is good then the average customer is happy with your offering. It is critical to view your average scores in relation to the comments that you receive and then adjust your strategy as required.</p>"+
"<p>The application allows you to view information on a daily, weekly, monthly or annual basis.</p>"+
"<p>When viewing the<strong> Day</strong> information:</p>"+
"<ul>"+
	"\t<li>Feedback is averaged per hour and represented throughout the day. IE) if you had 5 feedback forms submitted between 1pm and 2pm you will only see one score at that time which will be the average rating over that hour. (<em>If you would like to see each submitted feedback form simply select the Submitted Reports Icon in your home screen</em>).</li>"+
	"\t<li><strong>Your score </strong>will be the current average score for the day.</li>"+
	"\t<li><strong>Industry </strong>will be the current average score for other relevant restaurants for the day.</li>"+
	"\t<li><strong>Performance </strong>indicates how your score performs against the industry average. A positive %age means that you are outperforming the industry average. (Wouldn&rsquo;t that be great!!)</li>"+
"</ul>"+
"<p>Viewing the <strong>Week, Month</strong> and <strong>Year</strong> information:</p>"+
"<ul>"+
	"\t<li>The same applies except the average score is captured per day and per month.</li>"+
	"\t<li>The information is available on a weekly, monthly or annual basis for your convenience.</li>"+
"</ul>"+
"<p> </p>"+
"<p>Note: Simply swipe your finger across the screen to change date intervals.</p>"),

/**
 * Same shared block as the other rating texts after a two-paragraph opening.
 */
INFO_CLEANLINESS("<p>This is just not negotiable; if your score is consistently low all we can recommend is to <strong>START CLEANING UP!!</strong></p>"+
"<p>The state of the restroom is critical to the success of your business.</p>"+
"<p>The application allows you to view information on a daily, weekly, monthly or annual basis.</p>"+
"<p>When viewing the<strong> Day</strong> information:</p>"+
"<ul>"+
	"\t<li>Feedback is averaged per hour and represented throughout the day. IE) if you had 5 feedback forms submitted between 1pm and 2pm you will only see one score at that time which will be the average rating over that hour. (<em>If you would like to see each submitted feedback form simply select the Submitted Reports Icon in your home screen</em>).</li>"+
	"\t<li><strong>Your score </strong>will be the current average score for the day.</li>"+
	"\t<li><strong>Industry </strong>will be the current average score for other relevant restaurants for the day.</li>"+
	"\t<li><strong>Performance </strong>indicates how your score performs against the industry average. A positive %age means that you are outperforming the industry average. (Wouldn&rsquo;t that be great!!)</li>"+
"</ul>"+
"<p>Viewing the <strong>Week, Month</strong> and <strong>Year</strong> information:</p>"+
"<ul>"+
	"\t<li>The same applies except the average score is captured per day and per month.</li>"+
	"\t<li>The information is available on a weekly, monthly or annual basis for your convenience.</li>"+
"</ul>"+
"<p> </p>"+
"<p>Note: Simply swipe your finger across the screen to change date intervals.</p>"),

/**
 * Shorter than the others, with no day or week block; its own example, 5 visits here out of 10
 * meals out a month, gives 5/10 = 50%. Its semicolon ends the constant list, which the enum needs
 * before its fields.
 */
INFO_SHAREOFWALLET("<p>This variable provides you with a general feeling of your repeat vs once off customer base. If a customer eats out 10 times a month and frequents your establishment 5 times a month then your score would be 50%.</p>"+
"<p>It&rsquo;s great to have regulars, nurture them and grow this part of your business.</p>");


	/**
	 * Set only by the int constructor; string constants keep the default 0, which can't be told
	 * from a real 0 such as OVERALL_SATISFACTION's.
	 */
	private int value;
	/**
	 * Set only by the String constructor; int constants keep null here.
	 */
	private String mString;

	/**
	 * Enum constructors are implicitly private and run once per constant when the class loads;
	 * this one leaves value at 0.
	 */
	ConstantsEnum(String title) 
	{
		mString = title;
	}

	/**
	 * Leaves mString null, so toString on these constants returns null.
	 */
	ConstantsEnum(int value)
	{
		this.value = value;
	}

	/**
	 * Returns the stored text instead of the constant name; Enum.valueOf still matches name(), so
	 * valueOf("Valid") finds the constant while valueOf("valid") throws IllegalArgumentException.
	 */
	@Override
	public String toString() 
	{
		return mString;
	}

	/**
	 * Meaningful only for int constants; every string constant returns 0.
	 */
	public int getValue() 
	{
		return value;
	}
}
