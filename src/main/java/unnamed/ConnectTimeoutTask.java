package unnamed;

/** Gives up on a connection attempt that is still the latest and has not been answered. */
public final class ConnectTimeoutTask implements Runnable {
    private final int token;
    private final int id;
    private final String clientId;
    private final boolean showAuthView;
    private final boolean firstAttempt;

    public ConnectTimeoutTask(int token, int id, String clientId, boolean showAuthView, boolean firstAttempt) {
        this.token = token;
        this.id = id;
        this.clientId = clientId;
        this.showAuthView = showAuthView;
        this.firstAttempt = firstAttempt;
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
