package com.f.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;

/**
 * Stand-in for the memory cache: Universal Image Loader's MemoryCache.
 */
public interface c extends MemoryCache {

    /** Keys. */
    Collection<String> a();

    /** Get. */
    Bitmap b(String key);

    /** Remove. */
    Bitmap a(String key);
}
