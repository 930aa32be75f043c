/*
 * Builds server URLs by appending a string resource to a root URL, which is read once from
 * resources and cached in a static field.
 */
package com.selnemex.framework.net;

import android.content.Context;

import com.jaltelor.themomentcamera.R;

public class ServerUrls {
    private static String rootUrl = "";
    public static String getUrl(Context context, int resourceID) {
        return getRootUrl(context)+context.getString(resourceID);
    }
    public static String getRootUrl(Context context) {
        // An empty cache means not yet loaded, so an empty root_url resource is re-read on every
        // call.
        if("".equals(rootUrl))
            rootUrl = context.getString(R.string.root_url);
        return rootUrl;
    }
}
