/*
 * When a card slot's animation ends, hides that slot, redraws the table, then restarts the banner
 * with the animation set supplied at construction, so the two animations play one after the other.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

final class HideSlotListener implements Animation.AnimationListener
{
	private Playing2 game;
	private int slot;
	private AnimationSet set;

	HideSlotListener(final Playing2 game, final int slot, final AnimationSet set)
	{
		this.game = game;
		this.slot = slot;
		this.set = set;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		if (game.cardSlots[slot].getAnimation() != null) game.cardSlots[slot].clearAnimation();
		// INVISIBLE rather than GONE keeps the slot's space in the layout, so neighbouring views
		// don't shift.
		game.cardSlots[slot].setVisibility(View.INVISIBLE);

		game.frontLayer.bringToFront();
		game.tableLayout.invalidate();
		game.refreshBoard();

		if (game.banner.getAnimation() != null) game.banner.clearAnimation();
		game.banner.setAnimation(null);
		game.banner.setVisibility(View.VISIBLE);
		game.banner.startAnimation(set);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) { }
	@Override
	public final void onAnimationStart(Animation animation) { }
}
