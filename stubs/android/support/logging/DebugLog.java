// Stand-in for the support library's debug-log helper android.support.logging.DebugLog.log(String);
// it writes the message to the Android debug log.
package android.support.logging;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("DebugLog", String.valueOf(message));
    }
}
