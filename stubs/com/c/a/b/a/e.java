// Stand-in for Universal Image Loader's ImageScaleType under its short name (com.c.a.b.a.e); mapped by name to the served one.
package com.c.a.b.a;

public enum e {
    IN_SAMPLE_INT, EXACTLY
}
