/*
 * Holds one gallery entry for CreationsAdapter; the path is what the gallery passes on as
 * "imgPath" when the cell is tapped.
 */
package com.km.draw.paperartist.ui;

import android.graphics.Bitmap;

/** A saved creation in the gallery: its thumbnail, title and file. */
public class ImageItem {
	private final Bitmap image;
	private final String title;
	private final String imagePath;

	public ImageItem(Bitmap image, String title, String imagePath) {
		this.image = image;
		this.title = title;
		this.imagePath = imagePath;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getImagePath() {
		return imagePath;
	}
}
