// Stand-in for the support library's debug-log helper called as android.support.a.a_2.b(String);
// it writes the message to the Android debug log.
package android.support.a;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void b(String message) {
        Log.d("a_2", String.valueOf(message));
    }
}
