package unnamed;

import java.util.concurrent.Executor;

/** Executors given from outside; null means one is made. */
public final class CameraExecutors {
    public Executor cameraExecutor;
}
