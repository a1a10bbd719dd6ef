// Stand-in for the support library's android.support.v4.app.ActivityCompat: only the runtime
// permission request, handed to the framework. Before API 23 permissions are granted at install,
// so the check never fails there and nothing is asked.
package android.support.v4.app;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    /**
     * Below API 23 nothing is reported back, unlike the support library, which calls
     * onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
