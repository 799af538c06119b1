/*
 * Caches one grid cell's image and progress views, stored as that cell's tag.
 */
package com.ixranix.gallery;

import android.widget.ImageView;
import android.widget.ProgressBar;

/** The Class GridItemHolder. */
class GridItemHolder {

    ImageView imageView;
    ProgressBar progressBar;
}
