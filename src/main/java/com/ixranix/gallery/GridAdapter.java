/*
 * Feeds the grid with one cell per path in the owning ImageGridFragment's imagePaths list. Each
 * cell view is inflated once, and its image and progress views are cached in a GridItemHolder kept
 * as the view's tag, then reused when the grid recycles the cell. Images load asynchronously
 * through the shared ImageLoader with the fragment's display options, while two listeners drive
 * the cell's progress bar.
 */
package com.ixranix.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixranix.LayoutIds;
import com.ixranix.ViewIds;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The Class GridAdapter. */
public class GridAdapter extends BaseAdapter {

    final ImageGridFragment fragment;
    private LayoutInflater inflater;

    /**
     * Instantiates a new grid adapter.
     * 
     * @param fragment
     *            the fragment
     */
    GridAdapter(ImageGridFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
	public int getCount() {
        return fragment.imagePaths.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position) {
        // No item objects are exposed; clicks work from the position, which getItemId also
        // returns.
        return null;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GridItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.item_grid_image, parent, false);

            holder = new GridItemHolder();
            
            assert convertView != null;
            holder.imageView = (ImageView) convertView.findViewById(ViewIds.image);
            holder.progressBar = (ProgressBar) convertView.findViewById(ViewIds.progress);
            
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder, so the child lookups are not repeated.
            holder = (GridItemHolder) convertView.getTag();
        }

        // Runs on every bind, so a recycled cell is given the path for its new position.
        ImageLoader.getInstance().displayImage(fragment.imagePaths.get(position), holder.imageView, fragment.displayOptions, new GridImageLoadingListener(this, holder), new GridProgressListener(this, holder));

        return convertView;
    }

    
}
