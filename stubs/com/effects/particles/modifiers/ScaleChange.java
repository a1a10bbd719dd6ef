// Stand-in for a particle-system library's scale modifier: a particle's scale goes linearly from one
// value to another between two moments of its life.
package com.effects.particles.modifiers;

public class ScaleChange {
	private final float initialValue;
	private final float finalValue;
	private final long startMillis;
	private final long endMillis;

	public ScaleChange(float initialValue, float finalValue, long startMillis, long endMillis) {
		this.initialValue = initialValue;
		this.finalValue = finalValue;
		this.startMillis = startMillis;
		this.endMillis = endMillis;
	}

	/** The scale at the given age (ms) of a particle. */
	public float valueAt(float millis) {
		if (millis <= startMillis) {
			return initialValue;
		}
		if (millis >= endMillis) {
			return finalValue;
		}
		return initialValue + (finalValue - initialValue) * (millis - startMillis) / (endMillis - startMillis);
	}
}
