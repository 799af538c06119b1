/*
 * Screen that loads one image file, lets the user apply a filter from a set of buttons and saves
 * the filtered image as a JPEG. onCreate shows a sampled preview and decodes the full image into
 * bitmap. Each effect button starts a new EffectTask on that bitmap, cancelling any earlier one;
 * the task's result comes back through showResult, which shows it, remembers the effect name as
 * fileName and enables the save button. save writes whatever image is currently displayed under
 * that name. The save button stays disabled from load until a result arrives, and again after each
 * save.
 */
package com.ixranix.imageeffect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixranix.ActivityLayoutIds;
import com.ixranix.LayoutIds;
import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.ixranix.app.BaseActivity;
import com.ixranix.utils.ExceptionReporter;
import com.ixranix.utils.FileUtils;
import com.ixranix.utils.ImageUtils;
import com.ixranix.utils.SlideDirection;
import com.ixranix.utils.ViewUtils;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.io.FileOutputStream;

public class ImageEffectActivity extends BaseActivity {

	/**
	 * Full-resolution source image, package-visible so EffectTask can filter it; null if decoding
	 * failed, which buttonClicked checks.
	 */
	Bitmap bitmap ;
	private ImageView imageView ;
	/**
	 * Name of the last shown effect, reused as the output file name by save.
	 */
	private String fileName ;
	/**
	 * Kept only so a newer click can cancel the task still running.
	 */
	private EffectTask effectTask ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	Crashlytics.log(Log.DEBUG, "ImageEffectActivity", "onCreate") ;
        
        setContentView(LayoutIds.activity_imageeffect);
        // Save starts disabled because no filtered image exists yet.
        imageView = (ImageView) findViewById(ViewIds.effect_main) ;
        ((ImageView)findViewById(ViewIds.bSave)).setEnabled(false) ;
        
		Bundle extras = getIntent().getExtras() ;
		String imagePath = extras.getString("image") ;
    	Crashlytics.log(Log.DEBUG, "ImageEffectActivity", "onCreate: imagePath: " + imagePath) ;
		 try{
			// The view gets a sampled copy for display while the full decode below feeds the
			// filters.
			ImageUtils.applySampledFile(new File(imagePath), imageView, true) ; 
			// BitmapFactory.decodeFile returns null when it cannot decode the file, leaving bitmap
			// null.
			bitmap = BitmapFactory.decodeFile(imagePath) ;

			} catch(Exception e)
			{
				Crashlytics.logException(e) ;
				ExceptionReporter.reportException(this, e) ;
				Toast.makeText(this, getResources().getString(StringIds.eMemoria), Toast.LENGTH_SHORT).show() ;
			}
			catch(OutOfMemoryError e1)
			{
				// Listed separately because OutOfMemoryError is an Error, not an Exception, and a
				// full-size decode can raise it.
				Crashlytics.logException(e1) ;
				ExceptionReporter.reportException(this, e1) ;
				Toast.makeText(this, getResources().getString(StringIds.eMemoria), Toast.LENGTH_SHORT).show() ;
			}
		
		initAdMobBanner() ;
    }
	
	/**
	 * Shared click handler for all effect buttons; the clicked view's id selects the filter in
	 * EffectTask.
	 */
	public void buttonClicked(View v)
	{
    	Crashlytics.log(Log.DEBUG, "ImageEffectActivity", "buttonClicked") ;
    	if (bitmap != null) {
    		getTracker().send(new HitBuilders.EventBuilder()
	        .setCategory("ui_action")
	        .setAction("button_press")
	        .setLabel("applyimagefilter")
	        .build());
        	((ImageView)findViewById(ViewIds.bSave)).setEnabled(false);
        	// Cancelling stops the old task's result from reaching showResult after the new one's.
        	if (effectTask != null)
        		effectTask.cancel(true) ;
        	Toast.makeText(this, "Processing...", Toast.LENGTH_SHORT).show();
        	((android.widget.ProgressBar)findViewById(ViewIds.pBar)).setVisibility(android.view.View.VISIBLE) ;
        	// A new task each time, since an AsyncTask instance can execute only once.
        	effectTask = new EffectTask(this) ;
        	effectTask.execute(v.getId()) ;
    	}
    	else
    		Toast.makeText(this, getResources().getString(StringIds.eMemoria), Toast.LENGTH_SHORT).show() ;
	}

	/**
	 * Called by EffectTask on the UI thread; the progress bar is hidden whether or not an effect
	 * was produced.
	 */
	void showResult(Bitmap effectBitmap, String effectName) {
	        try {
	            ((android.widget.ProgressBar)findViewById(ViewIds.pBar)).setVisibility(android.view.View.INVISIBLE) ;
	            
				// an empty effect name means that no effect was applied
				if (effectName != "") {
					// The previously displayed bitmap is recycled before the new one replaces it.
					ImageUtils.recycleImage(imageView) ;
					imageView.setImageBitmap(effectBitmap) ;
					((ImageView)findViewById(ViewIds.bSave)).setEnabled(true) ;
					// Stored only on success, so save always has a name once its button is
					// enabled.
					fileName = effectName ;
				}
				else
					Toast.makeText(this, getResources().getString(StringIds.eMemoria), Toast.LENGTH_SHORT).show() ;
				
			} catch (Exception ex) {
				Crashlytics.logException(ex) ;
				ExceptionReporter.reportException(this, ex) ;
				Toast.makeText(this, getResources().getString(StringIds.eMemoria), Toast.LENGTH_SHORT).show() ;
			}
	}
	
	/**
	 * Enabled only after showResult has shown an effect, so fileName is set by then.
	 */
	public void save(View v)
	{
    	Crashlytics.log(Log.DEBUG, "ImageEffectActivity", "save") ;
		getTracker().send(new HitBuilders.EventBuilder()
	        .setCategory("ui_action")
	        .setAction("button_press")
	        .setLabel("saveimageeffect")
	        .build());
		FileOutputStream out ;
		File file ;
		try
		{
	         file = FileUtils.getOutputMediaFile(getResources().getString(StringIds.tRoute), fileName);
	         out = new FileOutputStream(file) ;
	         
	         // The local bitmap shadows the field: the displayed filtered image is saved, not the
	         // original source.
	         BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
	         Bitmap bitmap = drawable.getBitmap();
	         // JPEG at quality 90.
	         bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
	         out.close();
	         
	         // Save is then disabled until another effect is applied, so the same result is not
	         // written twice.
	         Toast.makeText(this, getResources().getString(StringIds.tGuardar) + " " + file.getPath(), Toast.LENGTH_SHORT).show() ;
	         ((ImageView)findViewById(ViewIds.bSave)).setEnabled(false) ;
		}
		catch(Exception ex)
		{
			Crashlytics.logException(ex) ;
			ExceptionReporter.reportException(this, ex) ;
			Toast.makeText(this, getResources().getString(StringIds.eMemoria), Toast.LENGTH_SHORT).show() ;
		}
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	Crashlytics.log(Log.DEBUG, "ImageEffectActivity", "onCreateOptionsMenu") ;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(ActivityLayoutIds.activity_gallery, menu);
        return true;
    }

    public void hideButtonBar(View v)
	{
    	Crashlytics.log(Log.DEBUG, "ImageEffectActivity", "hideButtonBar") ;
    	// Slides the b1 button bar out to the right, using bhideButtonBar as the toggle view.
    	ViewUtils.hideButtonBar(this,
				(LinearLayout) findViewById(ViewIds.b1),
				(ImageView) findViewById(ViewIds.bhideButtonBar),
				SlideDirection.Right);
	}

}
