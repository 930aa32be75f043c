package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the push service: lets the code run and delivers no messages.
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    public boolean bindAlias(Context context, String alias) {
        return true;
    }
}
