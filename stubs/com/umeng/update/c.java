package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the update check service: lets the code run and finds no update.
 */
public class c {

    public static void b(boolean value) {
    }

    /** Checks for an update. */
    public static void c(Context context) {
    }
}
