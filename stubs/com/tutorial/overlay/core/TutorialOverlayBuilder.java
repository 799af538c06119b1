/*
 * Stand-in for the tutorial overlay's builder: collects the first step and shows the overlay.
 */
package com.tutorial.overlay.core;

import android.app.Activity;
import android.view.View;

import com.tutorial.overlay.core.targets.HighlightTarget;

public class TutorialOverlayBuilder {
	private final Activity activity;
	private HighlightTarget target;
	private String title;
	private String text;
	private View.OnClickListener listener;
	private int style;

	public TutorialOverlayBuilder(Activity activity) {
		this.activity = activity;
	}

	public TutorialOverlayBuilder setTarget(HighlightTarget target) {
		this.target = target;
		return this;
	}

	public TutorialOverlayBuilder setContentTitle(String title) {
		this.title = title;
		return this;
	}

	public TutorialOverlayBuilder setContentText(String text) {
		this.text = text;
		return this;
	}

	/** Listener of the overlay's button. */
	public TutorialOverlayBuilder setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
		return this;
	}

	/** Style resource applied as the overlay's theme. */
	public TutorialOverlayBuilder setStyle(int style) {
		this.style = style;
		return this;
	}

	/** Makes the overlay and shows it over the activity. */
	public TutorialOverlay build() {
		TutorialOverlay overlay = new TutorialOverlay(activity, style, listener);
		overlay.setTarget(target, false);
		overlay.setContentTitle(title);
		overlay.setContentText(text);
		overlay.show();
		return overlay;
	}
}
