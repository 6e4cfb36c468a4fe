/*
 * Lazily supplies camera threading resources according to kind: kind 0 gives a Handler on a new
 * HandlerThread, and any other kind gives an Executor. Both use the priority from
 * CameraThreadConfig. Each thread created here is registered with the cleanup descriptor under
 * ResourceKind.THREAD so that it can be released later.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorSupplier implements ResultSupplier {
    public final int kind;
    public final CameraThreadConfig config;
    public final MapValueDescriptor cleanup;

    public ExecutorSupplier(CameraThreadConfig config, MapValueDescriptor cleanup, int kind) {
        this.kind = kind;
        this.config = config;
        this.cleanup = cleanup;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        MapValueDescriptor mapValueDescriptor = this.cleanup;
        CameraThreadConfig threadConfig = this.config;
        switch (kind) {
            case 0:
                ((CameraExecutors) threadConfig.executors).getClass();
                HandlerThread handlerThread = new HandlerThread("CXCP-Camera-H", threadConfig.threadPriority);
                // The thread is started before getLooper is called, because a HandlerThread
                // creates its Looper only once it is running.
                handlerThread.start();
                // The registered runnable holds the new HandlerThread, tying that thread's release
                // to the cleanup descriptor.
                mapValueDescriptor.register(ResourceKind.THREAD, new CallbackRunnable(25, handlerThread));
                return new Handler(handlerThread.getLooper());
            default:
                Executor executor = ((CameraExecutors) threadConfig.executors).cameraExecutor;
                // An executor already set in CameraExecutors is returned as it is and is not
                // registered for cleanup.
                if (executor == null) {
                    // The fallback is a single-thread pool whose threads take the configured
                    // priority and a name built from the CXCP-Camera-E prefix.
                    executor = Executors.newFixedThreadPool(1, new PriorityThreadFactory(threadConfig.threadPriority, ThreadNaming.named(ThreadNaming.DEFAULT, "CXCP-Camera-E")));
                    executor.getClass();
                    // Only an executor created here is registered, so cleanup never touches an
                    // executor supplied from outside.
                    mapValueDescriptor.register(ResourceKind.THREAD, new CallbackRunnable(26, executor));
                }
                return executor;
        }
    }
}
