/*
 * Each queued entry pairs an executor with a listener. flush takes the entries one at a time,
 * polling under the lock but executing outside it, so a listener added during a flush is run by
 * that same flush.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Listeners waiting for a TaskState; flush runs each once on its executor. */
public final class ListenerQueue {
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();

    public synchronized void add(Executor executor, Runnable listener) {
        queue.add(new Object[] {executor, listener});
    }

    public void flush(TaskState state) {
        while (true) {
            Object[] next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            ((Executor) next[0]).execute((Runnable) next[1]);
        }
    }
}
