/*
 * Checks the full-image pager opened from the Love thumbnails. It must start at the tapped image,
 * and its title must follow the page. Save must write a JPEG into the public Pictures album and
 * announce it to the media scanner. Share must save first and offer that file through a chooser. A
 * failed download or an album folder that can't be created must end in the "Image problem" alert.
 */
package com.calvatro.photolovequotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullImageScreenTest extends Screens {
	/**
	 * A saved file's name must match this shape: the prefix, a group of eight digits, a group of
	 * six, then one or more digits and .jpg.
	 */
	private static final String SAVED_NAME = "PhotoLoveQuotes_\\d{8}_\\d{6}_\\d+\\.jpg";

	/** The thumbnail of the first category at index, tapped: the full-image screen it opens. */
	private static FullImageViewActivthy openImage(int index) throws InterruptedException {
		// Love's images come sorted as Heart and Rose, so index 0 opens Heart and index 1 opens
		// Rose.
		MainActivity thumbs = openCategory(0, 2);
		((GridView) thumbs.findViewById(R.id.grid_view)).getChildAt(index).performClick();
		Intent opened = shadowOf(thumbs).getNextStartedActivity();
		assertEquals(FullImageViewActivthy.class.getName(), opened.getComponent().getClassName());
		return start(FullImageViewActivthy.class, opened);
	}

	private static File album() {
		// The path FroyoAlbumDirFactory forms for the album name PhotoLoveQuotes.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoLoveQuotes");
	}

	@Test
	public void opensAtTheTappedImageAndTheTitleFollowsThePages() throws Exception {
		FullImageViewActivthy screen = openImage(1);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.featurpager);
		TextView title = (TextView) screen.findViewById(R.id.tile_of_image_name22);

		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Rose", title.getText().toString());
		pager.setCurrentItem(0, true);
		// A smooth scroll finishes over later looper turns, so the title is awaited instead of
		// read at once.
		waitUntil(() -> "Heart".equals(title.getText().toString()));
	}

	@Test
	public void saveWritesTheJpegIntoTheAlbumAndAFailedDownloadAlerts() throws Exception {
		FullImageViewActivthy screen = openImage(1);
		click(screen.getWindow().getDecorView(), "Save");
		waitUntil(() -> "Image saved.".equals(ShadowToast.getTextOfLatestToast()));

		File[] saved = album().listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName(), saved[0].getName().matches(SAVED_NAME));
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The newest broadcast is taken as the one the save sent.
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());

		ViewPager pager = (ViewPager) screen.findViewById(R.id.featurpager);
		pager.setCurrentItem(0, true);
		// With Heart.png deleted, ContentServer answers 404 for it, so this download fails.
		new File(content.getRoot(), "Love/Heart.png").delete();
		click(screen.getWindow().getDecorView(), "Save");
		waitUntil(() -> "Image problem".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		// The failed save must add no file: the album still holds only Rose's.
		assertEquals(1, album().listFiles().length);
	}

	@Test
	public void aSaveThatCannotWriteTheFileAlerts() throws Exception {
		FullImageViewActivthy screen = openImage(0);
		// A plain file at the album's path makes both creating the folder and writing into it
		// fail.
		album().getParentFile().mkdirs();
		album().createNewFile();
		click(screen.getWindow().getDecorView(), "Save");
		waitUntil(() -> "Image problem".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
	}

	@Test
	public void shareSavesTheImageAndOffersItAsAJpeg() throws Exception {
		FullImageViewActivthy screen = openImage(0);
		click(screen.getWindow().getDecorView(), "Share");
		waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		File shared = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(shared.getName(), shared.getName().matches(SAVED_NAME));
		// Canonical paths still compare equal when one of them passes through a symbolic link.
		assertEquals(album().getCanonicalFile(), shared.getCanonicalFile().getParentFile());
	}
}
