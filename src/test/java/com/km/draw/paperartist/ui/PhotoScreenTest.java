/*
 * Gives PhotoScreen a 40 by 40 white picture with a dark square and frame1, then checks the pencil
 * art it makes and its save into the PaperArt folder. Setup waits until the change-color button is
 * visible again, which these tests take as the sign that the art is ready.
 */
package com.km.draw.paperartist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.km.draw.paperartist.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {
	/**
	 * The square's fill: color pencil mode must keep it on the square's edge, while black pencil
	 * mode draws black there.
	 */
	private static final int SHAPE = Color.rgb(128, 0, 0);
	private PhotoScreen screen;
	private Button changeColor;

	/** Runs the main looper until the background run has posted its result, or fails. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Tries at most 500 rounds of 20 ms, about 10 seconds; each round drains the main looper
		// so posted results can run.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Before
	public void makeArt() throws Exception {
		// a dark square on a light ground
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.WHITE);
		for (int x = 10; x < 30; x++) {
			for (int y = 10; y < 30; y++) {
				photo.setPixel(x, y, SHAPE);
			}
		}
		// PhotoScreen reads these statics rather than intent extras, so they must be set before
		// the activity is built.
		PaperArtistScreen.bmp = photo;
		FrameSelector.frameSelected = R.drawable.frame1;
		screen = Robolectric.buildActivity(PhotoScreen.class).setup().get();
		changeColor = screen.findViewById(R.id.changeColor);
		await(() -> changeColor.getVisibility() == View.VISIBLE);
	}

	@Test
	public void pencilLinesAreDrawnOverTheFrameInBothModes() throws Exception {
		int frame = BitmapFactory.decodeResource(screen.getResources(), R.drawable.frame1).getPixel(0, 0);
		Bitmap art = PhotoScreen.resultBmp;
		assertEquals(40, art.getWidth());
		assertEquals(40, art.getHeight());
		// (5, 5) lies outside the square, which spans 10 to 29, so the art there must equal the
		// frame's top-left pixel.
		assertEquals(frame, art.getPixel(5, 5));
		// (10, 20) lies on the square's left edge, where black pencil leaves a black line.
		assertEquals(Color.BLACK, art.getPixel(10, 20));
		assertEquals("Color Pencil", changeColor.getText().toString());

		// the art on screen must stay drawable while the next one is made
		changeColor.performClick();
		// Waits without idling the looper, so the old bitmap is checked before the new result is
		// posted to the screen.
		for (int i = 0; i < 500 && PhotoScreen.resultBmp == art; i++) {
			Thread.sleep(20);
		}
		assertFalse(art.isRecycled());
		await(() -> changeColor.getVisibility() == View.VISIBLE);
		// In color mode the same edge pixel takes the square's own color.
		assertEquals(SHAPE, PhotoScreen.resultBmp.getPixel(10, 20));
		assertEquals("Black Pencil", changeColor.getText().toString());
	}

	@Test
	public void saveWritesTheArtWhereTheGalleryLooks() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "PaperArt");
		screen.findViewById(R.id.btnSave).performClick();
		// Saving reports back through a toast, so the wait keys on the toast rather than the
		// button.
		await(() -> ShadowToast.getLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Paper Art saved."));
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		// Paper_ followed by 14 digits, the length of a yyyyMMddHHmmss timestamp.
		assertTrue(saved[0].getName(), saved[0].getName().matches("Paper_\\d{14}\\.png"));
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(40, png.getWidth());
		assertEquals(40, png.getHeight());
	}
}
