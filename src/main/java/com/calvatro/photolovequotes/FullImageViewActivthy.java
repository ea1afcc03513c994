/*
 * Full-screen pager over the images in clsContentFunctions.getAllImageUrl(), opened at the index
 * passed as the "number" extra, with buttons to save or share the image at currentSelectedImage.
 * Saving and sharing share one path: saveAndShare downloads the bitmap on a worker thread into
 * mImageBitmap, then task runs on the UI thread, writes it as a JPEG file through saveAndScan,
 * registers that file with the media scanner and either shares it through a chooser or confirms
 * the save. The output folder comes from the album directory factory chosen in onCreate, so
 * onCreate must run before any save.
 */
package com.calvatro.photolovequotes;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import vallenia.AppContent.clsContent;
import vallenia.AppContent.clsContentFunctions;
import vallenia.utils.SharedPreferencesHelper;

public class FullImageViewActivthy extends FragmentActivity {

	private Context context;
	private TextView tile_of_image_name,tile_of_image_name22;
	private int index = 0;
	private ViewPager myViewPager;
	private MyFragmentPagerAdapter myFragmentPagerAdapter;

	/**
	 * Index used by the save and share buttons; it starts at 0 and changes only through the
	 * page-change listener.
	 */
	private int currentSelectedImage = 0;

	private AlbumStorageDirFactory mAlbumStorageDirFactory = null;
	/**
	 * Written by the download thread and read by task on the UI thread after the thread posts
	 * back.
	 */
	private Bitmap mImageBitmap = null;
	/**
	 * Static but filled from the app name in onCreate, so file names take their prefix only after
	 * an activity instance exists.
	 */
	private  static String JPEG_FILE_PREFIX = "";
	private static final String JPEG_FILE_SUFFIX = ".jpg"; // string variable for jpeg file suffix

