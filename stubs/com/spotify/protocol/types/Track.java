/* Stand-in for the Spotify app-remote SDK, which no registry serves: it talks to no Spotify app. */
package com.spotify.protocol.types;

public class Track {
    public final String uri;
    public final long duration;

    public Track(String uri, long duration) {
        this.uri = uri;
        this.duration = duration;
    }
}
