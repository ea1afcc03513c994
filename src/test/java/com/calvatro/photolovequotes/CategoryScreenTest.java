/*
 * Drives Category_Layout against the content served by Screens, whose folders Love, with two
 * images, and Roses, with one, give the expected labels. The tests cover those labels, the offline
 * panel with its Retry, the toast for missing storage, and that a failed parse keeps the lists an
 * earlier load filled.
 */
package com.calvatro.photolovequotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import vallenia.AppContent.clsContentFunctions;
import vallenia.AppContent.clsParser;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest extends Screens {

	private static String label(GridView grid, int position) {
		return ((TextView) grid.getChildAt(position).findViewById(R.id.txt_category_name)).getText().toString();
	}

	@Test
	public void showsEachCategoryWithItsImageCount() throws Exception {
		GridView grid = loaded(start(Category_Layout.class, new Intent()), R.id.grd_Cat, 2);

		// Two images give the plural; Roses' single image must read "1 image", though the
		// thumbnail header in ThumbnailScreenTest reads "1 images".
		assertEquals("Love (2 images)", label(grid, 0));
		assertEquals("Roses (1 image)", label(grid, 1));
	}

	@Test
	public void offlineShowsThePanelAndRetryLoadsOnceANetworkIsBack() throws Exception {
		network(false);
		Category_Layout screen = start(Category_Layout.class, new Intent());

		assertEquals(View.VISIBLE, screen.findViewById(R.id.no_internet_cat).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.lyt_cat_grid).getVisibility());
		// A Retry while the network is still gone must keep the panel up instead of loading.
		click(screen.findViewById(R.id.no_internet_cat), "Retry");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.no_internet_cat).getVisibility());

		network(true);
		click(screen.findViewById(R.id.no_internet_cat), "Retry");
		assertEquals(View.GONE, screen.findViewById(R.id.no_internet_cat).getVisibility());
		assertEquals("Love (2 images)", label(loaded(screen, R.id.grd_Cat, 2), 0));
	}

	@Test
	public void unreadableStorageShowsTheToastAndNoGrid() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Category_Layout screen = start(Category_Layout.class, new Intent());

		assertEquals("No Available Space for SD Card", ShadowToast.getTextOfLatestToast());
		// A null adapter shows that the grid was never filled.
		assertNull(((GridView) screen.findViewById(R.id.grd_Cat)).getAdapter());
	}

	@Test
	public void aFailedRequestLeavesThePreviousListsInPlace() throws Exception {
		openCategory(0, 2);
		// With the server stopped, the parser calls below cannot get an answer.
		server.stop(0);

		// The parsers are called directly with no context, and each must report the failure as
		// false.
		assertFalse(clsParser.XMLparse_Cat(null, "http://content-server.example/DownloadXML.aspx?AppID=1&AppAc=Cat"));
		assertFalse(clsParser.XMLparse(null, "http://vallenia.example/DownloadXML.aspx?AppID=1&CatID=1"));
		// Index 1 still holds Roses and Rose from openCategory's load. ContentServer sorts the
		// folders as Love, Roses and Love's files as Heart, Rose.
		assertEquals("Roses", clsContentFunctions.getAllImageCategory().get(1).getName());
		assertEquals("Rose", clsContentFunctions.getAllImageUrl().get(1).getName());
	}
}
