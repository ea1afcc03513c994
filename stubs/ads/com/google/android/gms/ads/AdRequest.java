// Stand-in for Google's ads SDK (not served): an ad request with nothing in it.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		/**
		 * Builds an empty request; the SDK's builder also takes keywords, test devices and other
		 * targeting.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
