/*
 * Applies one image filter, chosen by the id of the pressed button, to the activity's decoded
 * image off the UI thread, then hands the result back to that activity. doInBackground calls
 * applyEffect, which picks the filter and its fixed parameters and records a matching effect name;
 * onPostExecute calls deliverResult, which passes the bitmap and that name to
 * ImageEffectActivity.showResult. The effectName field carries the name from the worker thread to
 * the UI thread, and the empty string marks that no effect was produced.
 */
package com.ixranix.imageeffect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.ixranix.ViewIds;

class EffectTask extends AsyncTask<Integer, Integer, Bitmap> {
	/**
	 * Written by applyEffect on the worker thread and read by deliverResult on the UI thread; it
	 * is left "" when no branch finishes.
	 */
	String effectName ;
	/**
	 * Owner of the source bitmap and receiver of the result; every filter reads its bitmap field.
	 */
	final ImageEffectActivity activity ;
	

	EffectTask(ImageEffectActivity activity)
	{
		this.activity = activity ;
	}
	
	/**
	 * Runs on the AsyncTask worker thread, so the filters below never block the UI.
	 */
	@Override
	protected Bitmap doInBackground(Integer... buttonIds)
	{
		return applyEffect(buttonIds) ;
	}

	/**
	 * AsyncTask runs this on the UI thread and skips it if the task was cancelled, so a replaced
	 * task never reaches showResult.
	 */
	@Override
	protected void onPostExecute(Bitmap result)
	{
    	deliverResult(result) ;
	}

