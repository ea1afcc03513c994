/*
 * Boots the app as the home screen would. It finds the activity through the package manager's
 * launch intent instead of naming a class, so it follows whatever the manifest declares. After
 * stepping the looper, it walks only the visible views, then renders the decor view with
 * Robolectric's native graphics mode.
 */
package com.calvatro.photolovequotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the phone's part and no more. Run it alone, while the content server stand-in runs:
 * mvn -q test -Dtest=LaunchApp
 * It mounts storage, starts the manifest's launcher activity, lets it load, prints the screen and
 * draws it to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launcher = packages.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolving the intent gives the activity's class name, which is then loaded by
		// reflection.
		String name = packages.resolveActivity(launcher, 0).activityInfo.name;
		Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
		// Each of the 100 turns advances the looper 100 ms and sleeps 50 ms. That gives loader
		// threads about 5 s of real time and scheduled callbacks 10 s.
		for (int turn = 0; turn < 100; turn++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		View window = screen.getWindow().getDecorView();
		System.out.println("Screen: " + name);
		print(window, "");
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			print(dialog.getWindow().getDecorView(), "Dialog: ");
		}
		// The decor view only has a size because setup laid it out; a zero width or height would
		// make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Drawn to target/launcher.png");
	}

	private static void print(View view, String indent) {
		// An invisible or gone view is skipped along with its whole subtree, so hidden panels
		// print nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view without an ID has View.NO_ID, -1, so only positive IDs are looked up by their
		// resource name.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// The loop condition repeats the instanceof check, so a view that is not a group runs no
		// turns.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
