/*
 * Stops any running animation on avatarW; the null check skips clearing when no animation is
 * attached.
 */
package com.quavalio.courtpiece;

class ClearCardAnimRunnable implements Runnable {
	private Playing game;

	ClearCardAnimRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		if (game.avatarW.getAnimation() != null) {
			game.avatarW.clearAnimation();
		}
	}
}
