package unnamed;

/** Ends the connection attempt and fails every waiting connect call with the message. */
public final class ErrorAction implements Runnable {
    private final int kind;
    private final String message;

    public ErrorAction(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        SpotifyConnector.connecting = false;
        SpotifyConnector.forEachPending(callback -> {
            ((MethodResult) callback).error("spotify", message, null);
            return null;
        });
    }
}
