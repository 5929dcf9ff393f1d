/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves here.
 * Written from the app's callers: the largest size in bytes a compressed picture may have.
 */
package com.jph.takephoto.model;

public class LubanOptions {

    private int maxSize;

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
