/* Stand-in for the Spotify app-remote SDK, which no registry serves: it talks to no Spotify app. */
package com.spotify.protocol.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
