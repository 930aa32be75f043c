package com.f.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Stand-in for the image size: Universal Image Loader's ImageSize.
 */
public class e extends ImageSize {

    public e(int width, int height) {
        super(width, height);
    }

    /** Width. */
    public int a() {
        return getWidth();
    }

    /** Height. */
    public int b() {
        return getHeight();
    }
}
