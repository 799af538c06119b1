// Stand-in for Universal Image Loader's ImageLoaderConfiguration under its short name (com.c.a.b.h): holds the real one.
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {

    final ImageLoaderConfiguration configuration;

    h(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
