package com.d.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Stand-in for the JSON response handler: hands on to android-async-http's
 * JsonHttpResponseHandler. A failure without a JSON body (no answer at all) reaches the
 * String form of onFailure, the one that the app overrides.
 */
public class v extends JsonHttpResponseHandler {

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
    }
}
