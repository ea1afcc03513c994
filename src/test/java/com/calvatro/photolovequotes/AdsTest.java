/*
 * Checks the ad wiring of the two grid screens under Robolectric. Each screen must put an AdView
 * first in its banner container and keep that container hidden. MainActivity must request an
 * interstitial only when MyAdsFunctions' last-serve time is unset or old enough. The interstitial
 * test reads private static state through reflection, so renaming dtLastAdServeOn or interstitial
 * breaks it only at run time.
 */
package com.calvatro.photolovequotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private static void assertBanner(Activity screen, int containerId) {
		LinearLayout container = (LinearLayout) screen.findViewById(containerId);
		assertTrue(container.getChildAt(0) instanceof AdView);
		// Hidden until an ad loads, and the stand-in serves none.
		assertEquals(View.GONE, container.getVisibility());
	}

	@Test
	public void bothGridScreensGetABanner() {
		assertBanner(Robolectric.buildActivity(Category_Layout.class).setup().get(), R.id.adViewCnt_cat);
		assertBanner(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.adViewCnt_main);
	}

	private static Object interstitialAskedFor() throws Exception {
		Field interstitial = MainActivity.class.getDeclaredField("interstitial");
		interstitial.setAccessible(true);
		// Each call launches a fresh MainActivity, so the field shows that one launch's decision.
		return interstitial.get(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	@Test
	public void theThumbnailScreenAsksForAnInterstitialAtMostOncePerInterval() throws Exception {
		Field lastAd = MyAdsFunctions.class.getDeclaredField("dtLastAdServeOn");
		lastAd.setAccessible(true);
		// Clearing the static time first keeps a serve from an earlier test from suppressing the
		// first request.
		lastAd.set(null, null);

		assertNotNull(interstitialAskedFor());
		// Right after a serve, a second launch is expected to leave the field null.
		assertNull(interstitialAskedFor());
		// Backdating the last serve by five minutes must count as past the interval.
		lastAd.set(null, new Date(System.currentTimeMillis() - 5 * 60 * 1000));
		assertNotNull(interstitialAskedFor());
	}
}
