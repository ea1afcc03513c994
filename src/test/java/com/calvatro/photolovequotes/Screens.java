/*
 * Before each test it mounts storage, writes three small files into a fresh temporary folder and
 * serves them on port 80 with ContentServer. After each test it stops that server. ContentServer
 * reads the folder on every request, so a test can delete a file partway through to make one
 * download fail. The static helpers chain into a user's steps: start a screen, wait for its grid,
 * tap by text, and tap a category to get the thumbnail screen.
 */
package com.calvatro.photolovequotes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.ContentServer;

/**
 * The phone's part for the screen tests: storage mounted, the content server stand-in on port 80
 * (stubs/hosts points the app's hosts here) with two categories, "Love" of two images and "Roses"
 * of one, and the waits and taps a user would make.
 */
abstract class Screens {
	@Rule
	public TemporaryFolder content = new TemporaryFolder();
	HttpServer server;
	/**
	 * Static, so the network taken away by network(false) can be handed back by a later
	 * network(true).
	 */
	private static NetworkInfo network;

	@Before
	public void serveContent() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (String image : new String[] {"Love/Heart.png", "Love/Rose.png", "Roses/Red.png"}) {
			File file = new File(content.getRoot(), image);
			file.getParentFile().mkdirs();
			// Each file's bytes are its own relative path, not image data; the server only needs
			// the file's name and length.
			Files.write(file.toPath(), image.getBytes());
		}
		server = ContentServer.start(80, content.getRoot());
	}

	/** Takes the network away, or gives it back. */
	static void network(boolean connected) {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!connected) {
			// The current network is saved only when it is taken away. A network(true) before any
			// network(false) sets the active network to null.
			network = connectivity.getActiveNetworkInfo();
		}
		shadowOf(connectivity).setActiveNetworkInfo(connected ? network : null);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Lets the loading threads and the main looper run until done holds, for 15 s at most. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// The deadline is real time. Each turn advances the looper 100 ms and sleeps 20 ms so
		// background threads can progress.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		// A final check after the loop lets a condition met right at the deadline still pass.
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Taps the view that shows text. */
	static void click(View view, String text) {
		View found = find(view, text);
		assertTrue("no view shows " + text, found != null);
		found.performClick();
	}

	private static View find(View view, String text) {
		// The search is depth-first in child order, so when several views show the same text, the
		// first one found is tapped.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static GridView loaded(Activity screen, int gridId, int cells) throws InterruptedException {
		GridView grid = (GridView) screen.findViewById(gridId);
		// The grid must reach exactly this many laid-out cells; a different count times out.
		waitUntil(() -> grid.getChildCount() == cells);
		return grid;
	}

	/** The category screen, loaded, then a tap on the category at position: the intent that it starts. */
	static Intent tapCategory(int position) throws InterruptedException {
		Category_Layout categories = start(Category_Layout.class, new Intent());
		loaded(categories, R.id.grd_Cat, 2).getChildAt(position).performClick();
		// The started intent is returned, not launched, so callers can inspect it before starting
		// the next screen.
		return shadowOf(categories).getNextStartedActivity();
	}

	/** The thumbnail screen that a tap on the category at position opens, loaded. */
	static MainActivity openCategory(int position, int thumbnails) throws InterruptedException {
		MainActivity thumbs = start(MainActivity.class, tapCategory(position));
		loaded(thumbs, R.id.grid_view, thumbnails);
		return thumbs;
	}
}
