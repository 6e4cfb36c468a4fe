package unnamed;

import dev.musicplayer.music_mobile.AudioFocus;

/** Audio focus work: 0 checks for a lost personal output, 1 reports noisy, 2 claims the media buttons. */
public final class FocusTask implements Runnable {
    private final int kind;

    public FocusTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AudioFocus.runCheckGone();
                return;
            case 1:
                AudioFocus.runNoisyNow();
                return;
            default:
                AudioFocus.runClaimButtons();
        }
    }
}
