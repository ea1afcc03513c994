/*
 * Builds each pager page as a bare ImageView that Picasso fills from the image URL at the page's
 * index in the list clsContentFunctions holds. The index travels in the fragment arguments, which
 * Android keeps when it recreates the fragment.
 */
package com.calvatro.photolovequotes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import vallenia.AppContent.clsContentFunctions;

/**
 * One pager page: the full image at its index in the shared image list.
 */
public class ImageDetailFragment extends Fragment {
	private static final String INDEX = "index";

	static ImageDetailFragment newInstance(int index) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putInt(INDEX, index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView image = new ImageView(getActivity());
		// The list is read when the view is created, not in newInstance, so the index must still
		// fit the list current at that moment.
		String imagePath = clsContentFunctions.getAllImageUrl().get(getArguments().getInt(INDEX)).getImagepath();
		// The load is asynchronous: the view returns showing the loading drawable, and the error
		// drawable replaces it if the load fails.
		Picasso.with(getActivity())
			.load(imagePath)
			.placeholder(R.drawable.loading3)
			.error(R.drawable.error)
			.into(image);
		return image;
	}
}
