/* Stand-in for the Spotify app-remote SDK, which no registry serves: it talks to no Spotify app. */
package com.spotify.android.appremote.api;

import com.spotify.protocol.client.CallResult;

/** Playback always stays on this phone here. */
public class ConnectApi {
    public CallResult connectSwitchToLocalDevice() {
        return new CallResult(null);
    }
}
