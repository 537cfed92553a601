/*
 * Reads the name of the current process, using the platform call where it exists and otherwise the
 * process's own command line.
 */
package common;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The name of the current process. */
public final class AppNameSource {

    private AppNameSource() {
    }

    /** From the system on API 28+, otherwise from /proc/self/cmdline; null when that is empty. */
    public static String getName() throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            // Only the first 256 bytes are read, so a longer name is cut there.
            byte[] buf = new byte[256];
            int len = in.read(buf);
            if (len <= 0) {
                return null;
            }
            int end = 0;
            // The command line holds NUL-separated arguments. The scan stops at the first NUL so
            // only the process name is kept, or keeps the whole read when there is no NUL.
            while (end < len && buf[end] != 0) {
                end++;
            }
            String name = new String(buf, 0, end, StandardCharsets.UTF_8).trim();
            return name.isEmpty() ? null : name;
        }
    }
}
