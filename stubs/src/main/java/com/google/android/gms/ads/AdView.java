// Stand-in for the ad service's banner view, which is not rebuilt here: an empty View that a
// layout can hold and that takes no room, with the calls the screens make, none of which shows
// or fetches anything.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The real AdView measures to its ad's size; this always measures 0 by 0.
		setMeasuredDimension(0, 0);
	}

	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