	/**
	 * Returns the filtered bitmap, or null when the id matches no branch or the filter throws.
	 */
	protected Bitmap applyEffect(Integer... buttonIds) {
		Bitmap effectBitmap = null ;
		// Reset first so the name is only non-empty once a filter call has returned.
		effectName = "" ;
		// Only the first id is read; buttonClicked always passes exactly one view id.
		int buttonId = buttonIds[0] ;
		// A fresh filter helper per run, so tasks share no filter state.
		ImageFilters filter = new ImageFilters();
		
		try {
					
					// Every branch filters activity.bitmap, the originally decoded image, so
					// effects replace each other rather than stacking.
					if (buttonId == ViewIds.effect_black)
					{
						// The name is set after the filter call, so if the filter throws,
						// effectName stays "" and the activity shows its error toast.
						effectBitmap = filter.applyBlackFilter(activity.bitmap);
						effectName = "effect_black" ;
					}
					else if (buttonId == ViewIds.effect_boost_1)
					{
						// The boost variants differ only in their two arguments, for example 1
						// with 40.0f here and 3 with 67.0f below.
						effectBitmap = filter.boost(activity.bitmap, 1, 40.0f);
						effectName = "effect_boost_1" ;
	
					}
					else if (buttonId == ViewIds.effect_boost_2)
					{
						effectBitmap = filter.boost(activity.bitmap, 2, 30.0f);
						effectName = "effect_boost_2" ;
	
					}
					else if (buttonId == ViewIds.effect_boost_3)
					{
						effectBitmap = filter.boost(activity.bitmap, 3, 67.0f);
						effectName = "effect_boost_3" ;
	
					}
					else if (buttonId == ViewIds.effect_brightness)
					{
						effectBitmap = filter.adjustBrightness(activity.bitmap, 80);
						effectName = "effect_brightness" ;
	
					}
					else if (buttonId == ViewIds.effect_color_red)
					{
						// Each color branch passes 255.0 for one channel and 0.0 for the other
						// two.
						effectBitmap = filter.applyColorFilter(activity.bitmap, 255.0, 0.0, 0.0);
						effectName = "effect_color_red" ;
	
					}
					else if (buttonId == ViewIds.effect_color_green)
					{
						effectBitmap = filter.applyColorFilter(activity.bitmap, 0.0, 255.0, 0.0);
						effectName = "effect_color_green" ;
	
					}
					else if (buttonId == ViewIds.effect_color_blue)
					{
						effectBitmap = filter.applyColorFilter(activity.bitmap, 0.0, 0.0, 255.0);
						effectName = "effect_color_blue" ;
	
					}
					else if (buttonId == ViewIds.effect_color_depth_64)
					{
						effectBitmap = filter.reduceColorDepth(activity.bitmap, 64);
						effectName = "effect_color_depth_64" ;
	
					}
					else if (buttonId == ViewIds.effect_color_depth_32)
					{
						effectBitmap = filter.reduceColorDepth(activity.bitmap, 32);
						effectName = "effect_color_depth_32" ;
	
					}
					else if (buttonId == ViewIds.effect_contrast)
					{
						effectBitmap = filter.adjustContrast(activity.bitmap, 70.0);
						effectName = "effect_contrast" ;
	
					}
					else if (buttonId == ViewIds.effect_emboss)
					{
						effectBitmap = filter.emboss(activity.bitmap);
						effectName = "effect_emboss" ;
	
					}
					else if (buttonId == ViewIds.effect_engrave)
					{
						effectBitmap = filter.engrave(activity.bitmap);
						effectName = "effect_engrave" ;
	
					}
					else if (buttonId == ViewIds.effect_flea)
					{
						effectBitmap = filter.applyFleaEffect(activity.bitmap);
						effectName = "effect_flea" ;
	
					}
					else if (buttonId == ViewIds.effect_gaussian_blue)
					{
						effectBitmap = filter.gaussianBlur(activity.bitmap);
						effectName = "effect_gaussian_blue" ;
	
					}
					else if (buttonId == ViewIds.effect_gamma)
					{
						effectBitmap = filter.adjustGamma(activity.bitmap,1.8, 1.8, 1.8);
						effectName = "effect_gamma" ;
	
					}
					else if (buttonId == ViewIds.effect_grayscale)
					{
						effectBitmap = filter.toGrayscale(activity.bitmap);
						effectName = "effect_grayscale" ;
	
					}
					else if (buttonId == ViewIds.effect_hue)
					{
						effectBitmap = filter.applyHueFilter(activity.bitmap, 2);
						effectName = "effect_hue" ;
	
					}
					else if (buttonId == ViewIds.effect_invert)
					{
						effectBitmap = filter.invert(activity.bitmap);
						effectName = "effect_invert" ;
	
					}
					else if (buttonId == ViewIds.effect_mean_remove)
					{
						effectBitmap = filter.meanRemoval(activity.bitmap);
						effectName = "effect_mean_remove" ;
	
					}
					else if (buttonId == ViewIds.effect_round_corner)
					{
						effectBitmap = filter.roundCorners(activity.bitmap, 45.0f);
						effectName = "effect_round_corner" ;
	
					}
					else if (buttonId == ViewIds.effect_saturation)
					{
						effectBitmap = filter.adjustSaturation(activity.bitmap, 1);
						effectName = "effect_saturation" ;
	
					}
					else if (buttonId == ViewIds.effect_sepia)
					{
						// The sepia variants share the first value 10 and vary only the three
						// following factors.
						effectBitmap = filter.sepiaToning(activity.bitmap, 10, 1.5, 0.6, 0.12);
						effectName = "effect_sepia" ;
	
					}
					else if (buttonId == ViewIds.effect_sepia_green)
					{
						effectBitmap = filter.sepiaToning(activity.bitmap, 10, 0.88, 2.45, 1.43);
						effectName = "effect_sepia_green" ;
	
					}
					else if (buttonId == ViewIds.effect_sepia_blue)
					{
						effectBitmap = filter.sepiaToning(activity.bitmap, 10, 1.2, 0.87, 2.10);
						effectName = "effect_sepia_blue" ;
	
					}
					else if (buttonId == ViewIds.effect_smooth)
					{
						effectBitmap = filter.smooth(activity.bitmap, 100.0);
						effectName = "effect_smooth" ;
	
					}
					else if (buttonId == ViewIds.effect_sheding_cyan)
					{
						// The shading variants pass a single platform Color constant.
						effectBitmap = filter.applyShading(activity.bitmap, Color.CYAN);
						effectName = "effect_shading_cyan" ;
	
					}
					else if (buttonId == ViewIds.effect_sheding_yellow)
					{
						effectBitmap = filter.applyShading(activity.bitmap, Color.YELLOW);
						effectName = "effect_shading_yellow" ;
	
					}
					else if (buttonId == ViewIds.effect_sheding_green)
					{
						effectBitmap = filter.applyShading(activity.bitmap, Color.GREEN);
						effectName = "effect_shading_green" ;
	
					}
					else if (buttonId == ViewIds.effect_tint)
					{
						effectBitmap = filter.tint(activity.bitmap, 100);
						effectName = "effect_tint" ;
	
					}

			} catch (Throwable e)
				{
					// Catching Throwable also catches OutOfMemoryError from large bitmaps; the
					// error is logged and the method falls through to return whatever effectBitmap
					// holds.
					Crashlytics.logException(e) ;
				}
			
		return effectBitmap ;
	}

    /**
     * Runs on the UI thread through onPostExecute, as required for touching the activity's views.
     */
    protected void deliverResult(Bitmap result) {
    	activity.showResult(result, effectName) ;
    }
}
