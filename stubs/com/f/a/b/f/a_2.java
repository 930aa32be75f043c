package com.f.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the image loading listener; d_2 calls it from Universal Image Loader's
 * ImageLoadingListener events.
 */
public interface a_2 {

    /** Started. */
    void a(String imageUri, View view);

    /** Failed. */
    void a(String imageUri, View view, com.f.a.b.a.b_2 failReason);

    /** Complete. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** Cancelled. */
    void b(String imageUri, View view);
}
