/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves here.
 * Written from the app's callers: how a taken picture is compressed (a byte limit).
 */
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

public class CompressConfig {

    private final int maxSize;

    private CompressConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options.getMaxSize());
    }

    /** Largest size of the compressed file in bytes; 0 or less means no limit. */
    public int getMaxSize() {
        return maxSize;
    }
}
