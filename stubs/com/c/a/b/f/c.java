// Stand-in for Universal Image Loader's ImageLoadingListener under its short names (com.c.a.b.f.c):
// the served loader's callbacks are handed on to the short-named methods subclasses override.
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public abstract class c implements ImageLoadingListener {

    /** Loading started. */
    public abstract void a(String imageUri, View view);

    /** Loading failed. */
    public abstract void a(String imageUri, View view, com.c.a.b.a.b failReason);

    /** Loading complete. */
    public abstract void a(String imageUri, View view, Bitmap loadedImage);

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        a(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        a(imageUri, view, new com.c.a.b.a.b(failReason));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
