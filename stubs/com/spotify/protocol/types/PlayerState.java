/* Stand-in for the Spotify app-remote SDK, which no registry serves: it talks to no Spotify app. */
package com.spotify.protocol.types;

public class PlayerState {
    public final Track track;
    public final boolean isPaused;
    public final long playbackPosition;
    public final float playbackSpeed;

    public PlayerState(Track track, boolean isPaused, long playbackPosition, float playbackSpeed) {
        this.track = track;
        this.isPaused = isPaused;
        this.playbackPosition = playbackPosition;
        this.playbackSpeed = playbackSpeed;
    }
}
