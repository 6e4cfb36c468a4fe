/*
 * Handles the result of one Spotify connection attempt, and the attempt id decides which result
 * still counts. On success it stores the remote and shared player state in SpotifyConnector and
 * answers every waiting caller with true. On failure it either asks SpotifyConnector for one more
 * launch or reports an error.
 */
package unnamed;

import com.spotify.android.appremote.api.Connector;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp;
import com.spotify.protocol.types.PlayerState;

/**
 * Answers one connection attempt; an attempt that is no longer the latest is ignored. A failure
 * opens the Spotify app and tries once more, unless Spotify is missing or this was that try.
 */
public final class ConnectionListener implements Connector.ConnectionListener {
    private final int token;
    private final int id;
    private final String clientId;
    private final boolean showAuthView;
    private final boolean firstAttempt;

    public ConnectionListener(int token, int id, String clientId, boolean showAuthView, boolean firstAttempt) {
        this.token = token;
        this.id = id;
        this.clientId = clientId;
        this.showAuthView = showAuthView;
        this.firstAttempt = firstAttempt;
    }

    @Override
    public void onConnected(SpotifyAppRemote remote) {
        // A newer attempt has started since this one, so the late connection is closed and nothing
        // shared is changed.
        if (id != SpotifyConnector.attemptCounter) {
            SpotifyAppRemote.disconnect(remote);
            return;
        }
        // The remote is stored and the connecting and retry counters are reset before the waiting
        // callers are answered, so their follow-up calls find a ready connection.
        SpotifyConnector.appRemote = remote;
        SpotifyConnector.connecting = false;
        SpotifyConnector.pendingCount = 0;
        // Records for this client id that a connection succeeded.
        SpotifyConnector.saveAuthFlag(clientId, true);
        // Each state event replaces the stored PlayerState and stamps it with the wall-clock time
        // in ms.
        SpotifyConnector.subscription = remote.getPlayerApi().subscribeToPlayerState().setEventCallback(event -> {
            SpotifyConnector.playerState = (PlayerState) event;
            SpotifyConnector.playerStateTime = System.currentTimeMillis();
        });
        SpotifyConnector.forEachPending(callback -> {
            ((MethodResult) callback).success(true);
            return null;
        });
    }

    @Override
    public void onFailure(Throwable error) {
        // Failures of outdated attempts are dropped silently.
        if (id != SpotifyConnector.attemptCounter) {
            return;
        }
        // Retries only when firstAttempt is false, no retry was made yet and Spotify is installed.
        // For example, pendingCount 0 with a timeout error relaunches and sets pendingCount to 1,
        // and the next failure falls through to the error.
        if (!firstAttempt && SpotifyConnector.pendingCount == 0 && !(error instanceof CouldNotFindSpotifyApp)) {
            SpotifyConnector.pendingCount++;
            SpotifyConnector.launchWithRetry(token, clientId);
            return;
        }
        // Every other case becomes an error with a message chosen from the failure.
        new ErrorAction(12, SpotifyConnector.getErrorMessage(error)).run();
    }
}
