// Stand-in for Universal Image Loader's FailReason under its short names (com.c.a.b.a.b): wraps the served one.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b {

    /** Kind of failure (FailReason.FailType). */
    public enum Type { IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN }

    private final FailReason reason;

    public b(FailReason reason) {
        this.reason = reason;
    }

    /** getType. */
    public Type a() {
        return Type.valueOf(reason.getType().name());
    }
}
