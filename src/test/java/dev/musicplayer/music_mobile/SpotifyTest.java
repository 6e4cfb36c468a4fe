/*
 * Tests the Spotify channel. Connect needs a valid client id and the installed Spotify package,
 * and a connected remote plays, pauses, seeks and reports state. Interactive connect and authorize
 * go through activity results under request codes 7311 and 7312. parseAuthResult maps result codes
 * to statuses, and an unanswered permission window times out for every caller waiting on it.
 * Spotify counts as installed once its package is added to the shadow package manager.
 */
package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;

import java.util.Map;

import org.junit.Test;

import unnamed.AuthResult;
import unnamed.SpotifyConnector;

/** Job 7: the Spotify channel. */
public class SpotifyTest extends AppTestBase {
    /**
     * A 20-character id that connect accepts, unlike "short" at 629.
     */
    private static final String CLIENT = "0123456789abcdef0123";

    private void installSpotify() {
        PackageInfo spotify = new PackageInfo();
        spotify.packageName = "com.spotify.music";
        shadowOf(activity.getPackageManager()).installPackage(spotify);
    }

    /**
     * Builds a result intent in the shape the auth parser reads: a "REPLY" bundle holding the
     * response type, authorization code and state.
     */
    private static Intent reply(String type, String code, String state) {
        Bundle reply = new Bundle();
        reply.putString("RESPONSE_TYPE", type);
        reply.putString("AUTHORIZATION_CODE", code);
        reply.putString("STATE", state);
        return new Intent().putExtra("REPLY", reply);
    }

    @Test
    public void connectNeedsTheAppAndAClientId() {
        assertEquals("spotify", call("music_mobile/spotify", "connect", Map.of("clientId", "short")).code);
        Reply reply = call("music_mobile/spotify", "connect", Map.of("clientId", CLIENT));
        assertEquals("Spotify isn't installed on this phone. Install Spotify from the Play Store", reply.value);
        // Controls without a connection fail with code "not_connected".
        assertEquals("not_connected", call("music_mobile/spotify", "pause", null).code);
    }

    @Test
    public void connectedRemotePlaysAndReportsState() {
        installSpotify();
        assertEquals(true, call("music_mobile/spotify", "connect", Map.of("clientId", CLIENT)).value);
        assertEquals("success", call("music_mobile/spotify", "play", Map.of("uri", "spotify:track:1")).kind);
        Map state = (Map) call("music_mobile/spotify", "state", null).value;
        assertEquals("spotify:track:1", state.get("uri"));
        assertEquals(false, state.get("paused"));
        call("music_mobile/spotify", "pause", null);
        assertEquals(true, ((Map) call("music_mobile/spotify", "state", null).value).get("paused"));
        call("music_mobile/spotify", "disconnect", null);
        // After disconnect, state answers null.
        assertNull(call("music_mobile/spotify", "state", null).value);
    }

    @Test
    public void interactiveConnectAsksPermissionFirst() {
        installSpotify();
        Reply cancelled = send("music_mobile/spotify", "connect", Map.of("clientId", CLIENT, "interactive", true));
        // Cancelling the permission window answers a message. Granting with a code reply stores
        // "auth:<clientId>" as true in the "spotify_remote" preferences.
        answer(cancelled, 7311, Activity.RESULT_CANCELED, null);
        assertEquals("The Spotify permission was cancelled", cancelled.value);
        Reply granted = send("music_mobile/spotify", "connect", Map.of("clientId", CLIENT, "interactive", true));
        answer(granted, 7311, Activity.RESULT_OK, reply("code", "c", null));
        assertEquals(true, granted.value);
        assertTrue(activity.getSharedPreferences("spotify_remote", 0).getBoolean("auth:" + CLIENT, false));
    }

    @Test
    public void authorizeAnswersCodeAndState() {
        installSpotify();
        String url = "https://accounts.spotify.com/authorize?client_id=abc&code_challenge=x&state=s1&scope=user-read";
        Reply reply = send("music_mobile/spotify", "authorize", Map.of("url", url));
        // A second authorize while the first waits for its result is refused as "busy".
        assertEquals("busy", call("music_mobile/spotify", "authorize", Map.of("url", url)).code);
        Intent auth = answer(reply, 7312, Activity.RESULT_OK, reply("code", "c1", "s1"));
        // The client_id from the URL becomes the CLIENT_ID extra, and the challenge method is
        // S256.
        assertEquals("abc", auth.getStringExtra("CLIENT_ID"));
        assertEquals("S256", auth.getStringExtra("CODE_CHALLENGE_METHOD"));
        assertEquals(Map.of("code", "c1", "state", "s1"), reply.value);
    }

    @Test
    public void authResultsAreReadByResultCode() {
        // Trace: -2 with an ERROR extra gives status "error" with that code. 0 (RESULT_CANCELED)
        // gives "cancel". -1 (RESULT_OK) with a token reply gives status "code" with a null code.
        // With no REPLY bundle, or an unknown type, the code holds a message instead.
        AuthResult error = SpotifyConnector.parseAuthResult(-2, new Intent().putExtra("ERROR", "denied"));
        assertEquals("error", error.status);
        assertEquals("denied", error.code);
        assertEquals("cancel", SpotifyConnector.parseAuthResult(0, null).status);
        AuthResult token = SpotifyConnector.parseAuthResult(-1, reply("token", "ignored", "s"));
        assertEquals("code", token.status);
        assertNull(token.code);
        assertEquals("The response was empty", SpotifyConnector.parseAuthResult(-1, new Intent()).code);
        assertEquals("Unknown response", SpotifyConnector.parseAuthResult(-1, reply("other", null, null)).code);
    }

    @Test
    public void everyControlRunsOnTheConnectedRemote() {
        installSpotify();
        call("music_mobile/spotify", "connect", Map.of("clientId", CLIENT));
        call("music_mobile/spotify", "play", Map.of("uri", "spotify:track:2"));
        assertEquals("success", call("music_mobile/spotify", "seek", Map.of("position", 5000)).kind);
        // The position comes back as a long, so the expected value must be 5000L for the equality
        // check.
        assertEquals(5000L, ((Map) call("music_mobile/spotify", "state", null).value).get("position"));
        assertEquals("success", call("music_mobile/spotify", "resume", null).kind);
        assertEquals("success", call("music_mobile/spotify", "switchLocal", null).kind);
        Map info = (Map) call("music_mobile/spotify", "info", null).value;
        assertEquals(true, info.get("installed"));
        assertEquals(true, info.get("connected"));
        assertEquals(false, call("music_mobile/spotify", "musicActive", null).value);
        assertEquals(false, call("music_mobile/spotify", "openApp", null).value);
    }

    @Test
    public void unansweredPermissionWindowTimesOutOnce() {
        installSpotify();
        Reply reply = send("music_mobile/spotify", "connect", Map.of("clientId", CLIENT, "interactive", true));
        // A non-interactive connect made while the permission window is open waits on that window
        // instead of being refused.
        Reply waiting = send("music_mobile/spotify", "connect", Map.of("clientId", CLIENT));
        // Advancing the main looper three minutes passes the timeout. Both waiting callers get the
        // same message, and pendingAuth is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals("The Spotify permission window didn't answer", reply.value);
        assertEquals("The Spotify permission window didn't answer", waiting.value);
        assertNull(SpotifyConnector.pendingAuth);
    }
}
