/*
 * Tests small platform channels against Robolectric's defaults: the app version and settings
 * screen, and a language switch that changes messages and names the playback notification channel.
 * It also covers device facts and URL opening, network discovery after a wait, and car mode read
 * from UiModeManager.
 */
package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocaleConfig;

/** Jobs 5, 8, 9, 10 and 13: apps, language, device, network discovery and car channels. */
public class PlatformTest extends AppTestBase {
    @Test
    public void installedVersionAndSettings() {
        assertEquals("1.0", call("music_mobile/apps", "installed", null).value);
        assertEquals(true, call("music_mobile/apps", "openSettings", null).value);
        // The settings intent targets this app's package URI.
        assertEquals("package:dev.musicplayer.music_mobile", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void languageSwitchesMessagesAndNamesTheChannel() {
        // Here "set" receives a map with the language and channel texts, while 528 passes a bare
        // "en" string.
        call("music_mobile/lang", "set", Map.of("lang", "ko", "channelName", "재생", "channelDesc", "d"));
        assertFalse(LocaleConfig.isEnglish);
        assertEquals("이 폰에 Spotify 앱이 없어요. Play 스토어에서 Spotify를 설치해 주세요",
                call("music_mobile/spotify", "connect", Map.of("clientId", "0123456789abcdef0123")).value);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The playback notification channel takes the channelName given to "set".
        assertEquals("재생", notifications.getNotificationChannel("dev.musicplayer.music_mobile.playback").getName());
        call("music_mobile/lang", "set", "en");
        assertTrue(LocaleConfig.isEnglish);
    }

    @Test
    public void deviceFacts() {
        // Format is the release, then the API level, as reported by Robolectric's SDK 35.
        assertEquals("15 (API 35)", call("music_mobile/device", "androidVersion", null).value);
        assertEquals("robolectric", call("music_mobile/device", "deviceName", null).value);
        assertEquals("success", call("music_mobile/device", "outputSampleRate", null).kind);
        assertEquals("success", call("music_mobile/device", "requestBatteryExempt", null).kind);
        // Plain http is refused with false, and only the https address is opened.
        assertEquals(false, call("music_mobile/device", "openUrl", Map.of("url", "http://plain.example")).value);
        assertEquals(true, call("music_mobile/device", "openUrl", Map.of("url", "https://secure.example")).value);
        // The URL is started from the application context, so it is read from the application's
        // shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://secure.example", opened.getDataString());
        assertTrue(call("music_mobile/device", "backgroundInfo", null).value instanceof Map);
    }

    @Test
    public void discoveryAnswersOnceAfterTheWait() {
        Reply reply = call("music_mobile/nsd", "discover", Map.of("type", "_http._tcp.", "waitMs", 200));
        // Robolectric finds no services, so after waitMs the reply is an empty list.
        assertEquals(List.of(), reply.value);
    }

    @Test
    public void carModeIsReported() {
        assertEquals(false, call("music_mobile/car", "connected", null).value);
        UiModeManager modes = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        // connected follows the current UI mode type, switched on the shadow.
        shadowOf(modes).setCurrentModeType(Configuration.UI_MODE_TYPE_CAR);
        assertEquals(true, call("music_mobile/car", "connected", null).value);
    }
}
