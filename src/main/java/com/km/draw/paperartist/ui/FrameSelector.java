/*
 * Offers two frame views; a tap stores the matching drawable in a static field and then opens
 * PhotoScreen.
 */
package com.km.draw.paperartist.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.km.draw.paperartist.R;

public class FrameSelector extends Activity {
	/** Drawable id of the chosen frame, read by PhotoScreen. */
	public static int frameSelected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frames);
	}

	public void onFrame(View v) {
		// Any view other than frame2 picks frame1, so frame1 and any other tapped view both give
		// frame1.
		frameSelected = v.getId() == R.id.frame2 ? R.drawable.frame2 : R.drawable.frame1;
		startActivity(new Intent(this, PhotoScreen.class));
	}
}
