/*
 * Shows a grid of thumbnails for one image category chosen by the launching screen, together with
 * a banner ad and a rate-limited interstitial ad. onCreate reads the category id and list position
 * from the intent, then checks external storage and connectivity. initUi labels the category from
 * the shared category list, and serverProcess fetches that category's image XML on a background
 * thread into the shared image list. It then binds a SampleGridViewAdapter on the UI thread. When
 * offline, a retry view replaces the grid, and btn_check_thumb_click reruns the same path.
 */
package com.calvatro.photolovequotes;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import vallenia.AppContent.clsCategory;
import vallenia.AppContent.clsContentFunctions;
import vallenia.AppContent.clsParser;

public class MainActivity extends Activity {
	private AdView adView;
	/**
	 * Rebuilt on every load, so each successful refresh gets a new adapter over the shared image
	 * list.
	 */
	private SampleGridViewAdapter sampleGridViewAdapter;
	private Context mContext;
	/**
	 * Looked up in initUi and used later from the UI-thread callback in serverProcess, so initUi
	 * must run before that callback.
	 */
	private GridView gv;

	//VALLENIA CODE
	private String selectedCategory = "0";
	/**
	 * Index into clsContentFunctions.getAllImageCategory(); it is used only to build the heading
	 * text, so the shared category list must already contain an entry at this index.
	 */
	private Integer positionCategory = 0;
	/**
	 * Kept as a field so the background job's UI callback can dismiss the same dialog that
	 * serverProcess opened.
	 */
	Dialog progressDialog;
	private String respones_results = "";
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView; Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS); 
		getWindow().requestFeature(Window.FEATURE_PROGRESS);

		setContentView(R.layout.activity_main);

		mContext = this;
		
		//GET INTENT VALUES
		Intent myIntent=getIntent();
		// The id goes into the download query. If the extra is absent this is null, the background
		// job's query build throws, and its empty catch leaves the shared image list as it was.
		this.selectedCategory = myIntent.getStringExtra("catID");
		// Defaults to 0, the first category, when the extra is missing.
		this.positionCategory = myIntent.getIntExtra("catPosition", 0);
		
		//CHECK FOR SD CARD AVAILABLE
		if (isExternalStorageReadable())
		{
			// CHECK FOR INTERNET
			if (CheckForInternet()) {
				// Only reached when online; otherwise CheckForInternet has already swapped in the
				// no-internet layout.
				initUi();
			}
		} else 
		{
			Toast.makeText(mContext, "No Available Space for SD Card", 3000).show();
		}

		LinearLayout adViewCnt_main = (LinearLayout) findViewById(R.id.adViewCnt_main);
		// The banner is attached regardless of storage or network state.
		MyAdsFunctions.ShowBannerAd(MainActivity.this, adView, adViewCnt_main, getString(R.string.admob_key));
		// At most one interstitial per ad_time_difference_min minutes.
		if (MyAdsFunctions.CheckForLastAdTime(this))
			ShowInterstitialAd();
	} 


	/*========================================================================================================================================
	       INTERSTITIAL AD FUNCTION
	 ========================================================================================================================================*/
	private InterstitialAd interstitial;

	/**
	 * A new interstitial is built on each call and shown from its load callback, so the ad appears
	 * whenever loading finishes.
	 */
	private void ShowInterstitialAd() 
	{
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_key));
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.setAdListener(new AdListener() 
		{
			public void onAdLoaded() 
			{
				displayInterstitial();
			}
		});

		interstitial.loadAd(adRequest);
	}

	public void displayInterstitial() 
	{
		// Both checks matter: onPause and onDestroy null the field, so a load that completes after
		// the screen is left shows nothing.
		if (interstitial != null && interstitial.isLoaded()) 
		{
			interstitial.show();
		}
	}

	public void onPause() 
	{
		if (interstitial != null)
			interstitial = null;
		super.onPause();
	}

	protected void onDestroy() 
	{
		if (interstitial != null)
			interstitial = null;
		super.onDestroy();
	}

	/*========================================================================================================================================
	       END
	 ========================================================================================================================================*/


	//CHECK FOR INTERNET CONNECTION
	private Boolean CheckForInternet() 
	{
		// Switches between the no-internet view and the category and grid views, and returns
		// whether a connection is present.
		Boolean valid = false;

		LinearLayout no_internet_thumb = (LinearLayout) findViewById(R.id.no_internet_thumb);
		LinearLayout lyt_selected_cat = (LinearLayout) findViewById(R.id.lyt_selected_cat);
		LinearLayout lyt_thumb_grid = (LinearLayout) findViewById(R.id.lyt_thumb_grid);

		if (isNetworkAvailable()) 
		{
			valid = true;
			no_internet_thumb.setVisibility(View.GONE);
			lyt_selected_cat.setVisibility(View.VISIBLE);
			lyt_thumb_grid.setVisibility(View.VISIBLE);
		} else 
		{
			no_internet_thumb.setVisibility(View.VISIBLE);
			lyt_selected_cat.setVisibility(View.GONE);
			lyt_thumb_grid.setVisibility(View.GONE);
		}

		return valid;
	}

	//IS INTERNET AVAILABLE
	private boolean isNetworkAvailable() 
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline here.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	//CHECK INTERNET CONNECTION (THUMBNAIL REFRESH)
	public void btn_check_thumb_click(View v) 
	{
		// Retry path: it repeats the connectivity check and, if online, the whole load, including
		// a fresh download.
		if (CheckForInternet()) 
		{
			initUi();
		}
	}


	/*==============================================================================================================================================
    SD-CARD FUNCTIONS
	 =============================================================================================================================================*/
	public boolean isExternalStorageReadable() 
	{
		String state = Environment.getExternalStorageState();
		// A read-only mount counts as readable.
		if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
		{
			return true;
		}
		return false;
	}


	/**
	 * Performs the same mount-state test as isExternalStorageReadable, but static so it needs no
	 * activity instance.
	 */
	public static boolean isAvailable() 
	{
		String status = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(status) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(status)) 
		{
			return true;
		} else 
		{
			return false;
		}
	}

	/*==============================================================================================================================================
    END
	 =============================================================================================================================================*/



	/*========================================================================================================================================
    ACTIVITY SERVER PROCESS
	 ========================================================================================================================================*/

	private void initUi() 
	{
		gv = (GridView) findViewById(R.id.grid_view);

		//SET CATEGORY NAME
		TextView txt_cat_name = (TextView) findViewById(R.id.txt_cat_name);
		// Heading example: a category with name "Love" and count "25" is shown as "Love (25
		// images)".
		clsCategory objCategory = clsContentFunctions.getAllImageCategory().get(positionCategory);
		txt_cat_name.setText(objCategory.getName() + " (" + objCategory.getImageCount() + " images)");

		//CALL UI THREAD
		serverProcess();
	}


	private void serverProcess() 
	{
		this.setProgressBarIndeterminateVisibility(true);
		// The dialog is indeterminate and cancelable, so the user can dismiss it before the
		// download ends.
		progressDialog = ProgressDialog.show(mContext, null, "Loading thumbnails...", true, true);

		Thread d = new Thread(new Runnable() 
		{
			public void run() 
			{
				try {
					// The query string carries the app id string resource and the selected
					// category id.
					String catURL = "http://vallenia.example/DownloadXML.aspx?AppID=" + getString(R.string.app_unique_id) + "&CatID=" + selectedCategory.toString();
					// The boolean result is ignored; the grid simply shows whatever the shared
					// image list holds afterwards.
					clsParser.XMLparse(mContext, catURL);
				}
				catch (Exception ex) {
				}

				// Views may only be touched on the UI thread, so dismissing the dialog and binding
				// the adapter are posted back to it.
				runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						try {
							if (progressDialog != null)
								progressDialog.dismiss();

							// The adapter wraps the shared list object itself, so it shows exactly
							// what XMLparse stored.
							sampleGridViewAdapter = new SampleGridViewAdapter(mContext);
							gv.setAdapter(sampleGridViewAdapter);
							sampleGridViewAdapter.notifyDataSetInvalidated();
							setProgressBarIndeterminateVisibility(false);
						} 
						catch (Exception ex) {
						}
					}
				});
			}
		});
		d.start();
	}
	/*=======================================================================================================================================
	       END
	 ========================================================================================================================================*/

}
