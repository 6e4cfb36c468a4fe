package unnamed;

/** Answers a Bluetooth status request with the current status map. */
public final class PostedTask implements Runnable {
    private final int kind;
    private final MethodResult callback;

    public PostedTask(int kind, MethodResult callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.success(BtCodecManager.INSTANCE.getStatusMap());
    }
}
