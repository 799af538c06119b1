/*
 * Stand-in for the Google Mobile Ads banner view: a grey 50dp strip reading "Ad", made from the
 * layout; loading only logs the request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.DKGRAY);
		setBackgroundColor(Color.LTGRAY);
		setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	/** Loads a banner for the request: only logged. */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner load: " + request);
	}
}
