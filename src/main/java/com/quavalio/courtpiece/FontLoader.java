package com.quavalio.courtpiece;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/** The game's font, loaded from the app's assets and kept in field a for the screens' texts. */
public class FontLoader {
	public Typeface a;

	public FontLoader(AssetManager assets) {
		a = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.otf");
	}
}
