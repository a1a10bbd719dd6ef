/*
 * Logs the start, repeat and end of the chip-added animation through DebugLog without touching any
 * view, so these callbacks change nothing visible; cancel events fall to AnimatorListenerAdapter's
 * empty default.
 */
package com.quavalio.courtpiece;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.logging.DebugLog;

final class ChipAnimListener extends AnimatorListenerAdapter {
    private ChipAddedAnimRunnable parent;

    ChipAnimListener(ChipAddedAnimRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        DebugLog.log("_CHIP_ADDED_ANIM repeat");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        DebugLog.log("_CHIP_ADDED_ANIM started");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        DebugLog.log("_CHIP_ADDED_ANIM end");
    }
}
