/*
 * Shared base for gallery fragments: holds their list view and opens an image position in a new
 * GalleryActivity.
 */
package com.ixranix.gallery;

import android.content.Intent;
import android.widget.AbsListView;

public abstract class AbstractGalleryFragment extends BaseFragment {

    protected AbsListView gridView;

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void openImageAt(int position) {
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        // Index 2 selects the pager fragment there; the position sets its first page.
        intent.putExtra("com.ixranix.gallery.FRAGMENT_INDEX", 2);
        intent.putExtra("com.ixranix.gallery.IMAGE_POSITION", position);
        startActivity(intent);
    }
}
