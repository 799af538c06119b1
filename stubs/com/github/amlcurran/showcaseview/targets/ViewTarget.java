/*
 * Stand-in for ShowcaseView's view target: the activity's view with the given id.
 */
package com.github.amlcurran.showcaseview.targets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class ViewTarget {
	private final View view;

	public ViewTarget(int viewId, Activity activity) {
		view = activity.findViewById(viewId);
	}

	/** The view's bounds in window coordinates. */
	public Rect getBounds() {
		int[] loc = new int[2];
		view.getLocationInWindow(loc);
		return new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
	}
}
