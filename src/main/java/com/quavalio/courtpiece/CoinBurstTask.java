/*
 * Starts the bonus view's animation, then fires coin particle emitters from the coin source chosen
 * by the game's source index, reaching the game through the owning bonus runnable.
 */
package com.quavalio.courtpiece;

import com.effects.particles.ParticleEmitter;
import com.effects.particles.modifiers.ScaleChange;

final class CoinBurstTask implements Runnable
{
	private DailybonusPostRunnable owner;

	CoinBurstTask(final DailybonusPostRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.game.bonusView.startAnimation(owner.game.bonusAnimation);
		// The bound is inclusive, so a burstCount of 2 creates three emitters.
		for (int i = 0; i <= owner.game.burstCount; i++)
		{
			new ParticleEmitter(owner.game, 10, R.drawable.coin_icon, 1000L).setSpeedRange(-0.2f, 0.2f, -0.2f, 0.04f).setAcceleration(6e-05f, 90).setRotationRange(0, 360).setRotationSpeed(150.0f).setFadeOut(250L).addModifier(new ScaleChange(0.0f, 0.75f, 0L, 750L)).emit(owner.game.coinSources[owner.game.sourceIndex], 10);
		}
	}
}
