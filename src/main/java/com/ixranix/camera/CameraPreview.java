/*
 * Surface view that shows a live preview from a Camera passed in by the caller. It starts the
 * preview when the surface is created, restarts it when the surface changes, and tracks in
 * previewRunning whether that preview is up. restartPreview stops and starts the preview again
 * only while that flag is set.
 */
package com.ixranix.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.crashlytics.android.Crashlytics;

@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private SurfaceHolder holder;
	private Camera camera;
	/**
	 * Set only by a successful surfaceCreated and cleared in surfaceDestroyed; surfaceChanged
	 * leaves it as it is.
	 */
	private boolean previewRunning = false;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		Crashlytics.log(Log.DEBUG, "CameraPreview", "CameraPreview");        	
		this.camera = camera;
		holder = getHolder();
		holder.addCallback(this);
		// The push-buffer type is set because the camera, not the app, fills this surface.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Crashlytics.log(Log.DEBUG, "CameraPreview", "surfaceChanged");        	

		// With no surface yet there is nothing to attach the preview to, so the change is ignored.
		if (this.holder.getSurface() == null) {
			return;
		}		
		
		//Free to reconfigure
		try {
			camera.stopPreview();
		} catch (Exception e) {
			//Could be preview was not running
		}
		try {
			camera.setPreviewDisplay(this.holder);
			camera.startPreview();
		} catch (Exception e) {
			Crashlytics.log(Log.DEBUG, "CameraPreview", "Error starting camera preview: " + e.getMessage());        		        		
			Crashlytics.logException(e);
		}		
	}

	public void surfaceCreated(SurfaceHolder holder) {
		Crashlytics.log(Log.DEBUG, "CameraPreview", "surfaceCreated");        	
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			previewRunning = true;
		} catch (Exception e) {
			Crashlytics.log(Log.DEBUG, "CameraPreview", "Error setting camera preview: " + e.getMessage());        		        		
			Crashlytics.logException(e);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Crashlytics.log(Log.DEBUG, "CameraPreview", "surfaceDestroyed");        	
		// Only the flag is cleared; the camera preview itself is not stopped here.
		previewRunning = false;
	}

	/**
	 * Returns true only when the flag was set and both stop and start finished without throwing.
	 */
	public boolean restartPreview() {
		Crashlytics.log(Log.DEBUG, "CameraPreview", "startPreview");        	
		boolean posted = false;
		try {
			if (previewRunning) {
				camera.stopPreview();
				camera.startPreview();
				posted = true;
			}
		} catch (Exception e) {
			Crashlytics.log(Log.DEBUG, "CameraPreview", "Error setting camera preview: " + e.getMessage());        		        		
			Crashlytics.logException(e);
		}
		return posted;
	}

	public boolean isPreviewRunning() {
		return previewRunning;
	}
}
