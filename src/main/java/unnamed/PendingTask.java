package unnamed;

/** A task that a TaskContinuation hands back. */
public interface PendingTask {
}
