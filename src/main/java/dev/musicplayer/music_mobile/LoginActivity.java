/*
 * Hosts a WebView sign-in screen for one of four modes (youtube, qobuz, spotify, spotifySetup),
 * chosen by the launching intent, and returns what it captures through the activity result.
 * onCreate checks the mode and an https start URL, registers itself in the shared
 * LoginState.activities list, and builds the header and WebView. It then either loads the page
 * directly or clears cookies first. Redirects go through handleRedirect, which looks for codes or
 * a setup result, while youtube mode polls the cookie jar through checkYoutubeCookies. Each
 * success path ends in finishWithResult, whose resultDelivered flag lets only the first result
 * through, and onDestroy stops polling and decides whether to wipe or keep cookies.
 */
package dev.musicplayer.music_mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import unnamed.CollectionUtils;
import unnamed.CookiePollTask;
import unnamed.CookieRemovalCallback;
import unnamed.CloseClickListener;
import unnamed.DpConverter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocaleConfig;
import unnamed.LoginState;
import unnamed.LoginWebViewClient;
import unnamed.NameValuePair;
import unnamed.Strings;
import unnamed.TextUtils;

public final class LoginActivity extends Activity {
    // Stability marker; not used by this class.
    public static final int STABILITY;
    public WebView webView;
    /**
     * Set once a result has been chosen; finishWithResult, checkYoutubeCookies and onBackPressed
     * check it so a later callback cannot overwrite or repeat the result.
     */
    public boolean resultDelivered;
    /**
     * Copied from LoginState.script in spotifySetup mode; onCreate gives up if it is null or
     * empty.
     */
    public String setupScript;
    /**
     * True only after handleRedirect reached the done URL in spotifySetup mode; onDestroy then
     * flushes cookies instead of clearing them.
     */
    public boolean setupCompleted;
    /**
     * Bound to the main looper so the posted cookie poll runs on the UI thread alongside the
     * WebView callbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty until onCreate copies the intent extra; an empty mode matches none of the branches in
     * handleRedirect.
     */
    public String mode = "";
    public String doneUrl = "";
    /**
     * Posted with an 800 ms delay only in youtube mode; onDestroy removes it from mainHandler so
     * it cannot run after the activity is gone.
     */
    public final CookiePollTask cookiePollTask = new CookiePollTask(5, this);

    static {
        STABILITY = 0;
    }

