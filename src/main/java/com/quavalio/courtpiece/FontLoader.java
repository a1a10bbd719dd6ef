package com.quavalio.courtpiece;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/** The game's font, loaded from the app's assets for the screens' texts. */
public class FontLoader {
	public Typeface typeface;

	public FontLoader(AssetManager assets) {
		// Typeface.createFromAsset throws if the font is missing from the app's assets.
		typeface = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.otf");
	}
}
