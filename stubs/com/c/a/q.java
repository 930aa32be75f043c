package com.c.a;

import com.facebook.rebound.SpringUtil;

/**
 * Stand-in for the spring utilities: hands on to Rebound's SpringUtil.
 */
public class q {

    /** Maps value from the range fromLow..fromHigh to toLow..toHigh. */
    public static double a(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        return SpringUtil.mapValueFromRangeToRange(value, fromLow, fromHigh, toLow, toHigh);
    }
}
