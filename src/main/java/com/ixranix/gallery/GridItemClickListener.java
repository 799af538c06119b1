package com.ixranix.gallery;

import android.view.View;
import android.widget.AdapterView;

/** The Class GridItemClickListener. */
class GridItemClickListener implements AdapterView.OnItemClickListener {

    final ImageGridFragment fragment;

    /**
     * Instantiates a new grid item click listener.
     * 
     * @param fragment
     *            the fragment
     */
    GridItemClickListener(ImageGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    	
    	//tenemos que volver a cargar los recursos cuando volvamos 
    	fragment.pathsLoaded = false;
    	
        // Clearing pathsLoaded makes the grid rescan its folder on the next resume, which picks up
        // deletions made in the pager activity.
        fragment.openImageAt(position);
    }
}
