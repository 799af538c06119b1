package com.ixranix.gallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.ixranix.app.AnalyticsApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UILApplication extends AnalyticsApplication {

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate() {
        super.onCreate();
        // The loader singleton must be set up here, before any fragment calls
        // ImageLoader.getInstance().displayImage.
        initImageLoader(getApplicationContext());
    }

    /**
     * One loader thread runs below normal priority and takes the newest request first (LIFO), so
     * the last cell or page scrolled to loads first. Only one size of each image is kept in
     * memory, and the disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration.
    	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .threadPoolSize(1)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
}
