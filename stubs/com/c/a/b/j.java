// Stand-in for Universal Image Loader's ImageLoaderConfiguration.Builder under its short names (com.c.a.b.j):
// hands on to the real builder.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {

    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** threadPriority. */
    public j b(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory. */
    public j a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** diskCacheFileNameGenerator. */
    public j a(com.c.a.a.a.b.c generator) {
        builder.diskCacheFileNameGenerator(generator);
        return this;
    }

    /** diskCacheSize in bytes. */
    public j c(int size) {
        builder.diskCacheSize(size);
        return this;
    }

    /** tasksProcessingOrder. */
    public j a(com.c.a.b.a.h type) {
        builder.tasksProcessingOrder(QueueProcessingType.valueOf(type.name()));
        return this;
    }

    /** threadPoolSize. */
    public j a(int size) {
        builder.threadPoolSize(size);
        return this;
    }

    /** build. */
    public h b() {
        return new h(builder.build());
    }
}
