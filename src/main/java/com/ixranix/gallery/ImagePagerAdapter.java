package com.ixranix.gallery;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixranix.LayoutIds;
import com.ixranix.ViewIds;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The Class ImagePagerAdapter. */
class ImagePagerAdapter extends PagerAdapter {

    /**
     * Reads imagePaths from the fragment, so removals there appear after notifyDataSetChanged.
     */
    final ImagePagerFragment fragment;
    private LayoutInflater inflater;

    /**
     * Instantiates a new image pager adapter.
     * 
     * @param fragment
     *            the fragment
     */
    ImagePagerAdapter(ImagePagerFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    /**
     * Gets the item position.
     * 
     * @param object
     *            the object
     * @return the item position
     */
    @Override
    public int getItemPosition(Object object) {
        // force refresh de la vista para soportar removeCurrentItem (POSITION_NONE)
    	return POSITION_NONE;
    }
    
    // removes the page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // number of pages
    @Override
    public int getCount() {
        return fragment.imagePaths.size();
    }

    // creates the page view for the given position
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(LayoutIds.item_pager_image, view, false);
        assert imageLayout != null;
        ImageView imageView = (ImageView) imageLayout.findViewById(ViewIds.image);
        final ProgressBar loading = (ProgressBar) imageLayout.findViewById(ViewIds.loading);

        // Each page gets its own listener holding its progress bar and the pager, which the
        // listener uses to tell the current page from neighbours.
        ImageLoader.getInstance().displayImage(fragment.imagePaths.get(position), imageView, fragment.displayOptions, new PagerImageLoadingListener(this,loading,(ViewPager) view));

        view.addView(imageLayout, 0);
               
        return imageLayout;
    }

    // whether the page view belongs to the given object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so equality with the view
        // decides ownership.
        return view.equals(object);
    }

    // restore state: nothing to restore
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    // save state: nothing to save
    @Override
    public Parcelable saveState() {
        // No pager state is saved. On recreation the page comes from the IMAGE_POSITION argument.
        return null;
    }

    
    
}
