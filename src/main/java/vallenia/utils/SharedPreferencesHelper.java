/*
 * Static helpers keep small user settings and session values in three private SharedPreferences
 * files, and also report the app's package version and network state. Each setter opens its file,
 * writes one key through an editor and commits it. Each getter returns a fixed default when the
 * key is absent. Most keys live in AppPreferences, while the username sits alone in
 * AppPreferences2 and vibration alone in AppPreferences3. storeRegistrationId saves the current
 * version code next to the ID, and getRegistrationId hands the ID back only while that code still
 * matches.
 */
package vallenia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

//Purpose: Class to implement getters and setters for Shared Preferences and constants for Shared Preferences
public final class SharedPreferencesHelper {

	private static final String LOGGED = "logged";
	private static final String SHAKE = "shake";
	private static final String PHOTO = "photo";
	private static final String FIRSTTime = "FIRSTTime";
	/**
	 * Keys must stay distinct within each file. VIBRATION, USERNAME and FBOREMAIL all use the key
	 * "true", but each is read and written in a different file. Moving one into another file's
	 * methods would make them overwrite each other.
	 */
	private static final String VIBRATION = "true";
	private static final String SPONSOR = "Sponsor";
	private static final String USERNAME = "true";
	private static final String FBOREMAIL = "true";
	private static final String LOGIN = "false";
	private static final String USERID = "4";
	/**
	 * AppPreferences holds every key except the username and vibration, which are kept in the
	 * second and third files.
	 */
	private static final String PREFS_FILE_NAME = "AppPreferences";
	private static final String PREFS_FILE_NAME2 = "AppPreferences2";
	private static final String PREFS_FILE_NAME3 = "AppPreferences3";
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	
	
	
	private static final String LOG_TAG = "SharedPreferencesHelper";

	/**
	 * Returns the empty string until setSelectedUserid has stored a value.
	 */
	public static String getSelectedUserid(Context ctx) {

		SharedPreferences selProfile = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return selProfile.getString(USERID, "");
	}

	public static void setSelectedUserid(Context ctx, String data) {

		SharedPreferences settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(USERID, data);
		// commit writes synchronously, so the value is on disk when this returns, and the write
		// runs on the caller's thread.
		editor.commit();
	}
	/**
	 * This login state is a string key defaulting to "false". It is separate from the boolean
	 * LOGGED flag behind isLoggedIn and setLogin, and nothing here keeps the two in step.
	 */
	public static String getSelectedLogin(Context ctx) {

		SharedPreferences selProfile = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return selProfile.getString(LOGIN, "false");
	}

	public static void setSelectedLogin(Context ctx, String data) {

		SharedPreferences settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(LOGIN, data);
		editor.commit();
	}
	/**
	 * Defaults to the string "true" when nothing has been saved.
	 */
	public static String getSelectedFBOREMAIL(Context ctx) {

		SharedPreferences selProfile = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return selProfile.getString(FBOREMAIL, "true");
	}

	public static void setSelectedFBOREMAIL(Context ctx, String data) {

		SharedPreferences settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(FBOREMAIL, data);
		editor.commit();
	}
	
	/**
	 * Reads from AppPreferences2, the only file that holds the username.
	 */
	public static String getSelectedUSERNAME(Context ctx) {

		SharedPreferences selProfile = ctx.getSharedPreferences(PREFS_FILE_NAME2, Context.MODE_PRIVATE);
		return selProfile.getString(USERNAME, "");
	}

