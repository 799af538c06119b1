package com.ixranix.gallery;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** The Class GridImageLoadingListener. */
class GridImageLoadingListener extends SimpleImageLoadingListener {

    /**
     * The bar is hidden on both success and failure, so it is visible only while a load is
     * running.
     */
    final GridAdapter adapter;
    private final GridItemHolder holder;

    /**
     * Instantiates a new grid image loading listener.
     * 
     * @param adapter
     *            the adapter
     * @param holder
     *            the holder
     */
    GridImageLoadingListener(GridAdapter adapter, GridItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // loading started: reset and show the progress view
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Reset to 0 first so a recycled cell does not show the previous image's progress before
		// new updates arrive.
		holder.progressBar.setProgress(0);
        holder.progressBar.setVisibility(View.VISIBLE);		
	}

    // loading failed
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Make progress view invisible on load fail
        holder.progressBar.setVisibility(View.GONE);
	}

    // loading complete
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Make progress view invisible on load complete
		holder.progressBar.setVisibility(View.GONE);		
	}

}
