package com.e.a;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Stand-in for the object animator: hands on to NineOldAndroids' ObjectAnimator.
 */
public class m extends a_2 {

    private m(ObjectAnimator animator) {
        super(animator);
    }

    public static m a(Object target, String property, float[] values) {
        return new m(ObjectAnimator.ofFloat(target, property, values));
    }

    /** Sets the duration. */
    public m a_(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }
}
