/*
 * Builds SOAP requests for a remote web service and returns whatever String WebCalls.call produces
 * for each one. Every method follows the same sequence. It fixes an operation name, then forms the
 * SOAP action by appending that name to a fixed prefix. It creates a ksoap2 SoapObject in the
 * namespace from ConstantsEnum.NameSpace and adds the caller's values as named properties. Finally
 * it passes the request, namespace, operation name and action to WebCalls.call. The methods are
 * static and share no state, and IOException and XmlPullParserException from the call are not
 * caught here, so they reach the caller.
 */
package com.dalbevia.soapcalls;

import android.content.Context;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.WebCalls;
import com.dalbevia.model.ModelProfile;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The class has no fields, so calls keep no state here between requests. A new operation can be
 * added by copying one method and changing the operation name and the property list.
 */
public class SoapCalls
{
	/*
	 * Method to send a Contact Us message
	 */
	public static String ContactUsJSON(Context context, String customerName, String mobile, String email, String comment) throws IOException, XmlPullParserException
	{
		
		// This string is used twice: as the operation element name in the SoapObject and as the
		// suffix of the SOAP action, so the two always agree.
		String METHOD_NAME 			 = "ContactUsJSON";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		// None of the four contact values is trimmed, unlike the credentials in most other
		// methods. Surrounding whitespace is sent as entered, and a null value reaches addProperty
		// instead of failing here.
		request.addProperty("customerName" , customerName);
		request.addProperty("mobile" , mobile);
		request.addProperty("email" , email);
		request.addProperty("comment" , comment);
		// The Context is only handed on. The String returned by WebCalls.call is returned
		// unchanged, with no parsing or checking in this class.
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
		
	public static String ChangeNotificationStatusJson(Context context,String userName, String password,String tokenid,String Status) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "ChangeNotificationStatusJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		// trim() throws NullPointerException when userName or password is null, so the request is
		// never built or sent in that case. The same holds for every trimmed argument below.
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		// The token and status are sent untrimmed under the property names "TokenId" and "Status",
		// whose case differs from the parameter names.
		request.addProperty("TokenId" , tokenid);
		request.addProperty("Status" , Status);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	public static String LoginUserJSON(Context context,String userName, String password,String tokenId) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "LoginUserJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		// Like the other credential methods, only userName and password are trimmed; the token is
		// passed as given.
		request.addProperty("TokenId" , tokenId);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	public static String GetAboutUsJson(Context context) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetAboutUsJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		// No properties are added, so the request body holds only the empty operation element in
		// the namespace.
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	public static String GetSuggestionJson(Context context,String userName, String password) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetSuggestionJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		// Only the two credentials are sent, each trimmed, so a null userName or password throws
		// before any network call.
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	public static String GetProfileInfoJson(Context context,String userName, String password) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetProfileInfoJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		// This has the same shape as GetSuggestionJson and differs only in the operation name
		// passed to SoapObject and to the action.
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	public static String SetUserProfileJson(Context context,String userName, String password,ModelProfile modelProfile) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "SetUserProfileJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		// Properties are added in this order, which is the order ksoap2 writes them as child
		// elements of the operation element.
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		// A null modelProfile throws NullPointerException here. So does any getter below that
		// returns null, because each result is trimmed before being added.
		request.addProperty("clientName" , modelProfile.getName().trim());
		request.addProperty("restaurantName" , modelProfile.getRestaurantName().trim());
		request.addProperty("typeOfESTABLISHMENT" , modelProfile.getEstablishment().trim());
		request.addProperty("email" , modelProfile.getEmail().trim());
		request.addProperty("location" , modelProfile.getGeographicalLocation().trim());
		request.addProperty("emailforReport" , modelProfile.getEmailforReport().trim());
		request.addProperty("uniqueSMSKeyword" , modelProfile.getUniqueKeyword().trim());
		request.addProperty("manager1Name" , modelProfile.getManager1Name().trim());
		request.addProperty("manager1Mobile" , modelProfile.getManager1Mobile().trim());
		request.addProperty("manager2Name" , modelProfile.getManager2Name().trim());
		request.addProperty("manager2Mobile" , modelProfile.getManager2Mobile().trim());
		request.addProperty("manager3Name" , modelProfile.getManager3Name().trim());
		request.addProperty("manager3Mobile" , modelProfile.getManager3Mobile().trim());
		request.addProperty("manager4Name" , modelProfile.getManager4Name().trim());
		request.addProperty("manager4Mobile" , modelProfile.getManager4Mobile().trim());
		request.addProperty("thanksMsg" , modelProfile.getThanksMsg().trim());
		request.addProperty("autoResponseMsg" , modelProfile.getAutoResponseMsg().trim());
		request.addProperty("profilePicture" , modelProfile.getProfilePictureUrl().trim());
		// This property is always a fixed literal and is never taken from modelProfile.
		request.addProperty("redAlertNumber" , "123");
		// extension is the only profile value added without trim(). It is passed as whatever
		// object the getter returns, and a null here does not throw in this method.
		request.addProperty("extension",modelProfile.getExtension());
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	public static String ForgotPasswordJson(Context context,String email) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "ForgotPasswordJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		// The email parameter is sent under the property name "emailAddress", and a null value
		// throws at trim().
		request.addProperty("emailAddress" , email.trim());
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	public static String GetGeneralStatusSummaryWithNotificationJson(Context context,String userName, String password,String timeStamp) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetGeneralStatusSummaryWithNotificationJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		// This method and several below send "UserName" with a capital U, while others send
		// "userName". Each name is added exactly as written.
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		// timeStamp is trimmed, so it must be non-null. An empty string passes through as an empty
		// property value.
		request.addProperty("TimeStamp" , timeStamp.trim());
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	public static String GetGeneralStatusSummaryJson(Context context,String userName, String password, String establishmentid) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetGeneralStatusSummaryJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		// The establishment id is trimmed and sent as "EstablishmentID", so a null id throws
		// before the request exists.
		request.addProperty("EstablishmentID" , establishmentid.trim());
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	public static String ChangePasswordJson(Context context,String userName, String password, String newPassWord) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "ChangePasswrdJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("userName" , userName.trim());
		// The current password goes out under "Password" with a capital P, unlike the lower-case
		// "password" used by most other methods.
		request.addProperty("Password" , password.trim());
		// The new password is trimmed like the old one, so leading or trailing spaces typed by the
		// user are never sent.
		request.addProperty("newPassword" , newPassWord.trim());
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	public static String GetShareOfWalletReportJson(Context context,String userName, String password, String forspecificdate, String date) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetShareOfWalletReportJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		// Both date arguments are trimmed here, so neither may be null. The monthly, yearly and
		// chain-manager report methods below do not trim them.
		request.addProperty("ForSpecificDate" , forspecificdate.trim());
		request.addProperty("Date", date.trim());
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Monthly Report Data
	 */
	public static String GetMonthlyReportDataJson(Context context,String userName, String password, String ReportCode,String forspecificdate, String date) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetMonthlyReportDataJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		// ReportCode, forspecificdate and date are passed untrimmed. Null values are therefore
		// accepted by this method, and whitespace is kept.
		request.addProperty("ReportCode" , ReportCode);
		request.addProperty("ForSpecificDate" , forspecificdate);
		request.addProperty("Date", date);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Daily Report Data
	 */
	public static String GetDailyReportDataJson(Context context,String userName, String password, String ReportCode,String ForSpecificDate, String dateTime) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetDailyReportDataJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		// ReportCode and ForSpecificDate are sent as given, while only the last argument is
		// trimmed below. Of the three report values, only dateTime must be non-null.
		request.addProperty("ReportCode" , ReportCode);
		request.addProperty("ForSpecificDate" , ForSpecificDate);
		request.addProperty("Date", dateTime.trim());
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Yearly Report Data
	 */
	public static String GetYearlyReportDataJson(Context context,String userName, String password, String ReportCode,String forspecificdate, String date) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetYearlyReportDataJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		// This method is identical to GetMonthlyReportDataJson apart from the operation name. The
		// report code and both date values are passed untrimmed.
		request.addProperty("ReportCode" , ReportCode);
		request.addProperty("ForSpecificDate" ,forspecificdate);
		request.addProperty("Date", date);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Weekly Report Data
	 */
	public static String GetWeeklyReportDataJson(Context context,String userName, String password, String ReportCode,String forspecificdate, String date) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetWeeklyReportDataJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		// Unlike the monthly, daily and yearly versions, every argument here is trimmed. A null
		// ReportCode, forspecificdate or date therefore throws in this method.
		request.addProperty("ReportCode" , ReportCode.trim());
		request.addProperty("ForSpecificDate" , forspecificdate.trim());
		request.addProperty("Date", date.trim());
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Share of Wallet Report for Chain Manager
	 */
	public static String GetShareOfWalletReportforChainManager(Context context,String userName, String password,String establishmentID, String forspecificdate, String date) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetShareOfWalletReportforChainManagerJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		// EstablishmentID is trimmed while the two date values below are not, so only the id and
		// the credentials must be non-null.
		request.addProperty("EstablishmentID" , establishmentID.trim());
		request.addProperty("ForSpecificDate" , forspecificdate);
		request.addProperty("Date", date);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Monthly Report Data for Chain Manger
	 */
	public static String GetMonthlyReportForChainManagerDataJson(Context context,String userName, String password, String ReportCode, String EstablishmentID,String forspecificdate, String date) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetMonthlyReportForChainManagerDataJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		request.addProperty("ReportCode" , ReportCode);
		// The chain-manager report variants add EstablishmentID between ReportCode and
		// ForSpecificDate, and it is passed untrimmed.
		request.addProperty("EstablishmentID" , EstablishmentID);
		request.addProperty("ForSpecificDate" , forspecificdate);
		request.addProperty("Date", date);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Daily Report Data for Chain Manager
	 */
	public static String GetDailyReportForChainManagerDataJson(Context context,String userName, String password, String ReportCode, String EstablishmentID,String ForSpecificDate, String Date) throws IOException, XmlPullParserException
	{
		
		// This is the daily chain-manager operation. Its parameters ForSpecificDate and Date keep
		// upper-case names but are sent exactly like the monthly variant's values.
		String METHOD_NAME 			 = "GetDailyReportForChainManagerDataJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		request.addProperty("ReportCode" , ReportCode);
		request.addProperty("EstablishmentID" , EstablishmentID);
		request.addProperty("ForSpecificDate" , ForSpecificDate);
		// Date here is the String parameter and shadows nothing in this class, because no date
		// type is imported in this file.
		request.addProperty("Date", Date);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Yearly Report Data for Chain Manager
	 */
	public static String GetYearlyReportForChainManagerDataJson(Context context,String userName, String password, String ReportCode, String EstablishmentID,String forspecificdate, String date) throws IOException, XmlPullParserException
	{
		
		// This has the same property list and trimming as the monthly and daily chain-manager
		// methods; only the operation name differs.
		String METHOD_NAME 			 = "GetYearlyReportForChainManagerDataJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		request.addProperty("ReportCode" , ReportCode);
		request.addProperty("EstablishmentID" , EstablishmentID);
		request.addProperty("ForSpecificDate" , forspecificdate);
		request.addProperty("Date", date);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Weekly Report Data for Chain Manager
	 */
	public static String GetWeeklyReportForChainManagerDataJson(Context context,String userName, String password, String ReportCode, String EstablishmentID,String forspecificdate, String date) throws IOException, XmlPullParserException
	{
		
		// The weekly chain-manager variant does not trim ReportCode or the dates, unlike
		// GetWeeklyReportDataJson above.
		String METHOD_NAME 			 = "GetWeeklyReportForChainManagerDataJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		request.addProperty("ReportCode" , ReportCode);
		request.addProperty("EstablishmentID" , EstablishmentID);
		request.addProperty("ForSpecificDate" , forspecificdate);
		request.addProperty("Date", date);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	
		/*
	 * Method to get the Comments for User
	 */
	public static String GetCommentsJson(Context context,String userName, String password, String commentPeriod) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetCommentsJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		// commentPeriod is passed as given, with no trim, so any format check is left to the
		// caller or the service.
		request.addProperty("commentPeriod" , commentPeriod);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Comments for Chain Mangaer
	 */
	public static String GetCommentsForChainManagerJson(Context context,String userName, String password, String commentPeriod,String establishmentID) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetCommentsForChainManagerJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		request.addProperty("commentPeriod" , commentPeriod);
		// EstablishmentID is added after commentPeriod, and that is the element order ksoap2 uses
		// in the request.
		request.addProperty("EstablishmentID" , establishmentID);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the Comments Detail
	 */
	public static String GetCommentDetailJson(Context context,String userName, String password, String reportId,String EstablishmentId) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetCommentDetailJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		// Both ids use lower-case "reportId" and mixed-case "EstablishmentId" names. They are sent
		// untrimmed and may be null.
		request.addProperty("reportId" , reportId);
		request.addProperty("EstablishmentId" , EstablishmentId);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	/*
	 * Method to get the SubmittedReportComments for User
	 */
	public static String GetSubmittedReportCommentsJson(Context context,String userName, String password, String commentPeriod,String IsNullFlag) throws IOException, XmlPullParserException
	{
		
		String METHOD_NAME 			 = "GetSubmittedReportCommentsNew";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		request.addProperty("commentPeriod" , commentPeriod);
		// IsNullFlag is a String and is sent verbatim, so the caller decides its textual form.
		request.addProperty("IsNullFlag" , IsNullFlag);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to get the SubmittedReportComments for Chain Manager
	 */
	public static String GetSubmittedReportCommentsforChainManagerJson(Context context,String userName, String password, String commentPeriod,String establishMentId,String IsNullFlag) throws IOException, XmlPullParserException
	{
		
		// This is the chain-manager counterpart of the operation above. It adds EstablishmentID
		// between commentPeriod and IsNullFlag.
		String METHOD_NAME 			 = "GetSubmittedReportCommentsforChainManagerNew";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		request.addProperty("commentPeriod" , commentPeriod);
		request.addProperty("EstablishmentID" , establishMentId);
		request.addProperty("IsNullFlag" , IsNullFlag);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
	
	/*
	 * Method to log a device message
	 */
	public static String LogDeviceMessageJson(Context context,String userName,String DeviceId,String DeviceDateTime,String IsError,String OSName,String AppVersion,String PhoneModel,String ErrorText) throws IOException, XmlPullParserException
	{
		
		// No password is sent. Only userName and DeviceId are trimmed, and the remaining six
		// values, including IsError as a String, pass through unchanged.
		String METHOD_NAME 			 = "LogDeviceMessageJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("userName" , userName.trim());
		request.addProperty("DeviceId" , DeviceId.trim());
		request.addProperty("DeviceDateTime" , DeviceDateTime);
		request.addProperty("IsError" , IsError);
		request.addProperty("OSName" , OSName);
		request.addProperty("AppVersion" , AppVersion);
		request.addProperty("PhoneModel" , PhoneModel);
		// ErrorText is added last and untrimmed, so multi-line error text keeps its leading and
		// trailing whitespace.
		request.addProperty("ErrorText" , ErrorText);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}

	/**
	 * The establishment id goes out as "EstablishmentId", with a lower-case d, unlike the
	 * "EstablishmentID" used by the report and comment methods.
	 */
	public static String GetOverAllReportDataJson(Context context,String userName, String password,String EstablishmentId,String reportId,String ReportStartDate) throws IOException, XmlPullParserException {
		String METHOD_NAME 			 = "GetOverAllReportDataJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		request.addProperty("EstablishmentId" , EstablishmentId);
		request.addProperty("reportId" , reportId);
		// ReportStartDate is sent as the caller formatted it; no date parsing or trimming happens
		// here.
		request.addProperty("ReportStartDate" , ReportStartDate);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}

	/**
	 * The report id here is sent as "ReportId" with a capital R, whereas GetOverAllReportDataJson
	 * sends "reportId". Each method keeps its own spelling.
	 */
	public static String GetReportActionJson(Context context,String userName, String password,String EstablishmentId,String reportId) throws IOException, XmlPullParserException {
		String METHOD_NAME 			 = "GetReportActionJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		request.addProperty("UserName" , userName.trim());
		request.addProperty("password" , password.trim());
		request.addProperty("EstablishmentId" , EstablishmentId);
		request.addProperty("ReportId" , reportId);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}

	/**
	 * This builds the same identifying properties as GetReportActionJson, then adds the
	 * conversation text and resolved flag, both as Strings.
	 */
	public static String SetReportActionJson(Context context,
			String userName, String password, String EstablishmentId,
			String reportId, String Conversation, String isResolved) throws IOException, XmlPullParserException {
		
		String METHOD_NAME 			 = "SetReportActionJson";
		String SOAP_ACTION 			 = "http://tempuri.org/";
		SOAP_ACTION 				+= METHOD_NAME;
		SoapObject request = new SoapObject(ConstantsEnum.NameSpace.toString(), METHOD_NAME);		
		// This method sends "userName" in lower case, while GetReportActionJson sends "UserName"
		// for the same credential.
		request.addProperty("userName" , userName.trim());
		request.addProperty("password" , password.trim());
		request.addProperty("EstablishmentId" , EstablishmentId);
		request.addProperty("ReportId" , reportId);
		request.addProperty("Conversation" , Conversation);
		// isResolved is forwarded as given under "IsResolved", so converting a boolean to text is
		// the caller's job.
		request.addProperty("IsResolved" , isResolved);
		return WebCalls.call(context, request, ConstantsEnum.NameSpace.toString(), METHOD_NAME, SOAP_ACTION);
	}
}
