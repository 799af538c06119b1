// Stand-in for Universal Image Loader's ImageLoadingProgressListener under its short name (com.c.a.b.f.b).
package com.c.a.b.f;

import android.view.View;

public interface b {

    /** Progress update: current of total bytes loaded. */
    void a(String imageUri, View view, int current, int total);
}
