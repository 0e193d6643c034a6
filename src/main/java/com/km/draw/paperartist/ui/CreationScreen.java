/*
 * Shows the picture decoded from the file named by the starting intent's "imgPath" extra, and
 * shares that same file as a PNG stream through the system chooser.
 */
package com.km.draw.paperartist.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.km.draw.paperartist.R;

import java.io.File;

public class CreationScreen extends Activity {
	/**
	 * Set in onCreate and read again by onShare, so the file that is shared is the one on screen.
	 */
	private String imgPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creation);
		imgPath = getIntent().getStringExtra("imgPath");
		((ImageView) findViewById(R.id.creation)).setImageBitmap(BitmapFactory.decodeFile(imgPath));
	}

	public void onShare(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
		startActivity(Intent.createChooser(share, getString(R.string.share)));
	}
}
