/*
 * Static values shared process-wide: fixed codes for capturing or selecting an image, plus mutable
 * fields any class may read or overwrite.
 */
package com.zenbetra.imageloader;

import android.graphics.Bitmap;
import android.net.Uri;

public class AppConstant {
	
	public static Bitmap bmp;	
	public static final int CAPTURE_IMAGE = 1;	
	public static final int SELECT_IMAGE = 2;
	public static boolean firstLoad = true;	
	public static final String CLASSIFIED="classifieds";
	public static String password=null;
	public static Uri outputFileUri=null;
}
