package unnamed;

import com.spotify.android.appremote.api.SpotifyAppRemote;

/**
 * Spotify actions by kind: 5 fails the waiting connect calls after the permission window was
 * cancelled; 6 pauses, 7 resumes and 8 moves playback to this phone on the connected remote.
 */
public final class ActionRunnable implements Runnable, ThrowingConsumer {
    private final int kind;

    public ActionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        new ErrorAction(12, LocaleConfig.pick("Spotify 연결 허락이 취소됐어요", "The Spotify permission was cancelled")).run();
    }

    @Override
    public Object accept(Object value) {
        SpotifyAppRemote remote = (SpotifyAppRemote) value;
        switch (kind) {
            case 6:
                return remote.getPlayerApi().pause();
            case 7:
                return remote.getPlayerApi().resume();
            default:
                return remote.getConnectApi().connectSwitchToLocalDevice();
        }
    }
}
