/*
 * Fills a grid with one cell per category from clsContentFunctions.getAllImageCategory(), showing
 * its picture, its name and image count, and opening MainActivity when a cell is tapped. The
 * constructor hands that list to ArrayAdapter, but getView reads the list again on each call, so
 * each cell shows the list's current entry at that position.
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

import vallenia.AppContent.clsCategory;
import vallenia.AppContent.clsContentFunctions;

class CategoryGridViewAdapter extends ArrayAdapter<clsCategory> {

	Context context;

	CategoryGridViewAdapter(Context context) {
		// The list is fetched once here and fixes the adapter's count, so a caller must fill it
		// before constructing the adapter.
		super(context, R.layout.row_category, clsContentFunctions.getAllImageCategory());
		this.context = context;
	}	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	
		View v =convertView;
		// Recycled views are reused as they are, and their click listener is replaced below, so
		// only a fresh row is inflated.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.row_category, null);		
		}	
		// Guards against the shared list having shrunk since the adapter was built; an
		// out-of-range position returns the view unchanged.
		if (position < clsContentFunctions.getAllImageCategory().size()) {
			
		final clsCategory query = clsContentFunctions.getAllImageCategory().get(position);
				
		final	ImageView catagory_image = (ImageView) v.findViewById(R.id.img_catgory);
		TextView category_name =  (TextView) v.findViewById(R.id.txt_category_name);
			String imageT="http://"+query.getCatImage();
			    Picasso.with(context)
	        .load(imageT) 
	        	.placeholder(R.drawable.loading3)
	        	.error(R.drawable.error)
	        	.fit()
	        	.into(catagory_image);

			String sImageText = query.getName();
		
			// Only the exact strings "0" and "1" take the singular, so a count of "1" gives "Name
			// (1 image)" and "5" gives "Name (5 images)".
			if("0".equals(query.getImageCount()) || "1".equals(query.getImageCount()) )
			    sImageText = sImageText + " ("+query.getImageCount()+" image)";
			else
				sImageText = sImageText + " ("+query.getImageCount()+" images)";
			category_name.setText(sImageText);
		
			v.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent ii = new Intent(context, MainActivity.class);
	                    // MainActivity receives the category id and the grid position that was
	                    // tapped.
	                    ii.putExtra("catID",query.getAppCategoryID());
	                    ii.putExtra("catPosition",position);
						context.startActivity(ii);
					}

			});
							
	}
	
		return v;
	}

	
}
