/*
 * Starts MainActivity through AppTestBase with a pairing link carrying code 42 as the start
 * intent. The tests check that each of the eleven channel names has a handler on the messenger and
 * that the start link is returned by initialLink. They also check that a later link is sent toward
 * the Dart side and that links with another host or scheme are not taken as pairing.
 */
package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 1 and 2: the start registers every channel, and pairing links reach the UI. */
public class StartTest extends AppTestBase {
    @Override
    protected Intent startIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("musicplayer://pair?code=42"));
    }

    @Test
    public void startRegistersEveryChannel() {
        // The assertion message is the name, so a failure shows which channel is missing.
        for (String name : new String[]{"link", "files", "apps", "login", "focus", "bt", "car", "spotify", "lang", "device", "nsd"}) {
            assertTrue(name, messenger.handlers.containsKey("music_mobile/" + name));
        }
        assertEquals("notImplemented", call("music_mobile/link", "unknown", null).kind);
    }

    @Test
    public void pairingLinkIsKeptAndNewOnesAreSent() {
        assertEquals("musicplayer://pair?code=42", call("music_mobile/link", "initialLink", null).value);
        // A second link arrives after start-up. It must reach the Dart side as method link on the
        // link channel, with the URI as its argument.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("musicplayer://pair?code=7")));
        assertTrue(toDart.toString(), toDart.contains("music_mobile/link link musicplayer://pair?code=7"));
    }

    @Test
    public void otherLinksAreNotPairing() {
        // The right scheme with another host gives null.
        assertNull(MainActivity.extractPairUri(new Intent(Intent.ACTION_VIEW, Uri.parse("musicplayer://other"))));
        // The host pair under the https scheme also gives null.
        assertNull(MainActivity.extractPairUri(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pair/x"))));
    }
}
