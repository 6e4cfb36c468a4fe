/* Stand-in for the Spotify app-remote SDK, which no registry serves: it talks to no Spotify app. */
package com.spotify.android.appremote.api;

import android.os.SystemClock;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

/** Keeps a player state that play, pause, resume and seek change, and tells subscribers. */
public class PlayerApi {
    private PlayerState state = new PlayerState(null, true, 0L, 0f);
    private long stateTime = SystemClock.elapsedRealtime();
    private final Subscription subscription = new Subscription();

    private long position() {
        return state.isPaused ? state.playbackPosition : state.playbackPosition + SystemClock.elapsedRealtime() - stateTime;
    }

    private CallResult update(Track track, boolean paused, long position) {
        state = new PlayerState(track, paused, position, paused ? 0f : 1f);
        stateTime = SystemClock.elapsedRealtime();
        subscription.deliver(state);
        return new CallResult(null);
    }

    public CallResult play(String uri) {
        return update(new Track(uri, 0L), false, 0L);
    }

    public CallResult pause() {
        return update(state.track, true, position());
    }

    public CallResult resume() {
        return update(state.track, false, position());
    }

    public CallResult seekTo(long positionMs) {
        return update(state.track, state.isPaused, positionMs);
    }

    public Subscription subscribeToPlayerState() {
        subscription.deliver(state);
        return subscription;
    }
}
