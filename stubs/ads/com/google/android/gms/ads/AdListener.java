// Stand-in for Google's ads SDK (not served): the callbacks an ad view or interstitial calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	/**
	 * Only onAdLoaded exists here; the SDK's listener also has onAdFailedToLoad, onAdOpened,
	 * onAdClosed and more.
	 */
	public void onAdLoaded() {
	}
}
