package unnamed;

/** Answers the waiting Bluetooth status request once the A2DP proxy is there or the wait is over. */
public final class CountdownGate implements Runnable {
    private final int kind;

    public CountdownGate(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        BtCodecManager.dispatchPending();
    }
}
