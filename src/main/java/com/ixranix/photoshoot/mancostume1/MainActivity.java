/*
 * Starts crash logging, builds the inherited frame screen, then sets its ads, promo, save and
 * default options through base-class calls.
 */
package com.ixranix.photoshoot.mancostume1;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.ixranix.camera.FrameActivity;

public class MainActivity extends FrameActivity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Started before super.onCreate so the log line below and any crash during base setup are
		// recorded.
		Crashlytics.start(this);
		Crashlytics.log(android.util.Log.DEBUG, "photoshoot.mancostume1", "onCreate");
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_frame);
		initAdMob();
		setPromoEnabled(true);
		updateImage();
		setSaveOriginal(false);

		setExitAdEnabled(true);
		showSaveHint();
		setClearSavedImages(true);
		setDefaultSettings(true);
	}
	
}
