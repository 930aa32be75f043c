package com.f.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Stand-in for the image loader: hands on to Universal Image Loader's ImageLoader.
 */
public class d_2 extends ImageLoader {

    private static d_2 instance;

    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void a(e_2 configuration) {
        init(configuration.configuration);
    }

    public void a(String uri, ImageView view, c_2 options) {
        displayImage(uri, view, options.options);
    }

    public void a(String uri, ImageView view, com.f.a.b.f.a_2 listener) {
        displayImage(uri, view, listener(listener));
    }

    public void a(String uri, ImageView view, c_2 options, com.f.a.b.f.a_2 listener) {
        displayImage(uri, view, options.options, listener(listener));
    }

    private static ImageLoadingListener listener(final com.f.a.b.f.a_2 listener) {
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
                listener.a(uri, view);
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason reason) {
                listener.a(uri, view, new com.f.a.b.a.b_2(reason));
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap image) {
                listener.a(uri, view, image);
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
                listener.b(uri, view);
            }
        };
    }
}
