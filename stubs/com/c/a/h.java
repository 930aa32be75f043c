package com.c.a;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Stand-in for the spring listener: hands each Rebound spring update on to a(i).
 */
public abstract class h extends SimpleSpringListener {

    public abstract void a(i spring);

    @Override
    public void onSpringUpdate(Spring spring) {
        a(new i(spring));
    }
}
