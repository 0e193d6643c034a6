/*
 * Renders the launcher activity under Robolectric, draws its decor view into a bitmap of the same
 * size and writes it as a PNG, printing its path. The test asserts nothing, so it fails only if
 * setup or writing throws.
 */
package com.km.draw.paperartist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.km.draw.paperartist.ui.PaperArtistScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app's launcher screen in Robolectric, its host here, and saves what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		View window = Robolectric.buildActivity(PaperArtistScreen.class).setup().get().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// Resolved against the working directory; the target folder must already exist, and an
		// earlier file is overwritten.
		File file = new File("target/start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file);
	}
}
