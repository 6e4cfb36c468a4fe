package unnamed;

/** Gives up on a connection attempt that is still the latest and has not been answered. */
public final class ConnectTimeoutTask implements Runnable {
    private final int id;

    /** Only the attempt id decides; the other values describe the attempt for its caller. */
    public ConnectTimeoutTask(int token, int id, String clientId, boolean showAuthView, boolean firstAttempt) {
        this.id = id;
    }

    @Override
    public void run() {
        if (id != SpotifyConnector.attemptCounter || !SpotifyConnector.connecting) {
            return;
        }
        SpotifyConnector.attemptCounter++;
        new ErrorAction(12, LocaleConfig.pick("Spotify 앱이 응답하지 않아요", "The Spotify app didn't answer")).run();
    }
}
