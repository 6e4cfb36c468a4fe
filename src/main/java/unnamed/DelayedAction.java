/*
 * Runs after a delay to time out an "authorize" call whose Spotify sign-in has not answered yet.
 */
package unnamed;

/** Fails an "authorize" call whose Spotify sign-in is still open after the wait. */
public final class DelayedAction implements Runnable {
    private final int kind;
    private final NameValuePair pendingCall;
    private final MethodResult result;

    public DelayedAction(int kind, NameValuePair pendingCall, MethodResult result) {
        this.kind = kind;
        this.pendingCall = pendingCall;
        this.result = result;
    }

    @Override
    public void run() {
        // Compares by identity, so this does nothing once the call is answered or a newer
        // authorize has replaced it.
        if (SpotifyConnector.pendingNativeAuth != pendingCall) {
            return;
        }
        // Cleared before answering so the same call cannot be failed twice.
        SpotifyConnector.pendingNativeAuth = null;
        // Answers with error code "timeout" and a message in the user's language.
        result.error("timeout", LocaleConfig.pick("Spotify 로그인이 끝나지 않았어요", "The Spotify sign-in didn't finish"), null);
    }
}
