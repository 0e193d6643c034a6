/*
 * Writes a single-color PNG of the given size, first creating the file's parent folders, and
 * returns the file so that a test can use it inline.
 */
package com.km.draw.paperartist.ui;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the small pictures that the tests hand to the screens. */
final class Pngs {
	static File write(File file, int width, int height, int color) throws IOException {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
