// Stand-in for Google's ads SDK (not served): a full-screen ad that never loads, so none is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	/** Serves no ad. */
	public void loadAd(AdRequest adRequest) {
	}

	/**
	 * Always false here; the SDK's returns true once an ad has loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
