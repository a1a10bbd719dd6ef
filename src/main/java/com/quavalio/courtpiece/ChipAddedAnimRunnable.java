package com.quavalio.courtpiece;

import android.view.View;

final class ChipAddedAnimRunnable implements Runnable {
    private PlayTable table;

    ChipAddedAnimRunnable(PlayTable playTable) {
        this.table = playTable;
    }

    @Override
    public final void run() {
        this.table.titleView.setVisibility(View.VISIBLE);
        android.support.a.a_2.b("_CHIP_ADDED_ANIM visibility set");
        com.e.a.d animatorSet = new com.e.a.d();
        // The title drops in from 150/1280 of the screen width above (-150 px on a 1280 px screen)
        // while fading from 0 through 0.65 to 1.
        animatorSet.a(com.e.a.q.a(this.table.titleView, "translationY", new float[]{(float) (-(this.table.gameData.width * 150 / 1280)), 0.0F}), com.e.a.q.a(this.table.titleView, "alpha", new float[]{0.0F, 0.65F, 1.0F}));
        // The animation lasts 1000 ms. The listener is attached after start, so it may miss the
        // start callback.
        animatorSet.b(1000L).a();
        animatorSet.a(new ChipAnimListener(this));
    }
}
