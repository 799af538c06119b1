package com.ixranix.gallery;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** The Class PagerImageLoadingListener. */
class PagerImageLoadingListener extends SimpleImageLoadingListener {

    final ImagePagerAdapter adapter;
    private final ProgressBar progressBar;
    private final ViewPager pager;


    /**
     * Instantiates a new pager image loading listener.
     * 
     * @param adapter
     *            the adapter
     * @param progressBar
     *            the progress_bar
     * @param pager
     *            the pager the page belongs to
     */
	PagerImageLoadingListener(ImagePagerAdapter adapter, ProgressBar progressBar, ViewPager pager) {
        this.progressBar = progressBar;
        this.adapter = adapter;
        this.pager = pager;
    }

	// loading started
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);			
	}

    // loading failed: show the reason to the user
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        String message = null;
        // Maps the loader's failure type to a fixed English message for the toast.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
            default:
                message = "Unknown error";
        }
        //check if we have a reference to host activity
        if (adapter.fragment.getActivity() != null){
        	// A load can finish after the fragment is detached. getActivity() is then null and the
        	// toast is skipped.
        	Toast.makeText(adapter.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        progressBar.setVisibility(View.GONE);
	}

    // loading complete
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		//hide the progress bar
		progressBar.setVisibility(View.GONE);
		//store the reference to the bitmap loaded, only for the page on show and not for a neighbour
		if (adapter.fragment.imagePaths.indexOf(imageUri) == pager.getCurrentItem()) {
			// The pager also loads neighbour pages, so only the load matching the current item is
			// stored. For example, on page 3, loads for 2 and 4 are ignored. indexOf returns -1
			// for an unlisted URI, which never matches.
			adapter.fragment.bitmap = loadedImage;
		}
	}

}
