/* Stand-in for the Spotify app-remote SDK, which no registry serves: it talks to no Spotify app. */
package com.spotify.android.appremote.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp;

/** Connects when the Spotify app is installed; playback calls then act on a local player state. */
public class SpotifyAppRemote {
    private final PlayerApi playerApi = new PlayerApi();
    private final ConnectApi connectApi = new ConnectApi();
    private boolean connected = true;

    public static boolean isSpotifyInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.spotify.music", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        boolean installed = isSpotifyInstalled(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (installed) {
                listener.onConnected(new SpotifyAppRemote());
            } else {
                listener.onFailure(new CouldNotFindSpotifyApp());
            }
        });
    }

    public static void disconnect(SpotifyAppRemote remote) {
        remote.connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public PlayerApi getPlayerApi() {
        return playerApi;
    }

    public ConnectApi getConnectApi() {
        return connectApi;
    }
}