	private URL imageUrl;
	
	Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imagefullview);

		context = this;

		JPEG_FILE_PREFIX = getString(R.string.app_name)+"_";

		// pick the album directory factory for writing to external storage
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// Devices at or above Froyo get FroyoAlbumDirFactory; older ones get
			// BaseAlbumDirFactory.
			mAlbumStorageDirFactory = new FroyoAlbumDirFactory();
		} else {
			mAlbumStorageDirFactory = new BaseAlbumDirFactory();
		}

		
		
		//get index no
		index = getIntent().getIntExtra("number", 0);

		//init UI with index no. that clicked
		initUi();
	}

	private void initUi() {
		
		tile_of_image_name = (TextView) findViewById(R.id.tile_of_image_name);
		tile_of_image_name22 = (TextView) findViewById(R.id.tile_of_image_name22);
		myViewPager = (ViewPager) findViewById(R.id.featurpager);		
		myFragmentPagerAdapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager());
		myViewPager.setAdapter(myFragmentPagerAdapter);
		myViewPager.setCurrentItem(index);
		
		// The title is set for the starting index here because the listener below only fires on
		// later page changes.
		clsContent image = clsContentFunctions.getAllImageUrl().get(index);
		tile_of_image_name22.setText(image.getName());
		
		myViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			    
						// Title and selection are refreshed at each scroll-state change, whichever
						// page the pager ends on.
						currentSelectedImage = myViewPager.getCurrentItem();
						clsContent image = clsContentFunctions.getAllImageUrl().get(currentSelectedImage);
						tile_of_image_name22.setText(image.getName());				
		
			}						
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			    
			}

			@Override
			public void onPageSelected(int arg0) {
			
				// Keeps the button target in step with the page selected.
				currentSelectedImage = myViewPager.getCurrentItem();
				
			}
		});	
	}

	
	private static class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			// Each page is its own fragment built from its list position.
			return ImageDetailFragment.newInstance(index);
		}

		@Override
		public int getCount() {
			// The page count follows the shared image list's current size.
			return clsContentFunctions.getAllImageUrl().size();
		}
	}


	/**
	 * Save and share differ only in the status string passed on.
	 */
	public void btn_download_click(View view) {
		clsContent image = clsContentFunctions.getAllImageUrl().get(
				currentSelectedImage);
		String selectedImagepath = image.getImagepath();
		try {
			saveAndShare("save",selectedImagepath);
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}

	public void btn_share_click(View view) {
		clsContent image = clsContentFunctions.getAllImageUrl().get(currentSelectedImage);
		String selectedImagepath = image.getImagepath();
		try {
			saveAndShare("share",selectedImagepath);
		} catch (Exception e) {			
			e.printStackTrace();
		}
	
	}

	
	//==================================================================================
	//	Save and Share 
	//==================================================================================
	public void saveAndShare(final String status, final String image_path) {
		
		// Without a connection an alert is shown and no thread or dialog is started.
		if (!SharedPreferencesHelper.isOnline(context)) {
			AlertMessage.showMessage(context, "Internet Connection", "No internet Connection");
			return;
		}
		// The dialog is not cancelable, so it stays until the download thread posts back.
		progressDialog = ProgressDialog.show(context, "Please wait","Downloading image...", true);

		Thread d = new Thread(new Runnable() {
			public void run() {
				// A failed download must not leave the previous image to be saved again.
				mImageBitmap = null;
				try {
					imageUrl = new URL(image_path);
					InputStream in = imageUrl.openConnection().getInputStream();
					mImageBitmap = BitmapFactory.decodeStream(in);
					in.close();

				} catch (Exception e) {
					e.printStackTrace();
				}

				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						// Runs after the dialog is gone, whether the download succeeded or not.
						task(status);
					}
				});
			}
		});
		d.start();
	}

	/**
	 * Status is trimmed and compared ignoring case, so " Share " shares; a status that is neither
	 * word still writes the file but neither shares nor shows a toast.
	 */
	protected void task(String status) {

		if (mImageBitmap == null) {
			AlertMessage
					.showMessage(
							context,
							"Image problem",
							"Error occured while downloading image. Please try again.");
		} else {
			// save the downloaded image, then share it or confirm the save
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");

			// The file is written before either branch, so sharing always sends a file that is
			// also kept in the gallery folder.
			File f = saveAndScan(mImageBitmap);
			if (f == null) {
				AlertMessage.showMessage(context, "Image problem",
						"Error occured while saving image. Please try again.");
				return;
			}

			if (status.trim().equalsIgnoreCase("share")) {
				// Add the URI to the Intent.
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file:///" + f.getAbsolutePath()));
				startActivity(Intent.createChooser(share, "Compartilhar imagem"));
			}
			if (status.trim().equalsIgnoreCase("save")) {
				Toast.makeText(context, "Image saved.", 10).show();
			}

		}
	}

	// save image
	private File saveAndScan(Bitmap myData) {
		File f = null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			// Quality 100 is the highest JPEG setting; the whole image is encoded in memory before
			// any file is opened.
			myData.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		} catch (Exception e) {
		}
		FileOutputStream outputStream = null;
		try {					 
			// An IOException from creating or writing the file returns null, which task reports as
			// a save error.
			f = createImageFile();
			outputStream = new FileOutputStream(f);
			outputStream.write(bytes.toByteArray());
			
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {				
				e.printStackTrace();
			}
		}
					
		// Only reached after a successful write, so the scanner is never told about a failed file.
		galleryAddPic(f);
		return f;
	}

	private void galleryAddPic(File f) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}

	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		// The name is the prefix, a yyyyMMdd_HHmmss timestamp and an underscore; createTempFile
		// then adds unique characters and ".jpg", so saves within the same second do not clash.
		String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
		File albumF = getAlbumDir();
		// When getAlbumDir returns null, File.createTempFile uses the system temporary directory
		// instead.
		File imageF = File.createTempFile(imageFileName, JPEG_FILE_SUFFIX,
				albumF);
		return imageF;
	}

	private File getAlbumDir() {
	File storageDir = null;
	
	if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
	storageDir = mAlbumStorageDirFactory.getAlbumStorageDir(getAlbumName());
	
	if (storageDir != null) {
	// mkdirs returns false when the folder already exists too, so existence is checked before
	// treating it as a failure.
	if (! storageDir.mkdirs()) {
	if (! storageDir.exists()){
	Log.e("Radio Logo", "failed to create directory");
	return null;
	}
	}
	}
	
	} else {
	Log.e(getString(R.string.app_name), "External storage is not mounted READ/WRITE.");
	}
	
	// Null when storage is not mounted read-write or the folder could not be created.
	return storageDir;
	}

	private String getAlbumName() {
		return  getString(R.string.app_name);
	}	
	
}
