/*
 * Stand-in for ShowcaseView, the help overlay: a translucent dark layer over the activity's window
 * with a title, a text, a rectangle around the target view and a button that calls the listener.
 */
package com.github.amlcurran.showcaseview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ShowcaseView extends RelativeLayout {
	private static final int BUTTON_ID = 1;
	private final Activity activity;
	private final TextView title;
	private final TextView text;
	private final Button button;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewTarget target;

	ShowcaseView(Activity activity, int style, View.OnClickListener listener) {
		super(style == 0 ? activity : new ContextThemeWrapper(activity, style));
		this.activity = activity;
		float dp = getResources().getDisplayMetrics().density;
		setBackgroundColor(0xB0000000);
		setClickable(true);
		setWillNotDraw(false);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * dp);
		paint.setColor(Color.YELLOW);

		button = new Button(getContext());
		button.setId(BUTTON_ID);
		button.setText("Next");
		button.setOnClickListener(listener);
		LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lps.addRule(ALIGN_PARENT_BOTTOM);
		lps.addRule(ALIGN_PARENT_RIGHT);
		addView(button, lps);

		title = new TextView(getContext());
		title.setTextColor(Color.WHITE);
		title.setTextSize(24);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		text = new TextView(getContext());
		text.setTextColor(Color.WHITE);
		text.setTextSize(16);
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(title);
		content.addView(text);
		int margin = (int) (16 * dp);
		content.setPadding(margin, margin, margin, margin);
		LayoutParams cps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cps.addRule(CENTER_VERTICAL);
		cps.addRule(ALIGN_PARENT_LEFT);
		cps.addRule(LEFT_OF, BUTTON_ID);
		addView(content, cps);
	}

	/** Adds the overlay over the activity's whole window. */
	void show() {
		((ViewGroup) activity.getWindow().getDecorView()).addView(this,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Marks another view; with animate the rectangle fades in. */
	public void setShowcase(ViewTarget target, boolean animate) {
		this.target = target;
		if (animate) {
			ValueAnimator fade = ValueAnimator.ofInt(0, 255);
			fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					paint.setAlpha((Integer) animation.getAnimatedValue());
					invalidate();
				}
			});
			fade.start();
		}
		invalidate();
	}

	public void setContentTitle(String s) {
		title.setText(s);
	}

	public void setContentText(String s) {
		text.setText(s);
	}

	public void setButtonText(String s) {
		button.setText(s);
	}

	public void setButtonPosition(RelativeLayout.LayoutParams lps) {
		button.setLayoutParams(lps);
	}

	/** Removes the overlay from the window. */
	public void hide() {
		// The overlay is removed at once with no fade, while the library's hide() fades the
		// overlay out before it removes it.
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null) {
			parent.removeView(this);
		}
	}

	/** Draws the rectangle around the target's bounds, moved into this view's coordinates. */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (target != null) {
			Rect r = target.getBounds();
			int[] me = new int[2];
			getLocationInWindow(me);
			r.offset(-me[0], -me[1]);
			int pad = (int) paint.getStrokeWidth();
			r.inset(-pad, -pad);
			// Only a stroked rectangle is drawn around the target, while the library draws its
			// showcase shape into a cleared area of the dark layer.
			canvas.drawRect(r, paint);
		}
	}

	/** Collects the first step and shows the overlay. */
	public static class Builder {
		private final Activity activity;
		private ViewTarget target;
		private String title;
		private String text;
		private View.OnClickListener listener;
		private int style;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setTarget(ViewTarget target) {
			this.target = target;
			return this;
		}

		public Builder setContentTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentText(String text) {
			this.text = text;
			return this;
		}

		/** Listener of the overlay's button. */
		public Builder setOnClickListener(View.OnClickListener listener) {
			this.listener = listener;
			return this;
		}

		/** Style resource applied as the overlay's theme. */
		public Builder setStyle(int style) {
			this.style = style;
			return this;
		}

		/** Makes the overlay and shows it over the activity. */
		public ShowcaseView build() {
			ShowcaseView overlay = new ShowcaseView(activity, style, listener);
			overlay.setShowcase(target, false);
			overlay.setContentTitle(title);
			overlay.setContentText(text);
			overlay.show();
			return overlay;
		}
	}
}
