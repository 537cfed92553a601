/*
 * Writes debug logs; String.valueOf turns a null message into the text "null".
 */
package util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
