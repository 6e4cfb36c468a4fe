package unnamed;

import java.util.Iterator;
import java.util.concurrent.Future;

public final class RefreshTask implements Runnable {
    public final CameraPresenceProvider owner;
    public final int mode;

    public RefreshTask(CameraPresenceProvider provider, int mode) {
        this.mode = mode;
        this.owner = provider;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CameraPresenceProvider provider = this.owner;
                Iterator iterator = provider.sources.iterator();
                while (iterator.hasNext()) {
                    provider.update(((PresenceSource) iterator.next()).getState());
                }
                return;
            case 1:
                CameraPresenceProvider retryProvider = this.owner;
                synchronized (retryProvider.lock) {
                    Future future = retryProvider.refreshFuture;
                    if (future != null) {
                        future.cancel(false);
                    }
                    Logger.debug("CameraPresencePrvdr", "Starting new refresh-with-retries sequence.");
                    retryProvider.refreshWithRetries(3, retryProvider.sources);
                }
                return;
            default:
                CollectionUtils.toList(this.owner.sources).isEmpty();
                return;
        }
    }

    public RefreshTask(CameraPresenceProvider provider, RefreshTrigger trigger) {
        this.mode = 2;
        this.owner = provider;
    }
}
