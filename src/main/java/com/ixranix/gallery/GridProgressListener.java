package com.ixranix.gallery;

import android.view.View;

/** The Class GridProgressListener. */
class GridProgressListener implements com.c.a.b.f.b {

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
    public void a(String imageUri, View view, int current, int total) {
        holder.progressBar.setProgress(Math.round(100.0f * current / total));
    }
}
