package com.e.a;

import com.nineoldandroids.animation.Animator;

/**
 * Stand-in for the animator base: hands on to a NineOldAndroids Animator.
 */
public abstract class a_2 {

    /** Animator listener: a start, b cancel, c end, d repeat. */
    public interface a_3 {
        void a(a_2 animation);

        void b(a_2 animation);

        void c(a_2 animation);

        void d(a_2 animation);
    }

    final Animator animator;

    a_2(Animator animator) {
        this.animator = animator;
    }

    /** Adds a listener. */
    public void a(final a_3 listener) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(a_2.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.b(a_2.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.c(a_2.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.d(a_2.this);
            }
        });
    }

    /** Removes all listeners. */
    public void i() {
        animator.removeAllListeners();
    }

    /** Ends the animation. */
    public void z() {
        animator.end();
    }

    /** Starts the animation. */
    public void a() {
        animator.start();
    }
}
