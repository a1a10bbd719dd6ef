// Stand-in for the support library's permission check (ContextCompat.checkSelfPermission under
// another name): 0 when the app holds the permission, -1 when it does not.
package android.support.v4.a;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
