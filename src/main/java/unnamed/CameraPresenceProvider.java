/*
 * Holds the latest camera presence state. A refresh asks each source in turn for its state, and if
 * any source throws, the whole refresh is tried again after 500 ms on a single scheduler thread
 * until the retries run out. Writes to state go through the shared lock.
 */
package unnamed;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Keeps the latest camera presence reported by its sources, refreshing with retries. */
public final class CameraPresenceProvider {
    public final Object lock = new Object();
    public final List sources = new ArrayList();
    public Future refreshFuture;
    public Object state;
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Later calls overwrite earlier ones, so after a full pass state holds the last source's
     * answer.
     */
    public void update(Object newState) {
        synchronized (lock) {
            state = newState;
        }
    }

    /**
     * Sources are read in list order; if one throws, the updates already made stay and the rest
     * are skipped until the retry.
     */
    public void refreshWithRetries(int retries, List presenceSources) {
        try {
            for (Object source : presenceSources) {
                update(((PresenceSource) source).getState());
            }
        } catch (RuntimeException e) {
            Log.w("CameraPresencePrvdr", "Refresh failed", e);
            // Example: retries 2 allows up to three passes 500 ms apart; after a third failure
            // only the warning is logged.
            if (retries > 0) {
                refreshFuture = scheduler.schedule(() -> refreshWithRetries(retries - 1, presenceSources), 500, TimeUnit.MILLISECONDS);
            }
        }
    }
}
