package com.ixranix.gallery;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/** The Class GridProgressListener. */
class GridProgressListener implements ImageLoadingProgressListener {

    final GridAdapter adapter;
    private final GridItemHolder holder;

    /**
     * Instantiates a new grid progress listener.
     * 
     * @param adapter
     *            the adapter
     * @param holder
     *            the holder
     */
    GridProgressListener(GridAdapter adapter, GridItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // progress update: current of total, shown as a percentage
    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Turns bytes read into a 0–100 bar value. For example, 512 of 2048 gives 25; float math
        // keeps the fraction before rounding.
        holder.progressBar.setProgress(Math.round(100.0f * current / total));
    }
}
