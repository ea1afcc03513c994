/*
 * Contract for turning an album name into the directory that holds its files.
 */
package com.calvatro.photolovequotes;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
