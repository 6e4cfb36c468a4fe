package unnamed;

/** Answers the waiting Bluetooth status request. */
public final class TaskRunnable implements Runnable {
    private final int kind;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        BtCodecManager.dispatchPending();
    }
}
