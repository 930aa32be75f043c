package com.c.a;

import com.facebook.rebound.Spring;

/**
 * Stand-in for the spring: wraps a Rebound Spring.
 */
public class i {

    private final Spring spring;

    i(Spring spring) {
        this.spring = spring;
    }

    /** The value that the spring moves to. */
    public double c() {
        return spring.getEndValue();
    }

    /** Sets the spring's tension and friction. */
    public i a(k config) {
        spring.setSpringConfig(config);
        return this;
    }

    /** The current value. */
    public double e() {
        return spring.getCurrentValue();
    }
}
