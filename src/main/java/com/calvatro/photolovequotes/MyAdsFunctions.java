/*
 * Static ad helpers. ShowBannerAd creates a smart banner inside a given container and reveals the
 * container once an ad has loaded. CheckForLastAdTime rate-limits interstitials with a timestamp
 * shared across the whole process. A true result also resets that timestamp, so callers should
 * only ask when they will actually show an ad.
 */
package com.calvatro.photolovequotes;

import android.content.Context;
import android.net.ParseException;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Date;

public class MyAdsFunctions 
{
	/**
	 * Static, so it is shared by every caller in the process; it is null until the first check and
	 * lost when the process ends.
	 */
	private static Date dtLastAdServeOn=null;
	
	/*========================================================================================================
	  SHOW BANNER AD
 	========================================================================================================*/
	public static void ShowBannerAd(Context context, AdView adView,final LinearLayout llAdView,String admob_key)
	{

	 
	     // Initialize the adview
	      adView = new AdView(context);
	      adView.setAdSize(AdSize.SMART_BANNER);
	      adView.setAdUnitId(admob_key);

	         
       // Add the AdView to the view hierarchy.
        llAdView.addView(adView);

       // Initiate a generic request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the adview with the ad request.
        adView.loadAd(adRequest);

        // The container becomes visible only after an ad has arrived, so a failed load leaves its
        // visibility unchanged.
        adView.setAdListener(new AdListener() {
          public void onAdLoaded() 
          {
        	 llAdView.setVisibility(View.VISIBLE);
          }
        });
	}
	/*========================================================================================================
	  END
	========================================================================================================*/
	
	
	/*========================================================================================================
		CHECK FOR LAST AD MOB TIME
	========================================================================================================*/
    public static Boolean CheckForLastAdTime(Context mContext)
    {
        Boolean bShowAd= true;
        Date dtCurrentDateTime = new Date();
        //If the Ad Served on is null then we want to display the Interstitial
        if(dtLastAdServeOn==null)
        {
            // On the first call the timestamp is backdated by one day, so the gap is about 1440
            // minutes and the first check passes whenever the configured threshold is no larger
            // than that.
            dtLastAdServeOn= new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(dtLastAdServeOn);
            c.add(Calendar.DATE, -1);
            dtLastAdServeOn = c.getTime();

        }

        try
        {
            //We would want to display the interstitial based on the configuration
            long diffMinutes = (dtCurrentDateTime.getTime() - dtLastAdServeOn.getTime()) / (60 * 1000);

            // Example with a threshold of 5: if the last ad was at time t, a check at t plus 4
            // minutes 59 seconds gives diffMinutes 4 (integer division truncates) and returns
            // false without moving the stamp, while a check at t plus 5 minutes returns true and
            // resets the stamp to now.
            if(diffMinutes>=mContext.getResources().getInteger(R.integer.ad_time_difference_min))
            {
                bShowAd = true;
                dtLastAdServeOn= new Date();
            }
            else
                bShowAd= false;

        }
        catch( ParseException e) {
            bShowAd = true;
        }
        return bShowAd;
    }
	/*========================================================================================================
	       END
	 ========================================================================================================*/

}
