package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueDispatcher implements Runnable {
    public static final Object NOT_SET = new Object();
    public final ValueObserver consumer;
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final AtomicReference source;
    public final Executor executor;
    public Object lastDispatched = NOT_SET;
    public int latestVersion = -1;
    public boolean scheduled = false;

    public LatestValueDispatcher(AtomicReference atomicReference, Executor executor, ValueObserver observer) {
        this.source = atomicReference;
        this.executor = executor;
        this.consumer = observer;
    }

    public final void offer(int i) {
        synchronized (this) {
            if (!this.active.get()) {
                return;
            }
            if (i <= this.latestVersion) {
                return;
            }
            this.latestVersion = i;
            if (this.scheduled) {
                return;
            }
            this.scheduled = true;
        }
        try {
            this.executor.execute(this);
        } catch (Throwable th) {
            synchronized (this) {
                this.scheduled = false;
            }
        }
    }

    @Override
    public final void run() {
        Object obj;
        int i;
        synchronized (this) {
            if (!this.active.get()) {
                this.scheduled = false;
                return;
            }
            obj = this.source.get();
            i = this.latestVersion;
        }
        while (true) {
            if (!Objects.equals(this.lastDispatched, obj)) {
                this.lastDispatched = obj;
                if (obj instanceof ErrorSignal) {
                    this.consumer.onError(((ErrorSignal) obj).error);
                } else {
                    this.consumer.onValue(obj);
                }
            }
            // Repeat while a newer version arrived during delivery
            synchronized (this) {
                if (i != this.latestVersion && this.active.get()) {
                    obj = this.source.get();
                    i = this.latestVersion;
                    continue;
                }
                this.scheduled = false;
                return;
            }
        }
    }
}
