package unnamed;

import android.util.Log;

public abstract class Logger {
    public static int minLevel = Log.DEBUG;

    public static void debug(String tag, String msg) {
        if (isLoggable(Log.DEBUG, tag)) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isLoggable(Log.ERROR, tag)) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.ERROR, tag)) {
            Log.e(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        if (isLoggable(Log.INFO, tag)) {
            Log.i(tag, msg);
        }
    }

    public static boolean isLoggable(int level, String tag) {
        return minLevel <= level || Log.isLoggable(tag, level);
    }

    public static void warn(String tag, String msg) {
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, msg, tr);
        }
    }
}
