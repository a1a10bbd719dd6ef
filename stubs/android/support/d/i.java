// Stand-in for the support library's Application base class (MultiDexApplication-like) that
// com.utils.PreferenceManager extends; it adds nothing to android.app.Application here.
package android.support.d;

import android.app.Application;

public class i extends Application {
}
