package unnamed;

/**
 * A delayed step by kind. Kind 1 waits for the A2DP proxy: while none is held and tries (first)
 * remain, it checks again in 100 ms, then runs the gate (second). Kind 4 retries a Spotify
 * connection for request first and client id second, if one is still being made.
 */
public final class DelayedRetry implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public DelayedRetry(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        int count = ((Number) first).intValue();
        if (kind == 4) {
            if (SpotifyConnector.connecting) {
                SpotifyConnector.connect((String) second, count, true, true);
            }
        } else if (BtCodecManager.a2dpProfile == null && count > 1) {
            BtCodecManager.mainHandler.postDelayed(new DelayedRetry(count - 1, second, 1), 100L);
        } else {
            ((Runnable) second).run();
        }
    }
}
