package com.d.a.a;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Stand-in for the async HTTP client: hands on to android-async-http's AsyncHttpClient.
 */
public class a_2 extends AsyncHttpClient {

    public a_2(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        super(fixNoHttpResponseException, httpPort, httpsPort);
    }

    /** GET */
    public void b(String url, v handler) {
        get(url, handler);
    }

    /** POST of form parameters */
    public void c(String url, ak params, v handler) {
        post(url, params, handler);
    }
}
