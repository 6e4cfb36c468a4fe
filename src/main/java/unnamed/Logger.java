package unnamed;

import android.util.Log;

public abstract class Logger {
    public static int minLevel = 3;

    public static void debug(String tag, String msg) {
        if (isLoggable(3, tag)) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isLoggable(6, tag)) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (isLoggable(6, tag)) {
            Log.e(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        if (isLoggable(4, tag)) {
            Log.i(tag, msg);
        }
    }

    public static boolean isLoggable(int level, String tag) {
        return minLevel <= level || Log.isLoggable(tag, level);
    }

    public static void warn(String tag, String msg) {
        if (isLoggable(5, tag)) {
            Log.w(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (isLoggable(5, tag)) {
            Log.w(tag, msg, tr);
        }
    }
}
