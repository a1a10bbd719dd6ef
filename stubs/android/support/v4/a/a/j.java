// Stand-in for the support library's typeface holder: loads the game's font from the app's assets
// and keeps it in field a.
package android.support.v4.a.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class j {
    public Typeface a;

    public j(AssetManager assets) {
        a = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.otf");
    }
}
