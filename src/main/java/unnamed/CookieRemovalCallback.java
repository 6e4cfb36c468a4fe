/*
 * Runs after the WebView's cookies are removed and then opens the sign-in page.
 */
package unnamed;

import android.webkit.ValueCallback;

import dev.musicplayer.music_mobile.LoginActivity;

/** Loads the sign-in address once the old cookies are gone. */
public final class CookieRemovalCallback implements ValueCallback {
    private final LoginActivity activity;
    private final String url;

    public CookieRemovalCallback(LoginActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * The removed flag is ignored; the page loads either way.
     */
    @Override
    public void onReceiveValue(Object removed) {
        // The callback can arrive after the screen is closed, so it loads only while the WebView
        // exists and the activity is not destroyed.
        if (activity.webView != null && !activity.isDestroyed()) {
            activity.webView.loadUrl(url);
        }
    }
}
