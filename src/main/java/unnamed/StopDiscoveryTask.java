package unnamed;

/** Stops a discovery after its wait and answers with what it found. */
public final class StopDiscoveryTask implements Runnable {
    private final DiscoveryListener listener;
    private final int kind;

    public StopDiscoveryTask(DiscoveryListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            listener.manager.stopServiceDiscovery(listener);
        } catch (Exception e) {
            // Already stopped; the answer below still goes out.
        }
        listener.finish();
    }
}
