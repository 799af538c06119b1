package com.ixranix.gallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.c.a.b.g_2;
import com.ixranix.app.AnalyticsApplication;

public class UILApplication extends AnalyticsApplication {

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
    }

    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration.
    	com.c.a.b.h config = new com.c.a.b.j(context)
                .b(Thread.NORM_PRIORITY - 2)
                .a()
                .a(new com.c.a.a.a.b.c())
                .c(50 * 1024 * 1024) // 50 Mb
                .a(com.c.a.b.a.h.LIFO)
                .a(1)
                .b();
        // Initialize ImageLoader with configuration.
        g_2.a().a(config);
    }
}
