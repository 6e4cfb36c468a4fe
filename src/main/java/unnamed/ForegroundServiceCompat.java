package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;

public abstract class ForegroundServiceCompat {
    public static boolean isForegroundException(IllegalStateException illegalStateException) {
        return illegalStateException instanceof ForegroundServiceStartNotAllowedException;
    }

    public static ForegroundServiceStartNotAllowedException toForegroundException(IllegalStateException illegalStateException) {
        return (ForegroundServiceStartNotAllowedException) illegalStateException;
    }
}
