package unnamed;

import com.spotify.android.appremote.api.SpotifyAppRemote;

/** Plays the call's "uri" (kind 0) or seeks to its "position" in ms (kind 1) on the remote. */
public final class CallAction implements ThrowingConsumer {
    private final MethodCall call;
    private final int kind;

    public CallAction(MethodCall call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public Object accept(Object value) {
        SpotifyAppRemote remote = (SpotifyAppRemote) value;
        if (kind == 0) {
            return remote.getPlayerApi().play((String) call.argument("uri"));
        }
        return remote.getPlayerApi().seekTo(((Number) call.argument("position")).longValue());
    }
}
