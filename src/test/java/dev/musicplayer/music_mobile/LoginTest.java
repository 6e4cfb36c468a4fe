package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 6: web sign-in screens. */
public class LoginTest extends AppTestBase {
    private Intent startedLogin(Reply pending) {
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
        assertEquals(null, shadowOf(login).getResultIntent());
        CookieManager.getInstance().setCookie("https://www.youtube.com", "LOGIN_INFO=b=c");
        LoginActivity.checkYoutubeCookies(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        answer(reply, 7301, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertEquals(List.of(List.of("SAPISID", "a"), List.of("LOGIN_INFO", "b=c")), reply.value);
    }

    @Test
    public void closeButtonCancels() {
        send("music_mobile/login", "qobuz", Map.of("url", "https://www.qobuz.com/signin/oauth?x=1"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, startedLogin(null)).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongAddressesAndASecondWindowAreRefused() {
        assertEquals("url", call("music_mobile/login", "spotify", Map.of("url", "https://evil.example/")).code);
        assertEquals("url", call("music_mobile/login", "spotifySetup", Map.of("url", "https://developer.spotify.com/x", "done", "http://x", "script", "s")).code);
        send("music_mobile/login", "spotify", Map.of("url", "https://accounts.spotify.com/authorize?a=1"));
        assertEquals("busy", call("music_mobile/login", "youtube", null).code);
    }
}