	public static void setSelectedUSERNAME(Context ctx, String data) {

		SharedPreferences settings = ctx.getSharedPreferences(PREFS_FILE_NAME2, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(USERNAME, data);
		editor.commit();
	}
	
	/**
	 * Vibration is kept as a string in AppPreferences3 and reads as "true" until set.
	 */
	public static String getSelectedVibration(Context ctx) {

		SharedPreferences selProfile = ctx.getSharedPreferences(PREFS_FILE_NAME3, Context.MODE_PRIVATE);
		return selProfile.getString(VIBRATION, "true");
	}

	public static void setSelectedVibration(Context ctx, String data) {

		SharedPreferences settings = ctx.getSharedPreferences(PREFS_FILE_NAME3, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(VIBRATION, data);
		editor.commit();
	}
	
	
	/**
	 * Defaults to true, so a fresh install reports a first run until setFirstTime(ctx, false) is
	 * called.
	 */
	public static boolean getFirstTime(Context ctx){
		SharedPreferences selProfile = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return selProfile.getBoolean(FIRSTTime, true);
	}

	/**
	 * Photo and shake both count as enabled while their keys have never been written.
	 */
	public static boolean isPhotoEnabled(Context ctx) {
		return ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(
				PHOTO, true);
	}
	
	/**
	 * Boolean login flag that stays false until setLogin stores true.
	 */
	public static boolean isLoggedIn(Context ctx) {
		return ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(
				LOGGED, false);
	}
	
	public static void setLogin(Context ctx, boolean flag) {

		SharedPreferences settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(LOGGED, flag);
		editor.commit();
	}

	public static boolean isShakeEnabled(Context ctx) {
		return ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(
				SHAKE, true);
	}

	public static void setPhotoEnable(Context ctx, boolean enable) {
		SharedPreferences settings = ctx.getSharedPreferences(PREFS_FILE_NAME,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(PHOTO, enable);
		editor.commit();
	}

	public static void setShakeEnable(Context ctx, boolean enable) {
		SharedPreferences settings = ctx.getSharedPreferences(PREFS_FILE_NAME,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SHAKE, enable);
		editor.commit();
	}
	
	public static void setFirstTime(Context ctx, boolean time) {  
	
		  SharedPreferences settings = ctx.getSharedPreferences(PREFS_FILE_NAME,Context.MODE_PRIVATE);
		  SharedPreferences.Editor editor = settings.edit();		
	      editor.putBoolean(FIRSTTime, time);
	      editor.commit();
	}


	public static String getSponsor(Context ctx) {
		SharedPreferences selProfile = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return selProfile.getString(SPONSOR, "");
	}

	public static void setSponsor(Context ctx, String data) {

		SharedPreferences settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SPONSOR, data);
		editor.commit();
	}
	
	/**
	 * If the package lookup fails, the error is logged and the empty string is returned instead of
	 * throwing.
	 */
	public static CharSequence getVersionName(Context ctx) {
		CharSequence version_name = "";

		try {
			PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			version_name = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException nnfe) {
			Log.e(LOG_TAG, "", nnfe);
		}

		return version_name;
	}

	/**
	 * Falls back to 1 when the lookup fails. This value is what storeRegistrationId records and
	 * what getRegistrationId compares against.
	 */
	public static int getVersionCode(Context ctx) {
		int version_code = 1;

		try {
			PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			version_code = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException nnfe) {
			Log.e(LOG_TAG, "", nnfe);
		}

		return version_code;
	}

	/**
	 * Returns true for a network that is connected or still connecting. It returns false when
	 * there is no active network (null NetworkInfo) or when any exception is thrown while
	 * querying.
	 */
	public static boolean isOnline(Context ctx) {
		boolean connected = false;

		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null)
				connected = ni.isConnectedOrConnecting();
		} catch (Exception e) {
			// NO-OP
		}
		return connected;
	}
	
	public static void storeRegistrationId(Context context, String regId) {
	    final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME,
	            Context.MODE_PRIVATE);
	    // Both keys go in one commit, so the ID and its version are always written together. For
	    // example, storing under version code 7 saves the ID with appVersion 7.
	    int appVersion = getVersionCode(context);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(PROPERTY_REG_ID, regId);
	    editor.putInt(PROPERTY_APP_VERSION, appVersion);
	    editor.commit();
	}
	
	@SuppressLint("NewApi")
	public static String getRegistrationId(Context context) {
	    final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME,
	            Context.MODE_PRIVATE);
	    String registrationId = prefs.getString(PROPERTY_REG_ID, "");
	    // Empty means no ID has been stored, so the version check is skipped.
	    if (registrationId.isEmpty()) {
	        Log.w("GCM", "Registration not found.");
	        return "";
	    }
	    // A registration ID stored by a different app version is discarded.
	    int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
	    int currentVersion = getVersionCode(context);
	    // An ID stored under code 7, read after an update to code 8, returns the empty string. The
	    // caller must then obtain and store a new ID.
	    if (registeredVersion != currentVersion) {
	        Log.w("GCM", "App version changed.");
	        return "";
	    }
	    return registrationId;
	}

}
