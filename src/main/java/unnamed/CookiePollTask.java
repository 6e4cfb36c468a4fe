package unnamed;

import dev.musicplayer.music_mobile.LoginActivity;

/** Checks the YouTube cookies, then again every 800 ms until the sign-in screen has a result. */
public final class CookiePollTask implements Runnable {
    private final int kind;
    private final LoginActivity activity;

    public CookiePollTask(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity.checkYoutubeCookies(activity);
        if (!activity.resultDelivered && !activity.isFinishing()) {
            activity.mainHandler.postDelayed(this, 800L);
        }
    }
}
