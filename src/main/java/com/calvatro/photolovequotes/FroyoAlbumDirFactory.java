/*
 * Only forms the path; no folder is created here. FullImageScreenTest's album() builds this same
 * path to find the files a save writes.
 */
package com.calvatro.photolovequotes;

import android.os.Environment;

import java.io.File;

/**
 * The album folder under the public Pictures folder (API 8 and up).
 */
class FroyoAlbumDirFactory extends AlbumStorageDirFactory {
	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
	}
}
