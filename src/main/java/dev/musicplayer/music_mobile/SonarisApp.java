/*
 * On process start, takes the messenger from the app's component container and attaches
 * MusicMobilePlugin to the application with it.
 */
package dev.musicplayer.music_mobile;

import android.app.Application;

import unnamed.AppContainer;
import unnamed.BinaryMessenger;
import unnamed.MusicMobilePlugin;

public final class SonarisApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        BinaryMessenger messenger = AppContainer.from(this).component.messenger;
        MusicMobilePlugin.attach(this, messenger);
    }
}
