/*
 * Wraps android.util.Log at five levels, each available under the fixed tag ProBase or under the
 * canonical name of a given class. Every call does nothing while the enabled flag is false.
 */
package com.selnemex.framework.net;

import android.util.Log;

public class LogUtils {
	
	private static String TAG = "ProBase";
	/**
	 * Checked by every logging method; this class has no setter for it.
	 */
	private static boolean enabled = true;
	
	public static boolean isEnabled() {
		return enabled;
	}

	public static void verbose(String info) {
		if(enabled) {
			Log.v(TAG, info);
		}
	}
	
	public static void debug(String info) {
		if(enabled) {
			Log.d(TAG, info);
		}
	}
	
	public static void info(String info) {
		if(enabled) {
			Log.i(TAG, info);
		}
	}
	
	public static void warn(String info) {
		if(enabled) {
			Log.w(TAG, info);
		}
	}
	
	public static void error(String info) {
		if(enabled) {
			Log.e(TAG, info);
		}
	}
	
    public static void verbose(Class<?> clazz, String info) {
        if(enabled) {
            // For example, UApp.class gives the tag com.selnemex.framework.application.UApp. For
            // anonymous or local classes getCanonicalName returns null, so the tag passed on is
            // null.
            Log.v(clazz.getCanonicalName(), info);
        }
    }
    
    public static void debug(Class<?> clazz, String info) {
        if(enabled) {
            Log.d(clazz.getCanonicalName(), info);
        }
    }
    
    public static void info(Class<?> clazz, String info) {
        if(enabled) {
            Log.i(clazz.getCanonicalName(), info);
        }
    }
    
    public static void warn(Class<?> clazz, String info) {
        if(enabled) {
            Log.w(clazz.getCanonicalName(), info);
        }
    }
    
    public static void error(Class<?> clazz, String info) {
        if(enabled) {
            Log.e(clazz.getCanonicalName(), info);
        }
    }

}
