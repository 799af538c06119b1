// Stand-in for Universal Image Loader's ImageLoader under its short names (com.c.a.b.g_2):
// hands on to the served com.nostra13.universalimageloader ImageLoader singleton.
package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 {

    private static final g_2 INSTANCE = new g_2();

    /** getInstance. */
    public static g_2 a() {
        return INSTANCE;
    }

    /** init. */
    public void a(h config) {
        ImageLoader.getInstance().init(config.configuration);
    }

    /** displayImage with a loading listener. */
    public void a(String uri, ImageView imageView, d_2 options, com.c.a.b.f.c listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options, listener);
    }

    /** displayImage with a loading and a progress listener. */
    public void a(String uri, ImageView imageView, d_2 options, com.c.a.b.f.c listener, com.c.a.b.f.b progress) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options, listener,
                (imageUri, view, current, total) -> progress.a(imageUri, view, current, total));
    }

    public void stop() {
        ImageLoader.getInstance().stop();
    }
}
