/*
 * Checks the cache-key helpers together: generated keys join uri and size, the fuzzy comparator
 * ignores size, and the prefix helpers find and remove only one image's keys.
 */
package com.f.a.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import com.jaltelor.themomentcamera.AppTest;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import org.junit.Test;

import java.util.Arrays;
import java.util.Comparator;

public class MemoryCacheKeysTest extends AppTest {

    @Test
    public void keysOfAnImageAtEachSizeAreFoundComparedAndRemovedTogether() {
        String small = MemoryCacheUtils.generateKey("http://x/a_1.png", new ImageSize(10, 20));
        String large = MemoryCacheUtils.generateKey("http://x/a_1.png", new ImageSize(100, 200));
        String other = MemoryCacheUtils.generateKey("http://x/b.png", new ImageSize(10, 20));
        assertEquals("http://x/a_1.png_10x20", small);
        Comparator<String> fuzzy = MemoryCacheUtils.createFuzzyKeyComparator();
        assertEquals(0, fuzzy.compare(small, large));
        assertNotEquals(0, fuzzy.compare(small, other));

        // Weakly held bitmaps stay cached here because the test's locals keep them reachable.
        WeakMemoryCache cache = new WeakMemoryCache();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bitmap otherBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        cache.put(small, bitmap);
        cache.put(large, bitmap);
        cache.put(other, otherBitmap);
        // The prefix ends with "_", so a uri that only begins with the same text would not match.
        // Both keys map to one bitmap, so the order of keys does not matter.
        assertEquals(Arrays.asList(bitmap, bitmap), MemoryCacheUtils.findCachedBitmapsForImageUri("http://x/a_1.png_", cache));
        assertEquals(2, MemoryCacheUtils.findCacheKeysForImageUri("http://x/a_1.png_", cache).size());
        MemoryCacheUtils.removeFromCache("http://x/a_1.png_", cache);
        // Only the other image's key survives the removal.
        assertEquals(Arrays.asList(other), Arrays.asList(cache.keys().toArray()));
    }
}
