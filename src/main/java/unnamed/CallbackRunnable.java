/*
 * Stops one camera thread or executor: kind 25 quits a HandlerThread, and every other kind shuts
 * an ExecutorService down.
 */
package unnamed;

import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;

/** Releases a camera thread: 25 quits a HandlerThread, 26 shuts down an executor. */
public final class CallbackRunnable implements Runnable {
    private final int kind;
    private final Object target;

    public CallbackRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Any kind other than 25 casts target to ExecutorService, so a mismatched kind and target
        // throw ClassCastException. quitSafely still runs messages already due; shutdown finishes
        // queued tasks but takes no new ones.
        if (kind == 25) {
            ((HandlerThread) target).quitSafely();
        } else {
            ((ExecutorService) target).shutdown();
        }
    }
}
