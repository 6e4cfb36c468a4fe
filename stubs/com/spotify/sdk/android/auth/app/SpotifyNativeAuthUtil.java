/* Stand-in for the Spotify sign-in SDK's app check, a sign-in service that is not rebuilt. */
package com.spotify.sdk.android.auth.app;

import android.content.Context;
import android.content.Intent;

import com.spotify.android.appremote.api.SpotifyAppRemote;

public class SpotifyNativeAuthUtil {
    public static final Companion Companion = new Companion();

    public static class Companion {
        /** The Spotify app's sign-in screen, or null when the app is not installed. */
        public Intent createAuthActivityIntent(Context context) {
            if (!SpotifyAppRemote.isSpotifyInstalled(context)) {
                return null;
            }
            return new Intent("com.spotify.sso.action.START_AUTH_FLOW").setPackage("com.spotify.music");
        }
    }
}
