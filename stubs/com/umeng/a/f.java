package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics service: lets the code run and records nothing.
 */
public class f {

    /** Pause of a screen. */
    public static void a(Context context) {
    }

    /** Resume of a screen. */
    public static void b(Context context) {
    }

    public static void d(Context context) {
    }

    /** Debug mode. */
    public static void e(boolean debug) {
    }
}
