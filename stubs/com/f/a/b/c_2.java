package com.f.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for the display options: wraps Universal Image Loader's DisplayImageOptions.
 */
public class c_2 {

    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {

        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** The image shown while loading. */
        public a_2 b(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        /** Cache in memory. */
        public a_2 b(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        /** Cache on disk. */
        public a_2 d(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        /** Follow the EXIF orientation. */
        public a_2 e(boolean consider) {
            builder.considerExifParams(consider);
            return this;
        }

        public a_2 a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public c_2 d() {
            return new c_2(builder.build());
        }
    }
}
