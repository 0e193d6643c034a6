/*
 * Taps each frame view in turn and checks that the matching drawable id is stored, that the id
 * decodes to a bitmap, and that PhotoScreen starts after each tap.
 */
package com.km.draw.paperartist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;

import com.km.draw.paperartist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameSelectorTest {
	@Test
	public void tappedFrameIsChosenAndArtOpens() {
		FrameSelector screen = Robolectric.buildActivity(FrameSelector.class).setup().get();
		int[][] frames = {{R.id.frame1, R.drawable.frame1}, {R.id.frame2, R.drawable.frame2}};
		for (int[] frame : frames) {
			screen.findViewById(frame[0]).performClick();
			assertEquals(frame[1], FrameSelector.frameSelected);
			// Decoding proves that the stored id names a real image resource and not merely some
			// id.
			assertNotNull(BitmapFactory.decodeResource(screen.getResources(), FrameSelector.frameSelected));
			assertEquals(PhotoScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
