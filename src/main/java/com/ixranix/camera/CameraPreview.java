package com.ixranix.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.a.a.d;

@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private SurfaceHolder holder;
	private Camera camera;
	/**
	 * Set only after a successful start in surfaceCreated and cleared when the surface is
	 * destroyed; surfaceChanged does not set it.
	 */
	private boolean previewRunning = false;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		d.a(Log.DEBUG, "CameraPreview", "CameraPreview");        	
		this.camera = camera;
		holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int weight,
			int height) {
		d.a(Log.DEBUG, "CameraPreview", "surfaceChanged");        	

		// Without a surface there is nothing to attach the preview to, so the call is ignored.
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
			// The display is attached again before restarting, since the surface may have changed.
			camera.setPreviewDisplay(this.holder);
			camera.startPreview();
		} catch (Exception e) {
			d.a(Log.DEBUG, "CameraPreview", "Error starting camera preview: " + e.getMessage());        		        		
			d.a(e);
		}		
	}

	public void surfaceCreated(SurfaceHolder holder) {
		d.a(Log.DEBUG, "CameraPreview", "surfaceCreated");        	
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			previewRunning = true;
		} catch (Exception e) {
			d.a(Log.DEBUG, "CameraPreview", "Error setting camera preview: " + e.getMessage());        		        		
			d.a(e);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		d.a(Log.DEBUG, "CameraPreview", "surfaceDestroyed");        	
		previewRunning = false;
	}

	/**
	 * Returns true only if the preview was marked running and the stop and restart both succeeded.
	 */
	public boolean restartPreview() {
		d.a(Log.DEBUG, "CameraPreview", "startPreview");        	
		boolean posted = false;
		try {
			if (previewRunning) {
				camera.stopPreview();
				camera.startPreview();
				posted = true;
			}
		} catch (Exception e) {
			d.a(Log.DEBUG, "CameraPreview", "Error setting camera preview: " + e.getMessage());        		        		
			d.a(e);
		}
		return posted;
	}

	public boolean isPreviewRunning() {
		return previewRunning;
	}
}
