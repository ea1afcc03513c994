/*
 * Only forms the path storage root/DCIM/albumName; no folder is created, so the returned path may
 * not exist yet.
 */
package com.calvatro.photolovequotes;

import android.os.Environment;

import java.io.File;

/**
 * The album folder under the storage root's DCIM folder, for systems before API 8.
 */
class BaseAlbumDirFactory extends AlbumStorageDirFactory {
	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(new File(Environment.getExternalStorageDirectory(), "DCIM"), albumName);
	}
}
