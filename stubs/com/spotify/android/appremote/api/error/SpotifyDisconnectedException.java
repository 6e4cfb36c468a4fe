/* Stand-in for the Spotify app-remote SDK, which no registry serves: it talks to no Spotify app. */
package com.spotify.android.appremote.api.error;

public class SpotifyDisconnectedException extends RuntimeException {
}
