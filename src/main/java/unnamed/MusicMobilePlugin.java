/*
 * Connects the native side of a music player to an engine messenger and reports device and power
 * status. attach stores the messenger in a shared static field. It hands the application context
 * to the audio-focus, USB-audio, Bluetooth-codec, car and Spotify helpers, re-applies a saved
 * codec match, then registers six named platform channels whose handlers are picked by index.
 * collectStatus does not depend on attach: it queries system services through the given Context
 * and returns an ordered map of readings.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;

import dev.musicplayer.music_mobile.AudioFocus;
import dev.musicplayer.music_mobile.UsbAudio;

import java.util.LinkedHashMap;
import java.util.List;


public abstract class MusicMobilePlugin {

    public static BinaryMessenger messenger;

    public static void attach(Context appCtx, BinaryMessenger m) {
        // Attaching again with the same messenger does nothing, so the channels are not registered
        // twice; a different messenger rebinds every helper and channel.
        if (messenger == m) return;
        messenger = m;
        // From here on only the application context is used, so every static helper field set
        // below receives the application context rather than the caller's.
        appCtx = appCtx.getApplicationContext();
        AudioFocus.INSTANCE.attach(appCtx, m);
        UsbAudio.INSTANCE.attach(appCtx, m);
        BtCodecManager codec = BtCodecManager.INSTANCE;
        // Set before supportsCodecApi and hasPermission run; the preference lookup below reads its
        // context back from this field.
        BtCodecManager.context = appCtx.getApplicationContext();
        if (BtCodecManager.supportsCodecApi()) {
            // Re-apply the stored codec match when it was enabled before.
            Context codecCtx = BtCodecManager.context;
            SharedPreferences prefs = codecCtx != null ? codecCtx.getSharedPreferences("bt_codec", Context.MODE_PRIVATE) : null;
            // The match is applied only when the bt_codec preferences hold match set to true (the
            // default is false) and hasPermission agrees; a null context leaves prefs null and skips
            // this step.
            if (prefs != null && prefs.getBoolean("match", false) && BtCodecManager.hasPermission()) {
                codec.ensureProfile();
            }
        }
        new MethodChannel(m, "music_mobile/bt").setMethodCallHandler(new IndexedCallHandler(5));
        CarIntegration.context = appCtx.getApplicationContext();
        MethodChannel car = new MethodChannel(m, "music_mobile/car");
        // The car channel is also stored in CarIntegration.channel, while the other channels are
        // only registered.
        car.setMethodCallHandler(new IndexedCallHandler(9));
        CarIntegration.channel = car;
        Context spotifyCtx = SpotifyConnector.context = appCtx.getApplicationContext();
        new MethodChannel(m, "music_mobile/spotify").setMethodCallHandler(new MusicPlatformHandler(spotifyCtx, 2));
        Context langCtx = appCtx.getApplicationContext();
        new MethodChannel(m, "music_mobile/lang").setMethodCallHandler(new MusicPlatformHandler(langCtx, 3));
        // The device and nsd handlers get appCtx, which at this point is already the application
        // context, the same value the spotify and lang handlers receive.
        new MethodChannel(m, "music_mobile/device").setMethodCallHandler(new MusicPlatformHandler(appCtx, 0));
        new MethodChannel(m, "music_mobile/nsd").setMethodCallHandler(new MusicPlatformHandler(appCtx, 1));
        // CoverProvider asks the UI for missing covers over this channel.
        CoverCache.channel = new MethodChannel(m, "music_mobile/cover");
    }

    // Each probe runs on its own so that one failing call does not drop the other entries.
    public static LinkedHashMap collectStatus(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // Insertion order gives batteryExempt, restricted, service, importance, powerSave,
        // dataSaver, notifications, interactive, idle, network, vpn, validated, blocked, bucket;
        // when a probe throws, its key is left out and the rest still run.
        LinkedHashMap out = new LinkedHashMap();
        // This read sits outside any try block, so an exception here propagates and no map is
        // returned.
        out.put("batteryExempt", pm.isIgnoringBatteryOptimizations(ctx.getPackageName()));
        // restricted and bucket are read only on API 28 and above; on older releases those keys
        // never appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                out.put("restricted", am.isBackgroundRestricted());
            } catch (Throwable e) {
            }
        }
        try {
            // Scans at most 100 running services for this package's entry with the class name
            // below; the first match decides the result.
            List services = am.getRunningServices(100);
            ActivityManager.RunningServiceInfo found = null;
            for (Object o : services) {
                ActivityManager.RunningServiceInfo s = (ActivityManager.RunningServiceInfo) o;
                if (Intrinsics.areEqual(s.service.getPackageName(), ctx.getPackageName())
                        && Intrinsics.areEqual(s.service.getClassName(), "com.ryanheise.audioservice.AudioService")) {
                    found = s;
                    break;
                }
            }
            // The value is none when no match is found, otherwise foreground or background
            // according to the match's foreground flag.
            out.put("service", found == null ? "none" : found.foreground ? "foreground" : "background");
        } catch (Throwable e) {
        }
        try {
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            // getMyMemoryState fills in the object passed to it, so importance is this process's
            // current importance.
            ActivityManager.getMyMemoryState(processInfo);
            out.put("importance", processInfo.importance);
        } catch (Throwable e) {
        }
        try {
            out.put("powerSave", pm.isPowerSaveMode());
        } catch (Throwable e) {
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // dataSaver is true only when Data Saver restricts this app; other statuses give false.
            out.put("dataSaver", cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        } catch (Throwable e) {
        }
        try {
            out.put("notifications", ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled());
        } catch (Throwable e) {
        }
        try {
            out.put("interactive", pm.isInteractive());
        } catch (Throwable e) {
        }
        try {
            out.put("idle", pm.isDeviceIdleMode());
        } catch (Throwable e) {
        }
        try {
            String transport;
            Network net = cm.getActiveNetwork();
            NetworkCapabilities caps = net != null ? cm.getNetworkCapabilities(net) : null;
            // Transports are checked in the order wifi, cellular, ethernet, so a network with
            // several of them reports the first that matches; no active network or no capabilities
            // gives none.
            if (caps == null) transport = "none";
            else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) transport = "wifi";
            else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) transport = "cellular";
            else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) transport = "ethernet";
            else transport = "other";
            out.put("network", transport);
            // With no capabilities, vpn and validated are both put as false rather than left out.
            out.put("vpn", caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
            out.put("validated", caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
        } catch (Throwable e) {
        }
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A missing active NetworkInfo compares null with BLOCKED, so blocked becomes false.
            boolean isBlocked = (info != null ? info.getDetailedState() : null) == NetworkInfo.DetailedState.BLOCKED;
            out.put("blocked", isBlocked);
        } catch (Throwable e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                out.put("bucket", ((UsageStatsManager) ctx.getSystemService(Context.USAGE_STATS_SERVICE)).getAppStandbyBucket());
            } catch (Throwable e) {
            }
        }
        return out;
    }
}
