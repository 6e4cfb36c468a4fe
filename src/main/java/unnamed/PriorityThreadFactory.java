/*
 * Each new thread sets its own priority through Process.setThreadPriority before it runs the task,
 * because that call acts on the calling thread. Names are the prefix plus a counter starting at 1,
 * so they run prefix-1, prefix-2 and so on.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes numbered threads that run at the given priority. */
public final class PriorityThreadFactory implements ThreadFactory {
    private final int priority;
    private final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    public PriorityThreadFactory(int priority, String prefix) {
        this.priority = priority;
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(priority);
            runnable.run();
        }, prefix + "-" + count.incrementAndGet());
    }
}
