// Stand-in for Google's ads SDK (not served): the banner sizes the app names.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Only SMART_BANNER exists here, with no width or height; the SDK's AdSize has both and other
	 * sizes such as BANNER.
	 */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
