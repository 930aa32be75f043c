package com.c.a;

import com.facebook.rebound.SpringConfig;

/**
 * Stand-in for the spring configuration: a Rebound SpringConfig.
 */
public class k extends SpringConfig {

    private k(double tension, double friction) {
        super(tension, friction);
    }

    public static k a(double tension, double friction) {
        return new k(tension, friction);
    }
}
