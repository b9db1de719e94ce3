/*
 * Sets up process-wide state when the app starts: it registers a receiver that logs display
 * messages, installs a crash handler, and opens a SQLite database kept in a static field. On an
 * uncaught exception, the handler gathers device details and uploads the stack trace through a
 * SOAP call, blocking until the upload thread ends. It then appends the trace to a log file on
 * external storage and passes the exception on to the handler that was in place before it. The
 * remaining getters and setters read and write login and session values in one private
 * SharedPreferences file, using ConstantsEnum names as keys. Each getter re-reads that file, so
 * the backing fields only mirror the last value read or written.
 */
package com.dalbevia.common;

import android.app.Application;
import android.app.backup.BackupManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalbevia.WakeLocker;
import com.dalbevia.database.DbHelper;
import com.dalbevia.json.JsonForgotPassword;
import com.dalbevia.model.ModelEstablishIDValue;
import com.dalbevia.model.ModelResponse;
import com.dalbevia.soapcalls.SoapCalls;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class WhatsUpApplication extends Application {
/**
 * Each of these fields is overwritten whenever its getter or setter runs, so callers always get
 * the value stored in preferences, not a cached one.
 */
private boolean fromSplash;
private String TimeStamp;
private String Name;
private String EmailAddress;
private String MobileNo;
private String IsChainManager;
private String UserName;
private String Password;
private ArrayList<ModelEstablishIDValue> lstEstablishment;
private DbHelper dbHelper;
/**
 * Static so that code without a reference to the Application can reach the database. It stays null
 * if createDataBase or openDataBase throws IOException, because that exception is only printed and
 * start-up carries on.
 */
public static SQLiteDatabase sqLiteDatabase;
@Override 
public void onCreate() {
   super.onCreate(); 
   // The receiver reacts only to intents whose action matches this exact string.
   registerReceiver(mHandleMessageReceiver,new IntentFilter("com.kcspl.whatsup.DISPLAY_MESSAGE"));
   // The handler is constructed as the argument, so its constructor records the previous default
   // handler before this call replaces it. Installing it before the database opens means a crash
   // while opening is already handled here.
   Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(Environment.getExternalStorageDirectory().getAbsolutePath()));
	  dbHelper=new DbHelper(this);
		try {
			// Creation runs before opening, and both run on the main thread during application
			// start.
			dbHelper.createDataBase();
			sqLiteDatabase=dbHelper.openDataBase();
			Log.i("sqldb","sqldb"+sqLiteDatabase.isOpen());
        } catch (IOException e) {
            e.printStackTrace();
        }
    
}

