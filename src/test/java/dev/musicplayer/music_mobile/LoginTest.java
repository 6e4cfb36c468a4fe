/*
 * Tests the login channel, which opens LoginActivity for web sign-in. YouTube sign-in collects and
 * pairs cookies. Spotify, Qobuz and Spotify setup read their result from a redirect URL. The close
 * button cancels, and off-site addresses or a second open window are refused. Each flow sends a
 * call and builds the started LoginActivity from its intent. It then drives the activity through
 * its static helpers and answers the caller under request code 7301 with the activity's result.
 */
package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.LoginState;

/** Job 6: web sign-in screens. */
public class LoginTest extends AppTestBase {
    private Intent startedLogin(Reply pending) {
        // Takes the latest activity started for a result and checks that it is LoginActivity.
        Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void youtubeCookiesAreCollectedAndPaired() {
        Reply reply = send("music_mobile/login", "youtube", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, startedLogin(reply)).setup().get();
        CookieManager.getInstance().setCookie("https://www.youtube.com", "SAPISID=a");
        LoginActivity.checkYoutubeCookies(login);
        // With SAPISID alone the check sets no result. Once LOGIN_INFO is also present, the
        // activity finishes with RESULT_OK.
        assertEquals(null, shadowOf(login).getResultIntent());
        CookieManager.getInstance().setCookie("https://www.youtube.com", "LOGIN_INFO=b=c");
        LoginActivity.checkYoutubeCookies(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        answer(reply, 7301, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        // Pairs keep the order the cookies were set in, and a value containing '=' such as "b=c"
        // stays whole.
        assertEquals(List.of(List.of("SAPISID", "a"), List.of("LOGIN_INFO", "b=c")), reply.value);
    }

    @Test
    public void closeButtonCancels() {
        send("music_mobile/login", "qobuz", Map.of("url", "https://www.qobuz.com/signin/oauth?x=1"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, startedLogin(null)).setup().get();
        // Walks a fixed view path: the content view's first child, then its first child, whose
        // second child is the close button. Changing the layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongAddressesAndASecondWindowAreRefused() {
        // Addresses outside the expected sites answer with error code "url".
        assertEquals("url", call("music_mobile/login", "spotify", Map.of("url", "https://evil.example/")).code);
        assertEquals("url", call("music_mobile/login", "spotifySetup", Map.of("url", "https://developer.spotify.com/x", "done", "http://x", "script", "s")).code);
        // Leaves a Spotify window open, so the YouTube call must be refused as "busy".
        send("music_mobile/login", "spotify", Map.of("url", "https://accounts.spotify.com/authorize?a=1"));
        assertEquals("busy", call("music_mobile/login", "youtube", null).code);
    }

    private Reply redirect(String method, Map arguments, String url) {
        Reply reply = send("music_mobile/login", method, arguments);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, startedLogin(reply)).setup().get();
        // handleRedirect must claim the URL. The activity's result code and intent are then passed
        // to the channel's result handling.
        assertTrue(LoginActivity.handleRedirect(login, Uri.parse(url)));
        answer(reply, 7301, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return reply;
    }

    @Test
    public void spotifyWebAnswersCodeAndState() {
        Map page = Map.of("url", "https://accounts.spotify.com/authorize?client_id=a");
        // code and state come from the query. A redirect with error=access_denied answers the
        // cancel message instead.
        assertEquals(List.of("c", "s"), redirect("spotify", page, "https://musicplayer.example/spotify/callback?code=c&state=s").value);
        Reply denied = redirect("spotify", page, "https://musicplayer.example/spotify/callback?error=access_denied");
        assertEquals("Spotify sign-in was canceled", denied.value);
    }

    @Test
    public void qobuzAnswersItsCode() {
        Map page = Map.of("url", "https://www.qobuz.com/signin/oauth?x=1");
        // Qobuz's code is read from the code_autorisation parameter.
        assertEquals("q1", redirect("qobuz", page, "https://www.qobuz.com/done?code_autorisation=q1").value);
    }

    @Test
    public void spotifySetupAnswersTheScriptResultAndKeepsCookies() {
        Map page = Map.of("url", "https://developer.spotify.com/dashboard", "done", "https://done.example/", "script", "run()");
        // The fragment after the done address is percent-encoded. The reply carries it decoded,
        // and the flow also sets LoginState.keepCookies.
        Reply reply = redirect("spotifySetup", page, "https://done.example/#%7B%22ok%22%3Atrue%7D");
        assertEquals("{\"ok\":true}", reply.value);
        assertTrue(LoginState.keepCookies);
    }
}
