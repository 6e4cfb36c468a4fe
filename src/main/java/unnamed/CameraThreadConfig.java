package unnamed;

/** Camera threading: the executors to use and the thread priority. */
public final class CameraThreadConfig {
    public final Object executors;
    public final int threadPriority;

    public CameraThreadConfig(Object executors, int threadPriority) {
        this.executors = executors;
        this.threadPriority = threadPriority;
    }
}
