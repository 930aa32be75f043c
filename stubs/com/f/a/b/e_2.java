package com.f.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for the image loader configuration: wraps Universal Image Loader's
 * ImageLoaderConfiguration.
 */
public class e_2 {

    final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a_2 {

        private final ImageLoaderConfiguration.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** The memory cache. */
        public a_2 a(com.f.a.a.b.c memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        /** The disk cache size in bytes. */
        public a_2 f(int bytes) {
            builder.diskCacheSize(bytes);
            return this;
        }

        public e_2 c() {
            return new e_2(builder.build());
        }
    }
}
