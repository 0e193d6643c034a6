/*
 * Writes a 30 by 20 blue PNG and opens CreationScreen with its path, then checks that the decoded
 * picture keeps that size and that the share button hands the same file to a chooser.
 */
package com.km.draw.paperartist.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.km.draw.paperartist.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreationScreenTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsTheCreationAndSharesIt() throws Exception {
		File png = Pngs.write(folder.newFile("Paper_20261216101500.png"), 30, 20, Color.BLUE);
		Intent open = new Intent().putExtra("imgPath", png.getAbsolutePath());
		CreationScreen screen = Robolectric.buildActivity(CreationScreen.class, open).setup().get();

		// This bitmap came from decoding the file, so its 30 by 20 size shows that the path
		// reached BitmapFactory.
		Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.creation)).getDrawable()).getBitmap();
		assertEquals(30, shown.getWidth());
		assertEquals(20, shown.getHeight());

		screen.findViewById(R.id.btnShare).performClick();
		// The chooser wraps the send intent in EXTRA_INTENT, so the action, type and stream are
		// read from that inner intent.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
