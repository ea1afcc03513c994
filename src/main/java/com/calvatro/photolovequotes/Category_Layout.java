/*
 * Start screen that downloads the category list from a content server and shows it in a grid.
 * onCreate first requires readable external storage and a connection; CheckForInternet swaps
 * between a no-connection panel and the grid layout, and only when online does initUi start
 * serverProcess. serverProcess parses the remote XML on a worker thread, then on the UI thread
 * dismisses the progress dialog and builds a CategoryGridViewAdapter, which reads the parsed
 * categories at construction. The retry button runs the same connection check and load again, and
 * a banner ad is requested whatever the storage or network outcome.
 */
package com.calvatro.photolovequotes;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import vallenia.AppContent.clsParser;

public class Category_Layout extends Activity {
	private Context mContext;
	private GridView gv;
	private CategoryGridViewAdapter categoryGridViewAdapter;	
	private AdView adView;
	/**
	 * Set by serverProcess and dismissed on the UI thread once parsing finishes or fails.
	 */
	Dialog progressDialog;
	private String respones_results="";	
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.category_layout);
		
		mContext = this;	
		// Storage that is mounted read-only still passes this check; without readable storage
		// nothing is loaded.
		if(isExternalStorageReadable())
		{    
		  if(CheckForInternet() == true)
			  initUi(); 
		}else{	
			Toast.makeText(mContext, "No Available Space for SD Card", 50).show();
	}				
			
		// To Show Ads
				LinearLayout adContainer = (LinearLayout) findViewById(R.id.adViewCnt_cat);
				// Runs on every create, even when loading was skipped.
				MyAdsFunctions.ShowBannerAd(this, adView, adContainer,getString(R.string.admob_key));		
}	

/**
 * Returns the connection state and makes exactly one of the two panels visible, so the screen
 * always reflects the latest check.
 */
private Boolean CheckForInternet(){
	 Boolean valid=false;
	 LinearLayout no_internet_cat=(LinearLayout)findViewById(R.id.no_internet_cat);
	 LinearLayout lyt_cat_grid=(LinearLayout)findViewById(R.id.lyt_cat_grid);
	 	 if (isNetworkAvailable() ) {					
			 valid=true;
			 no_internet_cat.setVisibility(View.GONE);
			 lyt_cat_grid.setVisibility(View.VISIBLE);
        }else{        	
        	no_internet_cat.setVisibility(View.VISIBLE);
        	lyt_cat_grid.setVisibility(View.GONE);
        }
	 return valid;
}

	
	 private boolean isNetworkAvailable() {
		 ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        // A null active network, as with no connection at all, counts as offline.
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    } 
		
	 /* Checks if external storage is available to at least read */
	    public boolean isExternalStorageReadable() {
	        String state = Environment.getExternalStorageState();
	        if (Environment.MEDIA_MOUNTED.equals(state) ||
	                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	            return true;
	        }
	        return false;
	    }

	    /* Checks if external storage is available to at least read */
	    public static boolean isAvailable() {
	        String state = Environment.getExternalStorageState();

	        if (Environment.MEDIA_MOUNTED.equals(state) ||
	                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	            return true;
	        }
	        return false;
	    }

//==================================================================================
//	Init UI    
//==================================================================================		
private void initUi(){
//Cat grid		
		    gv=(GridView)findViewById(R.id.grd_Cat);						
	    // Each call starts a new download and builds a new adapter.
	    serverProcess();
}

//==================================================================================
//	Categories Downloaded from XML    
//==================================================================================	
	private void serverProcess(){		
	setProgressBarIndeterminateVisibility(true);
	// The dialog is indeterminate and cancelable, so the user can dismiss it before loading ends.
	progressDialog = ProgressDialog.show(mContext, null, "Loading categories...", true, true);		
		Thread d = new Thread(new Runnable() {
			public void run() {
				try {							
					String url = "http://content-server.example/DownloadXML.aspx?AppID=" + getString(R.string.app_unique_id)+ "&AppAc=Cat";					
					// Network access runs off the UI thread; any parse failure is swallowed and
					// the grid is still built from whatever the list holds.
					clsParser.XMLparse_Cat(mContext,url);										
				} catch (Exception e) {
					
				}
				// Views may only be touched on the UI thread, so the dialog and grid updates are
				// posted back to it.
				runOnUiThread(new Runnable() {
					public void run() {					
						try {
							if (progressDialog != null) { progressDialog.dismiss(); }
								
							//Set Categories to the Grid			  								  						  						  				
							categoryGridViewAdapter = new CategoryGridViewAdapter(mContext);
					    	// The adapter is built after parsing, so its fixed count matches the
					    	// freshly parsed list.
					    	gv.setAdapter(categoryGridViewAdapter);							
					    	categoryGridViewAdapter.notifyDataSetInvalidated();
							setProgressBarIndeterminate(false);
							setProgressBarIndeterminateVisibility(false);
							
						} catch (Exception e) {
							
						}
					}
				});
			}
		});
		d.start();
	}
	
	
//==================================================================================
//	Check for Category Data Again
//==================================================================================	
	public void btn_check_cat_click(View v)
	{		
		// Wired as a click handler; on success it repeats the load, otherwise the no-connection
		// panel stays visible.
		if(CheckForInternet() == true)
			  initUi();  		  		 
	}
	
}
