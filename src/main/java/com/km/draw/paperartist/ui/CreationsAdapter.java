/*
 * Fills grid cells from a list of ImageItem objects, using one layout resource for every cell;
 * that layout must hold a TextView with id text and an ImageView with id image, or the lookups in
 * getView fail.
 */
package com.km.draw.paperartist.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.draw.paperartist.R;

import java.util.ArrayList;

/** Shows each saved creation as its thumbnail and title in a grid cell. */
public class CreationsAdapter extends ArrayAdapter<ImageItem> {
	private final int layoutResourceId;

	public CreationsAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Inflates only when the grid offers no recycled cell; a reused cell keeps its views, and
		// the two setters below overwrite its old title and picture.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		ImageItem item = getItem(position);
		((TextView) row.findViewById(R.id.text)).setText(item.getTitle());
		((ImageView) row.findViewById(R.id.image)).setImageBitmap(item.getImage());
		return row;
	}
}
