/*
 * Single-method callback that turns an input value into a PendingTask.
 */
package unnamed;

public interface TaskContinuation {
    PendingTask then(Object input);
}
