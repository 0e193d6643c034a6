/*
 * Acts as the launcher screen: one button asks the system for any image through
 * ACTION_GET_CONTENT, and another opens the gallery of creations. The returned image is decoded
 * into the static bmp field before FrameSelector is started, so the later screens find the photo
 * already loaded.
 */
package com.km.draw.paperartist.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.km.draw.paperartist.R;

import java.io.IOException;
import java.io.InputStream;

public class PaperArtistScreen extends Activity {
	/** The chosen photo, read by PhotoScreen. */
	public static Bitmap bmp;
	private static final String TAG = "KM";
	/**
	 * Lets onActivityResult tell the result of the pick started in onChoosePhoto from any other
	 * result.
	 */
	private static final int PICK_IMAGE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	public void onChoosePhoto(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_IMAGE);
	}

	public void onCreations(View v) {
		startActivity(new Intent(this, CreationsGallery.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request code or a null intent starts nothing and leaves bmp as
		// it was.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				bmp = BitmapFactory.decodeStream(in);
				startActivity(new Intent(this, FrameSelector.class));
			} catch (IOException e) {
				// A failed read is only logged, and the user stays on this screen.
				Log.v(TAG, "error image loading", e);
			}
		}
	}
}
