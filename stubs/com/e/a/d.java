package com.e.a;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * Stand-in for the animator set: hands on to NineOldAndroids' AnimatorSet.
 */
public class d extends a_2 {

    public d() {
        super(new AnimatorSet());
    }

    /** Plays the animators together. */
    public void a(a_2... animations) {
        Animator[] animators = new Animator[animations.length];
        for (int i = 0; i < animations.length; i++) {
            animators[i] = animations[i].animator;
        }
        ((AnimatorSet) animator).playTogether(animators);
    }
}
