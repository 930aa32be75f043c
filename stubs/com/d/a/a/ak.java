package com.d.a.a;

import com.loopj.android.http.RequestParams;

/**
 * Stand-in for the request parameters: hands on to android-async-http's RequestParams.
 */
public class ak extends RequestParams {

    public void a(String key, String value) {
        put(key, value);
    }

    public void a(String key, int value) {
        put(key, value);
    }
}
