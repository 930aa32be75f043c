/*
 * Builds and searches the string keys under which bitmaps sit in a MemoryCache, each key being an
 * image URI, "_" and a WIDTHxHEIGHT size. generateKey makes the keys. The two find helpers and
 * removeFromCache each walk the cache's full key set and keep or drop the entries whose key begins
 * with a prefix the caller gives, so a prefix such as "pic.jpg_" reaches every cached size of one
 * image.
 */
package com.f.a.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MemoryCacheUtils {
	
	private static final String WIDTH_AND_HEIGHT_SEPARATOR = "x";
	private static final String URI_AND_SIZE_SEPARATOR = "_";
	
	private MemoryCacheUtils() {
		
	}

	// Cache key: the URI, "_", then the two size values joined by "x".
	public static String generateKey(String imageUri, ImageSize size) {
		// For example, "pic.jpg" at a width of 100 and a height of 200 gives "pic.jpg_100x200".
		return new StringBuilder(imageUri).append(URI_AND_SIZE_SEPARATOR)
		                                  .append(size.getWidth()).
		                                   append(WIDTH_AND_HEIGHT_SEPARATOR)
		                                  .append(size.getHeight())
		                                  .toString();
	}

	/**
	 * Each call returns a new FuzzyKeyComparator, and that class decides the ordering.
	 */
	public static Comparator<String> createFuzzyKeyComparator() {
		return new FuzzyKeyComparator();
	}
	
	/**
	 * Results follow the cache's key iteration order. With prefix "pic.jpg_" and keys
	 * "pic.jpg_100x200" and "pic.jpg_50x50", both bitmaps come back; no match gives an empty list
	 * rather than null.
	 */
	public static List<Bitmap> findCachedBitmapsForImageUri(String prefix, MemoryCache cache) {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();

		for (String key : cache.keys()) {
			if (key.startsWith(prefix)) {
				bitmaps.add(cache.get(key));
			}
		}

		return bitmaps;
	}
	
	/**
	 * Uses the same prefix scan as findCachedBitmapsForImageUri but returns the matching keys
	 * themselves.
	 */
	public static List<String> findCacheKeysForImageUri(String prefix, MemoryCache cache) {
		List<String> keys = new ArrayList<String>();

		for (String key : cache.keys()) {
			if (key.startsWith(prefix)) {
				keys.add(key);
			}
		}

		return keys;
	}
	
	// Removes every cached entry whose key starts with the prefix.
	public static void removeFromCache(String prefix, MemoryCache cache) {
		// Matching keys are gathered first and removed in a second pass, so the cache is not
		// modified while its key collection is still being iterated.
		List<String> keys = new ArrayList<String>();
		for (String key : cache.keys()) {
			if (key.startsWith(prefix)) {
				keys.add(key);
			}
		}
		for (String key: keys){
		  cache.remove(key);
		}
	}

}
