/*
 * Reveals the table's titleView and, over one second, slides it down into its resting place while
 * fading it in.
 */
package com.quavalio.courtpiece;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.logging.DebugLog;
import android.view.View;

final class ChipAddedAnimRunnable implements Runnable {
    private PlayTable table;

    ChipAddedAnimRunnable(PlayTable playTable) {
        this.table = playTable;
    }

    @Override
    public final void run() {
        this.table.titleView.setVisibility(View.VISIBLE);
        DebugLog.log("_CHIP_ADDED_ANIM visibility set");
        AnimatorSet animatorSet = new AnimatorSet();
        // The start offset scales 150 px on a 1280-wide layout to the real width, e.g. 1920 wide
        // gives -225 px; alpha passes 0.65 on its way from 0 to 1.
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.table.titleView, "translationY", new float[]{(float) (-(this.table.gameData.screenWidth * 150 / 1280)), 0.0F}), ObjectAnimator.ofFloat(this.table.titleView, "alpha", new float[]{0.0F, 0.65F, 1.0F}));
        animatorSet.setDuration(1000L).start();
        animatorSet.addListener(new ChipAnimListener(this));
    }
}
