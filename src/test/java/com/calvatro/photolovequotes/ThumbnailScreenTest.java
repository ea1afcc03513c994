/*
 * Checks MainActivity, the thumbnail screen, reached through a tap on a category. The intent must
 * carry the category's server ID and its position. The header and cells must follow that category.
 * The offline panel must hide both header and grid until Retry. Missing storage must stop the
 * screen before any grid adapter is set.
 */
package com.calvatro.photolovequotes;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class ThumbnailScreenTest extends Screens {

	@Test
	public void aTapOnACategoryOpensItsThumbnails() throws Exception {
		Intent opened = tapCategory(1);

		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		// Position 1 is Roses, whose ID is "2": ContentServer numbers the sorted folders from 1.
		assertEquals("2", opened.getStringExtra("catID"));
		assertEquals(1, opened.getIntExtra("catPosition", -1));
		MainActivity thumbs = start(MainActivity.class, opened);
		GridView grid = loaded(thumbs, R.id.grid_view, 1);
		// The header keeps "images" even for one image, unlike the category grid's "1 image".
		assertEquals("Roses (1 images)", ((TextView) thumbs.findViewById(R.id.txt_cat_name)).getText().toString());
		assertEquals("Red", ((TextView) grid.getChildAt(0).findViewById(R.id.category_name)).getText().toString());
	}

	@Test
	public void offlineShowsThePanelAndRetryLoadsOnceANetworkIsBack() throws Exception {
		Intent opened = tapCategory(0);
		// The network is taken away only after the tap, because tapCategory needs it to load the
		// categories first.
		network(false);
		MainActivity thumbs = start(MainActivity.class, opened);

		assertEquals(View.VISIBLE, thumbs.findViewById(R.id.no_internet_thumb).getVisibility());
		assertEquals(View.GONE, thumbs.findViewById(R.id.lyt_selected_cat).getVisibility());
		assertEquals(View.GONE, thumbs.findViewById(R.id.lyt_thumb_grid).getVisibility());

		network(true);
		click(thumbs.findViewById(R.id.no_internet_thumb), "Retry");
		assertEquals(View.GONE, thumbs.findViewById(R.id.no_internet_thumb).getVisibility());
		loaded(thumbs, R.id.grid_view, 2);
	}

	@Test
	public void unreadableStorageShowsTheToastAndNoGrid() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MainActivity thumbs = start(MainActivity.class, new Intent().putExtra("catID", "1"));

		assertEquals("No Available Space for SD Card", ShadowToast.getTextOfLatestToast());
		assertNull(((GridView) thumbs.findViewById(R.id.grid_view)).getAdapter());
	}
}
