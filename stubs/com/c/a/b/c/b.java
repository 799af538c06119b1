// Stand-in for Universal Image Loader's FadeInBitmapDisplayer under its short name (com.c.a.b.c.b): the served one.
package com.c.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b extends FadeInBitmapDisplayer {

    /** Fades a loaded image in over durationMillis. */
    public b(int durationMillis) {
        super(durationMillis);
    }
}
