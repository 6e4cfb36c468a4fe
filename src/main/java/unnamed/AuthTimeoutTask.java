package unnamed;

/** Gives up on a Spotify permission window for this connect request that never answered. */
public final class AuthTimeoutTask implements Runnable {
    private final int attempt;

    public AuthTimeoutTask(int attempt) {
        this.attempt = attempt;
    }

    @Override
    public void run() {
        NameValuePair pending = SpotifyConnector.pendingAuth;
        if (pending == null || ((Number) pending.first).intValue() != attempt) {
            return;
        }
        SpotifyConnector.pendingAuth = null;
        new ErrorAction(12, LocaleConfig.pick("Spotify 허락 창이 응답하지 않아요", "The Spotify permission window didn't answer")).run();
    }
}
