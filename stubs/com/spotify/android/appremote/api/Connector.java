/* Stand-in for the Spotify app-remote SDK, which no registry serves: it talks to no Spotify app. */
package com.spotify.android.appremote.api;

public interface Connector {
    interface ConnectionListener {
        void onConnected(SpotifyAppRemote remote);

        void onFailure(Throwable error);
    }
}
