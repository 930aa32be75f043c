package com.f.a.a.b.a;

import android.graphics.Bitmap;

import com.f.a.a.b.c;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

import java.util.Collection;

/**
 * Stand-in for a memory cache implementation: Universal Image Loader's WeakMemoryCache.
 */
public class h extends WeakMemoryCache implements c {

    @Override
    public Collection<String> a() {
        return keys();
    }

    @Override
    public Bitmap b(String key) {
        return get(key);
    }

    @Override
    public Bitmap a(String key) {
        return remove(key);
    }
}
