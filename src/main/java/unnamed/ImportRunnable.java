/*
 * Both outcomes are posted to the main looper, so the MethodResult is answered there and not on
 * the worker thread. Any Throwable from copyIrFile becomes an "ir" error and does not escape the
 * runnable.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import dev.musicplayer.music_mobile.MainActivity;

/** Copies a chosen IR file into the app's files (off the main thread) and answers its path. */
public final class ImportRunnable implements Runnable {
    private final MainActivity activity;
    private final Uri uri;
    private final MethodResult callback;
    private final int kind;

    public ImportRunnable(MainActivity activity, Uri uri, MethodResult callback, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String path = activity.copyIrFile(uri);
            main.post(() -> callback.success(path));
        } catch (Throwable e) {
            // Falls back to the exception's simple class name when it has no message, so the error
            // always carries text. For example, a bare NullPointerException gives
            // "NullPointerException".
            String message = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            main.post(() -> callback.error("ir", message, null));
        }
    }
}
