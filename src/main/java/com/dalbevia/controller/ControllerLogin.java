/*
 * Runs the login screen: it wires the screen's buttons and text links to click handling, fetches
 * about-us data on a background thread and stores it in the app's preferences, and sends the
 * credentials to a SOAP login service on another thread. Worker threads post Message objects with
 * a what code to mHandler, which is bound to the looper of the thread that builds this controller
 * and does the follow-up work there. The about-us success path writes the same preference keys
 * that the video, sign-up and terms links read, so those links do nothing while the keys are empty
 * or absent. On a successful login the response is copied into the shared application object and
 * saved in serialized form before the handler opens the dashboard.
 */
package com.dalbevia.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbevia.R;
import com.dalbevia.abstractclass.MainController;
import com.dalbevia.abstractclass.MainFooter;
import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.common.WhatsUpApplication;
import com.dalbevia.customview.CustomEditText;
import com.dalbevia.customview.CustomTextView;
import com.dalbevia.json.JSONAboutUs;
import com.dalbevia.json.JSOnLogin;
import com.dalbevia.model.ModelAboutUs;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.soapcalls.SoapCalls;
import com.dalbevia.view.ViewContactUs;
import com.dalbevia.view.ViewDashBoardScreen;
import com.dalbevia.view.ViewLoginScreen;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerLogin extends MainController {
	
	/**
	 * Labels for the two required fields, in the same order as the username and password edit
	 * texts passed with them to ConstantsMethod.Validation.
	 */
	private String[] arrayValidation={"Username","Password"};
	private Button btnLogin;
	private ViewLoginScreen viewLoginScreen;
	private CustomEditText customUserText;
	private CustomEditText customPassWordText;
	private CustomTextView custForgotTextView;
	private CustomTextView custContactTextView;
	private CustomTextView custTermandConditionsTextView;
	private ControllerForgotDialog controllerForgotDialog;
	private Intent intent;
	private Button btnvideo;
	private WhatsUpApplication whatsUpApplication;
	private Button btnSignUp;
	private String urlSignUp="";
	private String urlTermsAndConditions="";
	/**
	 * Demo credentials only set the ISDEMOUSER preference flag. A demo login is still sent to the
	 * server like any other.
	 */
	private static final String DEMOUSERNAME="demo";
	private static final String DEMOPASS="demo";
	/**
	 * Message.what codes handled by mHandler: SUCCESS opens the dashboard, FAILE shows msg.obj as
	 * text, SUCCESSABOUTUS stores about-us data, and PROGRESS only dismisses the dialog.
	 */
	private static final int SUCCESS=0;
	private static final int FAILE=1;
	private static final int PROGRESS=2;
	private static final int SUCCESSABOUTUS=3;
	private static final int FAILAUTH=9;
	private boolean isLogin=false;
	public static final String EXTRA_MESSAGE="message";
	public static final String PROPERTY_REG_ID="registration_id";
	private static final String PROPERTY_APP_VERSION="appVersion";
	/**
	 * 1000*60*60*24*7 = 604,800,000 ms, which is seven days. This is below Integer.MAX_VALUE, so
	 * the int product does not overflow before it is widened to long.
	 */
	public static final long REGISTRATION_EXPIRY_TIME_MS=1000*60*60*24*7;	
	private static final String PROPERTY_ON_SERVER_EXPIRATION_TIME="onServerExpirationTimeMs";
	
	TextView mDisplay;
	AsyncTask<Void, Void, Void> mRegisterTask;
	 SharedPreferences prefs;
	Context context;
	static final String TAG="GCMDemo";
	String regid;
	AtomicInteger msgId=new AtomicInteger();

	/**
	 * Keeps a typed reference to the screen, which is used for view lookups, preferences and
	 * starting activities.
	 */
	public ControllerLogin(ViewLoginScreen viewLoginScreen) {
		super(viewLoginScreen);
		this.viewLoginScreen=viewLoginScreen;
	}

	protected void createActivity() {
		super.createActivity();
	}
	
	/**
	 * setDefaultValues attaches listeners to these fields, so the lookups must have run before it.
	 */
	protected void init(){
		btnLogin=(Button)viewLoginScreen.findViewById(R.id.loginbutton);
		btnvideo=(Button)viewLoginScreen.findViewById(R.id.loginvideobtn);
		btnSignUp=(Button)viewLoginScreen.findViewById(R.id.signupbutton);
		custTermandConditionsTextView=(CustomTextView)viewLoginScreen.findViewById(R.id.txttermsandconditions);
		customUserText=(CustomEditText)viewLoginScreen.findViewById(R.id.loginedtUserName);
		customPassWordText=(CustomEditText)viewLoginScreen.findViewById(R.id.loginedtPassWord);
		custForgotTextView=(CustomTextView)viewLoginScreen.findViewById(R.id.logintxtforgot);
		custContactTextView=(CustomTextView)viewLoginScreen.findViewById(R.id.logintxtcontact);
		super.init();
	}
	
	protected void setDefaultValues(){
		super.setDefaultValues();
		// Resets the token-registered flag to "false" every time the defaults are applied.
		ConstantsMethod.saveOnPreference(viewLoginScreen,ConstantsEnum.ISTOKEN_ID_REGISTERED.toString(),"false");		
		btnLogin.setOnClickListener(this);
		btnvideo.setOnClickListener(this);	
		// Cached here because saveLoginResponce writes into this object from the login worker
		// thread.
		whatsUpApplication=getWhatsUpApplication();
		custForgotTextView.setOnClickListener(this);
		custContactTextView.setOnClickListener(this);
		btnSignUp.setOnClickListener(this);
		custTermandConditionsTextView.setOnClickListener(this);
		// Starts the about-us fetch without waiting. The result arrives later through mHandler.
		fetchAbouUs();
		
	}
	
	public void onClick(View view) {
		super.onClick(view);
		// Views are matched by reference. A view not listed here gets only the superclass
		// handling.
		if(view==btnLogin){
			checkAuthorize();
		}else if(view==btnvideo){
			// Reads the link stored by the SUCCESSABOUTUS case. If it is null or empty, the click
			// is ignored without any message.
			SharedPreferences pref=viewLoginScreen.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
			String link=pref.getString(ConstantsEnum.PREFERENCELINK.toString(), null);
			if(link!=null && link.length()!=0){
				intent=new Intent(Intent.ACTION_VIEW,Uri.parse(link));
				viewLoginScreen.startActivity(intent);
			}		
		}else if(view==custForgotTextView){
			// A new dialog is built for every click on the forgot link.
			controllerForgotDialog=new ControllerForgotDialog(viewLoginScreen,R.style.MyDialogTheme);
			controllerForgotDialog.show();
		}else if(view==custContactTextView){
			intent=new Intent(viewLoginScreen,ViewContactUs.class);
			intent.putExtra("FromLogin", true);
			viewLoginScreen.startActivity(intent);
		}else if(view==btnSignUp){
			SharedPreferences pref=viewLoginScreen.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
			// Overwrites the field on each click with whatever is stored now. Null or empty means
			// no browser is opened.
			urlSignUp=pref.getString(ConstantsEnum.SignupUrlLINK.toString(), null);
			if(urlSignUp!=null && urlSignUp.length()!=0){
				Log.e("urlSignUp ","urlSignUp  "+urlSignUp);
				intent=new Intent(Intent.ACTION_VIEW,Uri.parse(urlSignUp));
				viewLoginScreen.startActivity(intent);
			}
		}else if(view==custTermandConditionsTextView){
			SharedPreferences pref=viewLoginScreen.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE);
			urlTermsAndConditions=pref.getString(ConstantsEnum.TNCUrlLINK.toString(), null);
			if(urlTermsAndConditions!=null && urlTermsAndConditions.length()!=0){
				Log.e("urlTermsAndConditions ","urlTermsAndConditions "+urlTermsAndConditions);
				intent=new Intent(Intent.ACTION_VIEW,Uri.parse(urlTermsAndConditions));
				viewLoginScreen.startActivity(intent);
			}
		}
	}
	
	/**
	 * Runs on a new thread. A result code of "1" posts SUCCESSABOUTUS with the model; any other
	 * code, or a null model, posts FAILE with a text. With no connection it posts the INTERNET
	 * text. Exceptions are only logged, so the user sees nothing in those cases.
	 */
	private void fetchAbouUs(){
		new Thread(new Runnable() {				
			public void run() {
				try {
					if(ConstantsMethod.isInternetAvailable(viewLoginScreen)){
						Log.e(tag, "frtch about us");
					ModelAboutUs modelAboutUs=JSONAboutUs.parser(SoapCalls.GetAboutUsJson(viewLoginScreen));
					// The 2000 ms pause comes after parsing and before the null check, so both the
					// success and the "Data not Available" results are posted about two seconds
					// later.
					Thread.sleep(2000);
					if(modelAboutUs!=null){
						
						if(modelAboutUs.getResultCode().equals("1")){
							Message message=new Message();
							message.what=SUCCESSABOUTUS;
							message.obj=modelAboutUs;
							mHandler.sendMessage(message);
						}else if(modelAboutUs.getResultCode().equals("0")){
							Message message=new Message();
							message.what=FAILE;
							message.obj="Network busy. Please try again.";
							mHandler.sendMessage(message);
						}else{
							Message message=new Message();
							message.what=FAILE;
							message.obj="Network busy. Please try again.";
							mHandler.sendMessage(message);
						}
						
					}else {
						Message message=new Message();
						message.what=FAILE;
						message.obj="Data not Available";
						mHandler.sendMessage(message);
					}
				
				}else{
						Message message=new Message();
							message.what=FAILE;
							message.obj=ConstantsEnum.INTERNET.toString();
							mHandler.sendMessage(message);
					}
				} catch (JSONException e) {					
					Log.e("log_tag", " error "+e.getMessage());
				} catch (ConnectTimeoutException e) {					
					Log.e("log_tag", " error "+e.getMessage());
				} catch (SocketTimeoutException e) {					
					Log.e("log_tag", " error "+e.getMessage());
				} catch (IOException e) {					
					Log.e("log_tag", " error "+e.getMessage());
				} catch (XmlPullParserException e) {					
					Log.e("log_tag", " error "+e.getMessage());
				} catch (InterruptedException e) {					
					Log.e("log_tag", " error "+e.getMessage());
				}
								
			}
		}).start();
	
}
	
	/**
	 * The progress dialog is shown on the calling thread before the worker starts. It is dismissed
	 * both in the finally block and by the FAILE and SUCCESS handler cases.
	 */
	private void checkAuthorize(){
		showProgressDialog();
	new Thread(new Runnable() {				
		public void run() {
			try {				
				// If the returned string equals the Valid constant, the input passes. Any other
				// string is shown to the user as the FAILE message.
				String messageString=ConstantsMethod.Validation(arrayValidation,customUserText,customPassWordText);
				if(messageString.equals(ConstantsEnum.Valid.toString())){
					if(ConstantsMethod.isInternetAvailable(viewLoginScreen)){
						// Registration id is sent with an "A|" prefix, or empty when none is stored
						String regIdToServer="A|"+ConstantsMethod.getFromPref(viewLoginScreen,ConstantsEnum.PREFREGID.toString(),"");
						if(ConstantsMethod.getFromPref(viewLoginScreen,ConstantsEnum.PREFREGID.toString(),"").length()==0){
							regIdToServer="";
						}
						
					
					String UserName=customUserText.getText().toString();	
					String PassWord=customPassWordText.getText().toString();	
					
					// An exact, case-sensitive match on both fields, for example "demo"/"demo".
					// "Demo"/"demo" stores false.
					if(UserName.equals(DEMOUSERNAME) && PassWord.equals(DEMOPASS)){
						SharedPreferences.Editor editor=viewLoginScreen.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE).edit();
						editor.putBoolean(ConstantsEnum.ISDEMOUSER.toString(), true);
						editor.commit();
					}else{
						SharedPreferences.Editor editor=viewLoginScreen.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE).edit();
						editor.putBoolean(ConstantsEnum.ISDEMOUSER.toString(), false);
						editor.commit();
					}
					 // The password is passed through ConstantsMethod.encrypt before it is sent,
					 // and the reply is parsed into a ModelResponse.
					 ModelResponse modelResponse=JSOnLogin.parser(SoapCalls.LoginUserJSON(viewLoginScreen,UserName,ConstantsMethod.encrypt(PassWord),regIdToServer));
					if(modelResponse!=null){
						
						// "1" is success, "0" means bad credentials, and "2" and "3" are shown as
						// network busy. Any other code posts no message, so the user only sees the
						// dialog close in finally.
						if(modelResponse.getResultCode().equals("1")){
							// The fields are read and encrypted again here, so the username and
							// password stored are the encrypted form taken at this moment.
							saveLoginResponce(modelResponse, customUserText.getText().toString(), ConstantsMethod.encrypt(customPassWordText.getText().toString()));
						}else if(modelResponse.getResultCode().equals("0")){
							Message message=new Message();
							message.what=FAILE;
							Log.e("ResponseMessage", "ResponseMessage"+modelResponse.getResponseMessage());
							message.obj="Invalid Username or Password.";
							mHandler.sendMessage(message);
						}else if(modelResponse.getResultCode().equals("2")){
							Message message=new Message();
							message.what=FAILE;
							Log.e("ResponseMessage", "ResponseMessage"+modelResponse.getResponseMessage());
							message.obj="Network busy. Please try again.";
							mHandler.sendMessage(message);
						}
						
						else if(modelResponse.getResultCode().equals("3")){
							Message message=new Message();
							message.what=FAILE;
							Log.e("ResponseMessage", "ResponseMessage"+modelResponse.getResponseMessage());
							message.obj="Network busy. Please try again.";
							mHandler.sendMessage(message);
						}
						
					}else {
						Message message=new Message();
						message.what=FAILE;
						message.obj="Data not Available";
						mHandler.sendMessage(message);
					}
				
				}else{
						Message message=new Message();
							message.what=FAILE;
							message.obj=ConstantsEnum.INTERNET.toString();
							mHandler.sendMessage(message);
					}
			}else{
				Message message=new Message();
					message.what=FAILE;
					message.obj=messageString;
					mHandler.sendMessage(message);
				}
			} catch (JSONException e) {			
				Message message=new Message();
				message.what=FAILE;
				message.obj="Network busy. Please try again.";
				mHandler.sendMessage(message);			
				Log.e("log_tag", " error "+e.getMessage());
			} catch (IOException e) {			
				Message message=new Message();
				message.what=FAILE;
				Log.e("MSg", "MSg2");
				message.obj="Network busy. Please try again.";
				mHandler.sendMessage(message);			
				Log.e("log_tag", " error "+e.getMessage());
			} catch (XmlPullParserException e) {			
				Message message=new Message();
				message.what=FAILE;
				Log.e("MSg", "MSg");
				message.obj="Network busy. Please try again.";
				mHandler.sendMessage(message);						
				Log.e("log_tag", " error "+e.getMessage());
			}
			finally {
				// Runs after any message has been posted, so it can dismiss the dialog before the
				// handler has processed that message.
				dismissProgressDialog();
			
			}			
		}

			// Fills the shared application object, decodes the base64 logo into the static footer
			// bitmap, and saves the whole response under LOGINPREF. It posts SUCCESS last, so the
			// dashboard starts only after this state is set.
			private void saveLoginResponce(ModelResponse modelResponse,String username,String password) {
				whatsUpApplication.setUserName(username);
				whatsUpApplication.setPassword(password);
				whatsUpApplication.setEmailAddress(modelResponse.getEmailAddress());
				whatsUpApplication.setIsChainManager(modelResponse.getIsChainManager());
				whatsUpApplication.setLstEstablishment(modelResponse.getLstEstablishMent());
				whatsUpApplication.setMobileNo(modelResponse.getMobileNo());
				whatsUpApplication.setName(modelResponse.getName());		
				MainFooter.logoBitmap=ConstantsMethod.decodeBase64(modelResponse.getLogoImage());
				SharedPreferences.Editor editor=viewLoginScreen.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE).edit();
				try {
					// If serialization fails, the error is logged and the commit still runs
					// without the LOGINPREF entry.
					editor.putString(ConstantsEnum.LOGINPREF.toString(), ConstantsMethod.serialize(modelResponse));
				} catch (IOException e) {	
					Log.e("log_tag", " error "+e.getMessage());
				}
				
				editor.commit();
				Message message=new Message();
				message.what=SUCCESS;
				message.obj=modelResponse.getResponseMessage();
				mHandler.sendMessage(message);
			}
	}).start();
}
	
	/**
	 * Created during construction, so it handles messages on the looper of the constructing
	 * thread, not on the worker threads that post to it.
	 */
	private Handler  mHandler= new Handler() {

		public void handleMessage(Message msg) {			
			switch (msg.what) {
			case SUCCESS:			
				dismissProgressDialog();
				// Set on the static field before the dashboard starts so that the dashboard can
				// reach this screen.
				ControllerDashBoard.viewLoginScreen=viewLoginScreen;
				intent=new Intent(viewLoginScreen,ViewDashBoardScreen.class);
				viewLoginScreen.startActivity(intent);
				// The form is cleared after the dashboard is launched, so returning to login shows
				// empty fields.
				customPassWordText.setText("");
				customUserText.setText("");
				customUserText.requestFocus();
				
				break;
			case SUCCESSABOUTUS:
				// Saves the four about-us values that onClick later reads for the video, sign-up
				// and terms links.
				SharedPreferences.Editor editor=viewLoginScreen.getSharedPreferences(ConstantsEnum.APPNAME.toString(), Context.MODE_PRIVATE).edit();
				ModelAboutUs modelAboutUs=	(ModelAboutUs)msg.obj;
				editor.putString(ConstantsEnum.PREFERENCEABOUT.toString(),modelAboutUs.getAboutUSContent());
				editor.putString(ConstantsEnum.PREFERENCELINK.toString(),modelAboutUs.getYouTubeDemoLink());
				editor.putString(ConstantsEnum.SignupUrlLINK.toString(),modelAboutUs.getSignUpUrl());
				editor.putString(ConstantsEnum.TNCUrlLINK.toString(),modelAboutUs.getTNCUrl());
				
				
				editor.commit();
				break;
			case FAILE:
				dismissProgressDialog();
				// The cast holds because every FAILE sender in this class sets a String in obj.
				ConstantsMethod.showMessageForValiDation(viewLoginScreen, (String)msg.obj,false);
				break;
			
			case PROGRESS:
				dismissProgressDialog();
				break;
			
			default:
				break;
			}
		}				
		
	};



	/**
	 * Finishes the screen and then ends the whole process, not just this activity.
	 */
	@Override
	protected void onBackPressed() {
		viewLoginScreen.finish();
		System.exit(0);
	}
	
	
	private Message message;
	
	
	
	/**
	 * Returns "" when no id is stored, when the stored app version differs from the installed one,
	 * or when the registration has expired. A missing version reads as Integer.MIN_VALUE, which
	 * does not match the installed versionCode.
	 */
	private String getRegistrationId(Context context)
	{
		SharedPreferences prefs=getGCMPreferences(context);
		String registrationId=prefs.getString(PROPERTY_REG_ID,"");
		if(registrationId.length()==0)
		{
			Log.v("TAG", "Registration not found.");
			return "";
		}
	
		int registeredVersion=prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion=getAppVersion(context);
		if(registeredVersion !=currentVersion || isRegistrationExpired())
		{
			Log.v("TAG", "App version changed or registration expired.");
			return "";
		}
		return registrationId;
	}

	
	/**
	 * Opens a private preferences file named after the ViewLoginScreen class, which is separate
	 * from the APPNAME file used elsewhere. The file is always opened through viewLoginScreen.
	 */
	private SharedPreferences getGCMPreferences(Context context) 
	{
		return viewLoginScreen.getSharedPreferences(ViewLoginScreen.class.getSimpleName(), Context.MODE_PRIVATE);
	}
	
	/**
	 * Returns the installed versionCode. A NameNotFoundException is rethrown unchecked.
	 */
	private static int getAppVersion(Context context) 
	{
		try{
			PackageInfo packageInfo=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		}catch(PackageManager.NameNotFoundException e)
		{
			throw new RuntimeException("Could not get package name: "+e);
		}
	}
	
	/**
	 * A missing key reads as -1, so any current time is later and the registration counts as
	 * expired. With a stored 1000 and a current time of 2000, the result is true.
	 */
	private boolean isRegistrationExpired() 
	{
		final SharedPreferences prefs=getGCMPreferences(context);
		long expirationTime=prefs.getLong(
				PROPERTY_ON_SERVER_EXPIRATION_TIME, -1);
				return System.currentTimeMillis() > expirationTime;
	}

		
}
