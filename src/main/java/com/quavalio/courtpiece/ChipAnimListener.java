package com.quavalio.courtpiece;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Only logs the animation events and changes no state.
 */
final class ChipAnimListener extends AnimatorListenerAdapter {
    private ChipAddedAnimRunnable parent;

    ChipAnimListener(ChipAddedAnimRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        android.support.a.a_2.b("_CHIP_ADDED_ANIM repeat");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        android.support.a.a_2.b("_CHIP_ADDED_ANIM started");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        android.support.a.a_2.b("_CHIP_ADDED_ANIM end");
    }
}
