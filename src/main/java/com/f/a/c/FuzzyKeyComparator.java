package com.f.a.c;

import java.util.Comparator;

/**
 * Compares cache keys by their uri part only (the key without its "_WxH" size), so the keys of
 * one image at several sizes compare equal.
 */
final class FuzzyKeyComparator implements Comparator<String> {

	@Override
	public int compare(String key1, String key2) {
		return uri(key1).compareTo(uri(key2));
	}

	private static String uri(String key) {
		return key.substring(0, key.lastIndexOf('_'));
	}
}
