/*
 * Runs CreationsGallery on the PaperArt folder of Robolectric's external storage. With two PNGs
 * and a text file, it expects two cells with thumbnails, titles taken from the file names, and a
 * tap that opens CreationScreen. With nothing saved, it expects the warning and a hidden grid.
 */
package com.km.draw.paperartist.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.km.draw.paperartist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CreationsGalleryTest {
	/**
	 * The same folder that PhotoScreenTest checks after a save, so the two tests tie writer and
	 * reader together.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "PaperArt");

	@Test
	public void savedCreationsAreListedByDate() throws Exception {
		Pngs.write(new File(folder, "Paper_20261215101500.png"), 40, 40, Color.RED);
		Pngs.write(new File(folder, "Paper_20261216134500.png"), 40, 40, Color.GREEN);
		// A file that is not a saved PNG must be skipped, which is why the count below is 2 and
		// not 3.
		new File(folder, "notes.txt").createNewFile();
		CreationsGallery gallery = Robolectric.buildActivity(CreationsGallery.class).setup().get();

		GridView grid = gallery.findViewById(R.id.gridView);
		ListAdapter cells = grid.getAdapter();
		assertEquals(2, cells.getCount());
		Set<String> titles = new HashSet<>();
		for (int i = 0; i < 2; i++) {
			View cell = cells.getView(i, null, grid);
			Bitmap thumbnail = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.image)).getDrawable()).getBitmap();
			// The 40 by 40 pictures show as 10 by 10 thumbnails, a quarter of each side.
			assertEquals(10, thumbnail.getWidth());
			assertEquals(10, thumbnail.getHeight());
			titles.add(((TextView) cell.findViewById(R.id.text)).getText().toString());
		}
		// A set ignores the order of the cells; the time in each name becomes the title, so 13:45
		// reads as 01:45 PM.
		assertEquals(Set.of("Dec 15 10:15 AM", "Dec 16 01:45 PM"), titles);

		// Position 1 taps the second cell, and the started intent must carry that item's path
		// under imgPath.
		grid.performItemClick(null, 1, 1);
		Intent open = shadowOf(gallery).getNextStartedActivity();
		assertEquals(CreationScreen.class.getName(), open.getComponent().getClassName());
		assertEquals(((ImageItem) cells.getItem(1)).getImagePath(), open.getStringExtra("imgPath"));
	}

	@Test
	public void noCreationsShowsTheWarning() {
		CreationsGallery gallery = Robolectric.buildActivity(CreationsGallery.class).setup().get();
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.textWarn).getVisibility());
		assertEquals(View.GONE, gallery.findViewById(R.id.gridView).getVisibility());
	}
}