    /**
     * Delivers RESULT_OK with the given extras at most once; a second call, such as a cookie
     * poll firing after a redirect already finished, returns without touching the result.
     */
    public final void finishWithResult(Intent intent) {
        if (this.resultDelivered) {
            return;
        }
        this.resultDelivered = true;
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reads the cookie header for the YouTube origin, splits it into name/value pairs, and
     * finishes with two string lists, names and values, once the required cookie names appear.
     * Returns quietly when there are no cookies yet or names are missing, so repeated calls are
     * harmless.
     */
    public static final void checkYoutubeCookies(LoginActivity activity) {
        NameValuePair pair;
        if (activity.resultDelivered) {
            return;
        }
        String cookie = CookieManager.getInstance().getCookie("https://www.youtube.com");
        if (cookie == null) {
            return;
        }
        Iterable parts = TextUtils.split(cookie, new String[]{";"});
        ArrayList pairs = new ArrayList();
        for (Object part : parts) {
            String string = TextUtils.trim((String) part).toString();
            // Position of the '=' separating cookie name and value
            int separator = string.indexOf('=', 0);
            // A missing '=' (-1) or one at index 0 (empty name) drops the part; for "a=b=c" only
            // the first '=' splits, giving name a and value b=c.
            if (separator <= 0) {
                pair = null;
            } else {
                String name = string.substring(0, separator);
                String value = string.substring(separator + 1);
                pair = new NameValuePair(name, value);
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        ArrayList names = new ArrayList(CollectionUtils.collectionSizeOrDefault(pairs));
        for (Object item : pairs) {
            names.add((String) ((NameValuePair) item).first);
        }
        // Needs either session name plus LOGIN_INFO; for example, names [LOGIN_INFO, SID] fails
        // the first check and waits for a later call.
        if (!names.contains("SAPISID") && !names.contains("__Secure-3PAPISID")) {
            return;
        }
        if (!names.contains("LOGIN_INFO")) {
            return;
        }
        // Names and values are built from the same pairs list in the same order, so index i in one
        // matches index i in the other, duplicates included.
        Intent extra = new Intent().putStringArrayListExtra("names", new ArrayList<>(names));
        ArrayList values = new ArrayList(CollectionUtils.collectionSizeOrDefault(pairs));
        for (Object item : pairs) {
            values.add((String) ((NameValuePair) item).second);
        }
        Intent intent = extra.putStringArrayListExtra("values", new ArrayList<>(values));
        activity.finishWithResult(intent);
    }

    /**
     * Returns true when the URI ends the flow for the current mode, after finishing with a result;
     * false lets the caller carry on with the navigation. youtube mode never matches here.
     */
    public static final boolean handleRedirect(LoginActivity activity, Uri uri) {
        String setupResult;
        if (Intrinsics.areEqual(activity.mode, "spotifySetup")) {
            String url = uri.toString();
            if (TextUtils.startsWith(url, activity.doneUrl, false)) {
                String encodedFragment = uri.getEncodedFragment();
                // The setup result travels in the URL fragment; when there is none, a JSON error
                // object with a localized message is returned instead.
                if (encodedFragment == null || (setupResult = Uri.decode(encodedFragment)) == null) {
                    setupResult = Strings.concat("{\"error\":\"", LocaleConfig.isEnglish ? "No auto setup result" : "자동 설정 결과가 없어요", "\"}");
                }
                activity.setupCompleted = true;
                // Makes the next spotify-mode launch load its URL without clearing cookies first;
                // onCreate reads and resets this flag as loadDirectly.
                LoginState.keepCookies = true;
                Intent setupIntent = new Intent().putExtra("setup", setupResult);
                activity.finishWithResult(setupIntent);
                return true;
            }
        } else if (Intrinsics.areEqual(activity.mode, "spotify")) {
            String url = uri.toString();
            if (TextUtils.startsWith(url, "https://musicplayer.example/spotify/callback", false)) {
                String code = uri.getQueryParameter("code");
                if (code != null) {
                    Intent codeIntent = new Intent().putExtra("code", code);
                    String state = uri.getQueryParameter("state");
                    // A missing state becomes an empty string, so the state extra is always
                    // present.
                    Intent extra = codeIntent.putExtra("state", state == null ? "" : state);
                    activity.finishWithResult(extra);
                } else {
                    String error = uri.getQueryParameter("error");
                    if (error == null) {
                        error = LocaleConfig.isEnglish ? "unknown" : "알 수 없음";
                    }
                    Intent errorIntent = new Intent();
                    String message;
                    // access_denied yields a cancel message; any other code is shown inside the
                    // text, for example "Spotify sign-in failed (server_error)".
                    if (!error.equals("access_denied")) {
                        String koreanMessage = Strings.concat("Spotify 로그인에 실패했어요 (", error, ")");
                        message = Strings.concat("Spotify sign-in failed (", error, ")");
                        if (!LocaleConfig.isEnglish) {
                            message = koreanMessage;
                        }
                    } else if (LocaleConfig.isEnglish) {
                        message = "Spotify sign-in was canceled";
                    } else {
                        message = "Spotify 로그인을 취소했어요";
                    }
                    Intent extra = errorIntent.putExtra("error", message);
                    activity.finishWithResult(extra);
                }
                return true;
            }
        } else if (Intrinsics.areEqual(activity.mode, "qobuz")) {
            // Matches any URL that carries this query parameter, with no fixed callback prefix;
            // URLs without it return false.
            String code = uri.getQueryParameter("code_autorisation");
            if (code != null) {
                Intent codeIntent = new Intent().putExtra("code", code);
                activity.finishWithResult(codeIntent);
                return true;
            }
        }
        return false;
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String modeExtra = getIntent().getStringExtra("mode");
        if (modeExtra == null) {
            modeExtra = "";
        }
        this.mode = modeExtra;
        String urlExtra = getIntent().getStringExtra("url");
        String url = urlExtra == null ? "" : urlExtra;
        // Rejects unknown modes and non-https start URLs with RESULT_CANCELED (0) before any UI is
        // built.
        if ((!Intrinsics.areEqual(this.mode, "youtube") && !Intrinsics.areEqual(this.mode, "qobuz") && !Intrinsics.areEqual(this.mode, "spotify") && !Intrinsics.areEqual(this.mode, "spotifySetup")) || !TextUtils.startsWith(url, "https://", false)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // spotifySetup also needs an https done URL and a non-empty setup script from
        // LoginState, or it cancels the same way.
        if (Intrinsics.areEqual(this.mode, "spotifySetup")) {
            String doneExtra = getIntent().getStringExtra("done");
            if (doneExtra == null) {
                doneExtra = "";
            }
            this.doneUrl = doneExtra;
            this.setupScript = LoginState.script;
            if (!TextUtils.startsWith(this.doneUrl, "https://", false)) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            String pendingScript = this.setupScript;
            if (pendingScript == null || pendingScript.length() == 0) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        ArrayList activities = LoginState.activities;
        // Prunes the shared list with a predicate object before adding a weak reference to this
        // activity, so finished screens can be collected while still listed.
        CollectionUtils.removeAll(activities, new DpConverter(this, 2));
        activities.add(new WeakReference<>(this));
        // keepCookies is read once and reset, so only the spotify launch right after a completed
        // setup skips cookie clearing.
        boolean loadDirectly = Intrinsics.areEqual(this.mode, "spotify") && LoginState.keepCookies;
        LoginState.keepCookies = false;
        final DpConverter dpConverter = new DpConverter(this, 0);
        final LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#151413"));
        rootLayout.setFitsSystemWindows(true);
        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Each padding value passes through dpConverter and is truncated to an int.
        headerLayout.setPadding(((Number) dpConverter.invoke(Float.valueOf(16.0f))).intValue(), ((Number) dpConverter.invoke(Float.valueOf(10.0f))).intValue(), ((Number) dpConverter.invoke(Float.valueOf(8.0f))).intValue(), ((Number) dpConverter.invoke(Float.valueOf(10.0f))).intValue());
        TextView titleView = new TextView(this);
        String currentMode = this.mode;
        String title = Intrinsics.areEqual(currentMode, "youtube") ? LocaleConfig.isEnglish ? "YouTube sign-in" : "YouTube 로그인" : Intrinsics.areEqual(currentMode, "qobuz") ? LocaleConfig.isEnglish ? "Qobuz sign-in" : "Qobuz 로그인" : Intrinsics.areEqual(currentMode, "spotify") ? LocaleConfig.isEnglish ? "Spotify sign-in" : "Spotify 로그인" : Intrinsics.areEqual(currentMode, "spotifySetup") ? LocaleConfig.isEnglish ? "Spotify auto setup" : "Spotify 자동 설정" : LocaleConfig.isEnglish ? "Qobuz sign-in" : "Qobuz 로그인";
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#F0ECE6"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Width 0 with weight 1 lets the title fill the space left of the close button.
        headerLayout.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView closeView = new TextView(this);
        closeView.setText(LocaleConfig.isEnglish ? "Close" : "닫기");
        closeView.setTextColor(Color.parseColor("#E8A33D"));
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        closeView.setPadding(((Number) dpConverter.invoke(Float.valueOf(12.0f))).intValue(), ((Number) dpConverter.invoke(Float.valueOf(6.0f))).intValue(), ((Number) dpConverter.invoke(Float.valueOf(12.0f))).intValue(), ((Number) dpConverter.invoke(Float.valueOf(6.0f))).intValue());
        closeView.setOnClickListener(new CloseClickListener(this));
        headerLayout.addView(closeView);
        rootLayout.addView(headerLayout);
        this.webView = new WebView(this);
        WebView webView = this.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebSettings settings = webView.getSettings();
        String userAgentString = webView.getSettings().getUserAgentString();
        // Remove WebView markers so the login pages treat this as a regular browser
        String withoutWebViewMarker = TextUtils.replace(userAgentString, "; wv", "");
        // Strips tokens such as " Version/4.0" from the agent string after the "; wv" removal
        // above.
        Pattern versionPattern = Pattern.compile(" Version/[\\d.]+");
        settings.setUserAgentString(versionPattern.matcher(withoutWebViewMarker).replaceAll(""));
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are enabled per WebView instance, so this must come after the
        // WebView is created.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(new LoginWebViewClient(this));
        // Height 0 with weight 1 gives the WebView all the space below the header.
        rootLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(rootLayout);
        if (loadDirectly) {
            webView.loadUrl(url);
        } else {
            // The start URL is handed to the removal callback instead of being loaded here, so
            // nothing loads before the cookie wipe is requested.
            CookieManager.getInstance().removeAllCookies(new CookieRemovalCallback(this, url));
        }
        if (Intrinsics.areEqual(this.mode, "youtube")) {
            // Only youtube mode polls cookies; the first check runs 800 ms after creation.
            this.mainHandler.postDelayed(this.cookiePollTask, 800L);
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        WebView webView = this.webView;
        // Back steps through the WebView history first; with no history it cancels with
        // RESULT_CANCELED unless a result was already delivered.
        if (webView == null || !webView.canGoBack()) {
            if (this.resultDelivered) {
                return;
            }
            this.resultDelivered = true;
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        webView.goBack();
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        // Cancels any pending cookie poll before the WebView is torn down.
        this.mainHandler.removeCallbacks(this.cookiePollTask);
        WebView webView = this.webView;
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        ArrayList activities = LoginState.activities;
        // Prunes the shared list again with another predicate object; the loop below still skips
        // this activity itself and any finishing one.
        CollectionUtils.removeAll(activities, new DpConverter(this, 1));
        // A completed auto setup keeps its cookies and only flushes them to storage.
        if (Intrinsics.areEqual(this.mode, "spotifySetup") && this.setupCompleted) {
            CookieManager.getInstance().flush();
        } else {
            // Clear cookies only when no other login screen is still alive
            boolean noOtherActivity = true;
            Iterator it = activities.iterator();
            while (it.hasNext()) {
                Activity activity = (Activity) ((WeakReference) it.next()).get();
                if (activity != null && activity != this && !activity.isFinishing()) {
                    noOtherActivity = false;
                    break;
                }
            }
            if (noOtherActivity) {
                // A null callback means no notification when removal completes.
                CookieManager.getInstance().removeAllCookies(null);
            }
            // Flushing here persists whatever state remains after the optional wipe.
            CookieManager.getInstance().flush();
        }
        super.onDestroy();
    }
}