/**
 * An inner, non-static class, so it can call the Application's getApplicationContext and
 * getContentResolver directly.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultUEH;
    private String localPath;

    public CustomExceptionHandler(String localPath) {
        this.localPath = localPath;
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }
   
    @Override
    public void uncaughtException(Thread t, Throwable e) {
    	  // A locale-based date with no time part, so every crash on the same day produces the
    	  // same filename.
    	  final java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
        String timestamp = dateFormat.format(new java.util.Date());
        
        Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // Printing into a StringWriter turns the whole trace, including any causes, into one
        // string, which is used for both the upload and the file.
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();
        String filename = timestamp + ".txt";
        Log.e("localPath","flocalPath"+localPath+" "+filename);
        // localPath is the external storage path captured at construction. When it is null,
        // neither the upload nor the file write happens, but the default handler still runs.
        if(localPath != null) {
            String modelname = ConstantsMethod.getDeviceName();
            Log.e("modelname ","modelname "+modelname);
          	String osVersion=Build.VERSION.RELEASE;
          	Log.e("modelname ","osVersion "+osVersion);
          	String AppName =ConstantsMethod.getApplicationName(getApplicationContext());
          	Log.e("modelname ","osVersion "+AppName);
          	String dateTime = ConstantsMethod.getDate(System.currentTimeMillis(), ConstantsEnum.PATTERN.toString());
          	
          	String serial = null;
          	try {
          	    // Reads a hidden platform property through reflection. Any failure leaves serial
          	    // null and is ignored, since the value is only logged.
          	    Class<?> c = Class.forName("android.os.SystemProperties");
          	    Method get = c.getMethod("get", String.class);
          	    serial = (String) get.invoke(c, "ro.serialno");
          	} catch (Exception ignored) {
          	}
          	 String deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
          	 
          	 // getUserID may create and save a new id here if none has been stored yet.
          	 String uID=getUserID(getApplicationContext());
          	Log.e("modelname ","dateTime "+dateTime+" "+serial+" "+deviceId+" "+uID);
            // The upload comes first and blocks until it finishes, and only then is the file
            // appended. Even if the wait is interrupted, the file write still follows.
            UploadtoServer(stacktrace);
            writeToFile(stacktrace, filename);
            
        }
        defaultUEH.uncaughtException(t, e);
    }
  
    /**
     * Appends every crash to the same file. Each entry is a blank line, a timestamp in the pattern
     * below and then the trace. Any exception, including one from the storage check, is printed
     * and swallowed, so the caller still reaches the default handler.
     */
    private void writeToFile(String stacktrace, String filename) {
        try {
        	if(ConstantsMethod.storageReady()){
               
             File file = new File(Environment.getExternalStorageDirectory()+"/WhatsUpLog.txt");
             // FileWriter opened in append mode keeps the entries from earlier crashes.
             BufferedWriter bos = new BufferedWriter(new FileWriter(file,true));
              Date date = new Date( System.currentTimeMillis() );
              DateFormat formatter = new SimpleDateFormat( "dd/MM/yyyy  hh:mm:ss" );
              String dateFormatted = formatter.format( date );
             bos.write("\n"+dateFormatted+"\n");
    		bos.write(stacktrace);
        
        	bos.flush();
            bos.close();
        	}
          
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void UploadtoServer(final String errorlog) {
		Log.e("UploadtoServer","UploadtoServer");
			// Without an active or connecting network the upload is skipped, and only a log line
			// is written.
			if (isInternetAvailable(getApplicationContext())) {
				final String modelname =ConstantsMethod.getDeviceName();
				final String osVersion=Build.VERSION.RELEASE;
				ConstantsMethod.getApplicationName(getApplicationContext());
				final String appVirsion=ConstantsMethod.AppVersion(getApplicationContext());
				TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
				final String deviceID=tm.getDeviceId();
				final	String dateTime = ConstantsMethod.getDate(System.currentTimeMillis(), ConstantsEnum.PATTERN.toString());
				final String uID=getUserID(getApplicationContext());
				Log.e("modelname ","dateTime "+dateTime+" "+appVirsion+" "+deviceID+" "+uID);
				// The default handler ends the process, so the upload is waited for before handing on.
				Thread upload = new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							ModelResponse response = null;
							try {
								// The SOAP reply is parsed into a ModelResponse, and only its
								// message is logged, so the result never changes what the handler
								// does next. A null result makes the log call throw
								// NullPointerException, which the RuntimeException catch below
								// absorbs.
								response = JsonForgotPassword.parser(SoapCalls.LogDeviceMessageJson(getApplicationContext(),getUserName(),deviceID,dateTime,"true",osVersion,appVirsion,modelname,errorlog));
								Log.e("getResponseMessage()","getResponseMessage()"+response.getResponseMessage()+" "+response);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (XmlPullParserException e) {
						e.printStackTrace();
					} catch (RuntimeException e) {
						// Not handed to this handler again, which would wait on a new upload.
						e.printStackTrace();
					}
				}});
				// A separate thread runs the network call, and join below makes the crashing
				// thread wait for it with no timeout.
				upload.start();
				try {
					upload.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else{
				Log.e("getResponseMessage()","getResponseMessage()isInternetAvailable");
			}
			
	}
	
	

}
  
	// Receives broadcast messages and logs them
	private final BroadcastReceiver mHandleMessageReceiver = 
	        new BroadcastReceiver() {
	    		@Override
	    		public void onReceive(Context context, Intent intent) {
	    			// getExtras() returns null for an intent that carries no extras, and then this
	    			// line throws inside the receiver.
	    			String newMessage = intent.getExtras().getString("message");
	    			// The wake lock is held only for the duration of the log call.
	    			WakeLocker.acquire(WhatsUpApplication.this);
	    			Log.e("log_tag","New Message1 "+ newMessage);
	    			WakeLocker.release();
	            }
	    	};
	
	    	 public boolean isFromSplash() {
	 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
	    		 // Returns false when the key has never been written.
	    		 fromSplash =pref.getBoolean(ConstantsEnum.FROMSPLASH.toString(), false);
	    		 return fromSplash;
	    	 }

	    	 public void setFromSplash(boolean fromSplash) {
	 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
	    		SharedPreferences.Editor edit=pref.edit();
	    		edit.putBoolean(ConstantsEnum.FROMSPLASH.toString(), fromSplash);
	    		 // commit writes to disk before returning, so a getter called afterwards from any
	    		 // component sees the new value.
	    		 edit.commit();
	    		 this.fromSplash = fromSplash;
	    	 }
	    	
	    	 public String getTimeStamp() {
	 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
	    		
	    		 // getString returns null when no timestamp has been saved, and callers receive
	    		 // that null.
	    		 TimeStamp =pref.getString(ConstantsEnum.TIMESTAMP.toString(), null);
	    		 return TimeStamp;
	    	 }

	    	 public void setTimeStamp(String timeStamp) {
	 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
	    		SharedPreferences.Editor edit=pref.edit();
	    		edit.putString(ConstantsEnum.TIMESTAMP.toString(), timeStamp);
	    		 edit.commit();
	    		 TimeStamp = timeStamp;
	    	 }
	    	 
	    

	    	 public String getName() {
	 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
	    		
	    		 // Like the other string getters, this returns null until the matching setter has
	    		 // run.
	    		 Name =pref.getString(ConstantsEnum.LOGIN_NAME.toString(), null);
	    		 return Name;
	    	 }

	    	 public void setName(String name) {
	 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
	    		SharedPreferences.Editor edit=pref.edit();
	    		edit.putString(ConstantsEnum.LOGIN_NAME.toString(), name);
	    		 edit.commit();
	    		 Name = name;
	    	 }
	    	
	    	 
	    	 public String getEmailAddress() {
		 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
		    		
		    		 EmailAddress =pref.getString(ConstantsEnum.EMAILADDRESS.toString(), null);
		    		 return EmailAddress;
		    	 }

		    	 public void setEmailAddress(String emailAddress) {
		 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
		    		SharedPreferences.Editor edit=pref.edit();
		    		edit.putString(ConstantsEnum.EMAILADDRESS.toString(), emailAddress);
		    		 edit.commit();
		    		 EmailAddress = emailAddress;
		    	 }
	    	 
	    	 public String getMobileNo() {
		 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
		    		
		    		 MobileNo =pref.getString(ConstantsEnum.MOBILENO.toString(), null);
		    		 return MobileNo;
		    	 }

		    	 public void setMobileNo(String mobileNo) {
		 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
		    		SharedPreferences.Editor edit=pref.edit();
		    		edit.putString(ConstantsEnum.MOBILENO.toString(), mobileNo);
		    		 edit.commit();
		    		 MobileNo = mobileNo;
		    	 }
	    	 
	    	 public String getIsChainManager() {
		 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
		    		
		    		 IsChainManager =pref.getString(ConstantsEnum.ISCHAINMANAGER.toString(), null);
		    		 return IsChainManager;
		    	 }

		    	 public void setIsChainManager(String isChainManager) {
		 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
		    		SharedPreferences.Editor edit=pref.edit();
		    		edit.putString(ConstantsEnum.ISCHAINMANAGER.toString(), isChainManager);
		    		 edit.commit();
		    		 IsChainManager = isChainManager;
		    	 }
	    	 
	    	 public  ArrayList<ModelEstablishIDValue> getLstEstablishment() {
	 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
	    		 ModelResponse modelList=null;
	 			try {
			    // The whole login response is stored as one serialized string under LOGINPREF and
			    // rebuilt on every call, and the establishment list is taken from it. IOException
			    // and ClassNotFoundException are logged and leave modelList null.
			    modelList=(ModelResponse) ConstantsMethod.deserialize(pref.getString(ConstantsEnum.LOGINPREF.toString(), null));
			} catch (IOException e) {
				Log.e("log_tag",  " error "+e.getMessage());
			}catch (ClassNotFoundException e) {
				Log.e("log_tag",  " error "+e.getMessage());
			}
	    		 // Null when nothing is stored or deserialization failed, so callers must check
	    		 // for null before iterating.
	    		 return modelList == null ? null : modelList.getLstEstablishMent();
	    	 }
	    	 public void setLstEstablishment(
	    			 ArrayList<ModelEstablishIDValue> lstEstablishment) {
	    		 // Only the in-memory field is assigned here. The preferences file, which
	    		 // getLstEstablishment reads, is not written.
	    		 this.lstEstablishment = lstEstablishment;
	    	 }
	    	 public String getUserName() {
		 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
		    		
		    		 // This stored user name is also what the crash upload sends as the user
		    		 // field.
		    		 UserName =pref.getString(ConstantsEnum.USERNAME.toString(), null);
		    		 return UserName;
		    	 }

		    	 public void setUserName(String userName) {
		 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
		    		SharedPreferences.Editor edit=pref.edit();
		    		edit.putString(ConstantsEnum.USERNAME.toString(), userName);
		    		 edit.commit();
		    		 UserName = userName;
		    	 }
	    	
		    	 public String getPassword() {
			 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
			    		
			    		 Password =pref.getString(ConstantsEnum.PASSWORD.toString(), null);
			    		 return Password;
			    	 }

			    	 public void setPassword(String password) {
			 			SharedPreferences pref = getSharedPreferences(ConstantsEnum.APPNAME.toString(),MODE_PRIVATE);
			    		SharedPreferences.Editor edit=pref.edit();
			    		edit.putString(ConstantsEnum.PASSWORD.toString(), password);
			    		 edit.commit();
			    		 Password = password;
			    	 }
	    	
	 		/**
	 		 * isConnectedOrConnecting also counts a network that is still connecting, so an upload
	 		 * can start before the link can carry data.
	 		 */
	 		public static boolean isInternetAvailable(Context act) {
	 			ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
	 			NetworkInfo netInfo = cm.getActiveNetworkInfo();
	 			return netInfo != null && netInfo.isConnectedOrConnecting();
	 		}
	 		
	 		// Returns a persistent per-install id, generated once and kept in backed-up preferences
	 		public static String getUserID(Context context) {
	 			
	 		    String uniqueID = null;
	 		        if (uniqueID == null) {
	 		            // Uses a separate preferences file from the login values, so the id sits
	 		            // apart from the ConstantsEnum keys.
	 		            SharedPreferences sharedPrefs = context.getSharedPreferences(
	 		                    "MyBackupAgent.PREFS", Context.MODE_PRIVATE);
	 		            uniqueID = sharedPrefs.getString("PREF_UNIQUE_ID", null);
	 		            if (uniqueID == null) {
	 		                // A random UUID in the standard 36-character text form, created only
	 		                // when none is stored.
	 		                uniqueID = UUID.randomUUID().toString();
	 		                SharedPreferences.Editor editor = sharedPrefs.edit();
	 		                editor.putString("PREF_UNIQUE_ID", uniqueID);
	 		                editor.commit();
	 		                // dataChanged asks the Android backup service to schedule a backup of
	 		                // the app's data, which then includes this new id.
	 		                BackupManager mBackupManager = new BackupManager(context);
	 		                mBackupManager.dataChanged();
	 		            }
	 		        }
	 		    // Each call after the first returns the same stored string, so the crash log and
	 		    // other callers see one stable id per install.
	 		    return uniqueID;
	 		}
	 		
}
