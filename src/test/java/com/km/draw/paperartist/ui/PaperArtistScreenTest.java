/*
 * Drives PaperArtistScreen's buttons under Robolectric: a picked PNG must be decoded into the
 * static bmp and lead to FrameSelector, a cancelled pick must start nothing, and the creations
 * button must open the gallery.
 */
package com.km.draw.paperartist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.km.draw.paperartist.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PaperArtistScreenTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final PaperArtistScreen screen = Robolectric.buildActivity(PaperArtistScreen.class).setup().get();

	private Intent choosePhoto() {
		screen.findViewById(R.id.btnChoose).performClick();
		// Takes the pick intent off the shadow's queue, so later getNextStartedActivity calls see
		// only what started after it.
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		return pick;
	}

	@Test
	public void pickedPhotoIsDecodedAndFramesOpen() throws Exception {
		File photo = Pngs.write(folder.newFile("photo.png"), 20, 10, Color.rgb(200, 40, 10));
		// Replying to the very intent that was started makes the request code match PICK_IMAGE,
		// which onActivityResult requires.
		shadowOf(screen).receiveResult(choosePhoto(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(20, PaperArtistScreen.bmp.getWidth());
		assertEquals(10, PaperArtistScreen.bmp.getHeight());
		// Pixel (5, 5) lies inside the 20 by 10 picture and must keep the exact color, which
		// lossless PNG allows.
		assertEquals(Color.rgb(200, 40, 10), PaperArtistScreen.bmp.getPixel(5, 5));
		assertEquals(FrameSelector.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancelledPickStaysHere() {
		shadowOf(screen).receiveResult(choosePhoto(), Activity.RESULT_CANCELED, null);
		// choosePhoto already took the pick intent, so null here means nothing else was started.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void creationsButtonOpensGallery() {
		screen.findViewById(R.id.btnCreations).performClick();
		assertEquals(CreationsGallery.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
