package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dev.musicplayer.music_mobile.LoginActivity;

public final class LoginWebViewClient extends WebViewClient {
    public final LoginActivity activity;

    public LoginWebViewClient(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (Intrinsics.areEqual(this.activity.mode, "youtube")) {
            LoginActivity.checkYoutubeCookies(this.activity);
        }
        if (Intrinsics.areEqual(this.activity.mode, "spotifySetup") && !this.activity.resultDelivered) {
            String script = this.activity.setupScript;
            if (script != null) {
                webView.evaluateJavascript(script, null);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (LoginActivity.handleRedirect(this.activity, uri)) {
                webView.stopLoading();
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest.getUrl();
        return LoginActivity.handleRedirect(this.activity, url);
    }
}
