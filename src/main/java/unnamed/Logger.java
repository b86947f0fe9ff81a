/*
 * Writes one message to the Android log under the given tag and priority.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    public static void log(String tag, int level, String message) {
        Log.println(level, tag, message);
    }
}
