// Stand-in for Universal Image Loader's QueueProcessingType under its short name (com.c.a.b.a.h); mapped by name to the served one.
package com.c.a.b.a;

public enum h {
    LIFO
}
