package com.ixranix.gallery;

import android.content.Intent;
import android.widget.AbsListView;

public abstract class AbstractGalleryFragment extends BaseFragment {

    protected AbsListView gridView;

    @Override
    public void p() {
        super.p();
    }

    protected void openImageAt(int position) {
        Intent intent = new Intent(h(), GalleryActivity.class);
        intent.putExtra("com.ixranix.gallery.FRAGMENT_INDEX", 2);
        intent.putExtra("com.ixranix.gallery.IMAGE_POSITION", position);
        a(intent);
    }
}
