package com.quavalio.courtpiece;

/**
 * Only logs the animation events and changes no state.
 */
final class ChipAnimListener implements com.e.a.b {
    private ChipAddedAnimRunnable parent;

    ChipAnimListener(ChipAddedAnimRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void a() {
        android.support.a.a_2.b("_CHIP_ADDED_ANIM repeat");
    }

    @Override
    public final void a(com.e.a.a_2 animator) {
        android.support.a.a_2.b("_CHIP_ADDED_ANIM started");
    }

    @Override
    public final void b(com.e.a.a_2 animator) {
        android.support.a.a_2.b("_CHIP_ADDED_ANIM end");
    }
}
