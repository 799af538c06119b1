package com.ixranix.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;

public class ViewUtils
{
	private static final long SLIDE_MILLIS = 300;

	/**
	 * Toggles a button bar: a visible bar slides out toward the given side and becomes GONE, a
	 * hidden one becomes VISIBLE and slides back in from that side. The visibility changes at once;
	 * the animation only shows the move. The hide button is not touched apart from its selected
	 * state, which is true while the bar is hidden, so it stays usable to bring the bar back.
	 */
	public static void hideButtonBar(Activity activity, LinearLayout bar, ImageView hideButton, SlideDirection direction)
	{
		Crashlytics.log(Log.DEBUG, "ViewUtils", "hideButtonBar");
		// The width is read now; a bar that was never laid out has width 0 and does not move.
		int outside = direction == SlideDirection.Left ? -bar.getWidth() : bar.getWidth();
		TranslateAnimation slide;
		// Only VISIBLE counts as shown, so an INVISIBLE bar is made VISIBLE and slides in.
		if (bar.getVisibility() == View.VISIBLE)
		{
			slide = new TranslateAnimation(0, outside, 0, 0);
			bar.setVisibility(View.GONE);
			hideButton.setSelected(true);
		}
		else
		{
			slide = new TranslateAnimation(outside, 0, 0, 0);
			bar.setVisibility(View.VISIBLE);
			hideButton.setSelected(false);
		}
		slide.setDuration(SLIDE_MILLIS);
		// A view that is animating is still drawn by its parent, so the bar is seen leaving even
		// though it is already GONE.
		bar.startAnimation(slide);
	}
}
