package com.quavalio.courtpiece;

import android.content.Context;

import com.utils.SoundPlayer;

/**
 * The game table's sound helper behind Playing.tableSounds: the dealt-card sound as each card flies out
 * (playDealtCard at the start and end of a deal animation, play on each deal pass), and the click
 * sound when the exit dialog closes. Its callers check the foreground and the keyguard first, as
 * Playing2 does before its tick.
 */
final class TableSounds {
	private final SoundPlayer sounds;

	TableSounds(Context context) {
		// The application context is passed, so the shared player is never given a screen's
		// context.
		sounds = SoundPlayer.getInstance(context.getApplicationContext());
	}

	final void playDealtCard() {
		sounds.playDealtCard();
	}

	/**
	 * Both play and playDealtCard make the same dealt-card sound.
	 */
	final void play() {
		sounds.playDealtCard();
	}

	final void onDialogClosed() {
		sounds.playButtonClick();
	}
}
