package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The channel that asks the UI for a cover, and the main-thread handler it is used on. */
public final class CoverCache {
    public static volatile MethodChannel channel;
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
