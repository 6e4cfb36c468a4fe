package unnamed;

import java.util.concurrent.CancellationException;

/** A numbered callback: 6 runs the callback it holds, 13 cancels the TaskSource it holds. */
public final class IndexedCallback implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((Runnable) target).run();
                return;
            default:
                ((TaskSource) target).trySetException(new CancellationException("Task was cancelled"));
        }
    }
}
