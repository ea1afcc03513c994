/*
 * Binds each cell of the row_image layout to one entry of the shared image list. The thumbnail is
 * loaded through Picasso, the entry name is shown, and a tap opens FullImageViewActivthy with the
 * cell's position in the extra "number". Because the data is read straight from
 * clsContentFunctions, cells reflect whatever the parser last stored there.
 */
package com.calvatro.photolovequotes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import vallenia.AppContent.clsContent;
import vallenia.AppContent.clsContentFunctions;

/**
 * Grid adapter over the shared image list; tapping a cell opens FullImageViewActivthy with that cell's
 * position.
 */
class SampleGridViewAdapter extends ArrayAdapter<clsContent> 
{
	Context context;
	
	SampleGridViewAdapter(Context context) 
	{
		// The superclass receives the same list object, so the item count follows the shared list
		// as it is cleared and refilled.
		super(context, R.layout.row_image, clsContentFunctions.getAllImageUrl());
		this.context = context;
	}

	public View getView(final int position, View v, ViewGroup parent) 
	{
		LayoutInflater inflater;

		// A recycled cell is reused; only a fresh one is inflated.
		if (v == null) 
		{
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.row_image, null);
		}

		// Guards against the shared list shrinking between the count query and this bind; in that
		// case the cell is returned unchanged.
		if (position < clsContentFunctions.getAllImageUrl().size()) 
		{
			clsContent query = clsContentFunctions.getAllImageUrl().get(position);
			final ImageView catagory_image = (ImageView) v.findViewById(R.id.catagory_image);
			TextView category_name = (TextView) v.findViewById(R.id.category_name);

			String imageT = "http://" + query.getThumbnail();

			// Picasso shows loading3 while fetching and error on failure, and fit scales the image
			// to the ImageView's bounds.
			Picasso.with(context).
			load(imageT)
			.placeholder(R.drawable.loading3) // loading
			.error(R.drawable.error) // failed
			.fit() //Resize type
			.into(catagory_image);
			category_name.setText(query.getName());

			v.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					Intent ii = new Intent(context, FullImageViewActivthy.class);
					// Only the index is passed, so the receiving screen must read the same shared
					// list without it changing in between.
					ii.putExtra("number", position);
					context.startActivity(ii);

				}
			});
		}
		return v;
	}
}
