/*
 * Serves as both the result callback and the error callback of one Spotify call. It shares a
 * CallGuard with them: the first callback sets done and answers the MethodResult, and any later
 * callback sees done already set and does nothing.
 */
package unnamed;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.ErrorCallback;

/** Answers a Spotify call once: null on success, the error message on failure. */
public final class ResultHandler implements CallResult.ResultCallback, ErrorCallback {
    private final CallGuard guard;
    private final MethodResult result;

    public ResultHandler(CallGuard guard, MethodResult result) {
        this.guard = guard;
        this.result = result;
    }

    @Override
    public void onResult(Object value) {
        if (!guard.done) {
            guard.done = true;
            result.success(null);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!guard.done) {
            guard.done = true;
            result.error("spotify", SpotifyConnector.getErrorMessage(error), null);
        }
    }
}
