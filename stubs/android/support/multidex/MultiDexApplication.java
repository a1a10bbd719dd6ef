// Stand-in for the support library's android.support.multidex.MultiDexApplication, the Application
// base class that com.utils.PreferenceManager extends. From API 21 (the app's minimum) the platform
// loads every dex file itself, so the library adds nothing to android.app.Application there.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
