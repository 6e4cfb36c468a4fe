package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppContainer;
import unnamed.BinaryMessenger;
import unnamed.BtCodecManager;
import unnamed.LocaleConfig;
import unnamed.LoginState;
import unnamed.MethodCall;
import unnamed.MethodResult;
import unnamed.SpotifyConnector;

/** Starts the app as the launcher does and records what it sends toward the Dart side. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BinaryMessenger messenger;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected final List<String> toDart = new ArrayList<>();

    /** One answer to a call. */
    public static class Reply implements MethodResult {
        public String kind;
        public Object value;
        public String code;

        public void success(Object value) {
            kind = "success";
            this.value = value;
        }

        public void error(String code, String message, Object details) {
            kind = "error";
            this.code = code;
            this.value = message;
        }

        public void notImplemented() {
            kind = "notImplemented";
        }
    }

    @Before
    public void startApp() {
        LocaleConfig.isEnglish = true;
        LoginState.pendingCallback = null;
        SpotifyConnector.connecting = false;
        SpotifyConnector.pendingCallbacks.clear();
        SpotifyConnector.appRemote = null;
        SpotifyConnector.pendingAuth = null;
        SpotifyConnector.pendingNativeAuth = null;
        SpotifyConnector.pendingCount = 0;
        BtCodecManager.pendingCallback = null;
        BtCodecManager.a2dpProfile = null;
        BtCodecManager.proxyRequested = false;
        BtCodecManager.lastProxyAttemptMillis = 0;
        messenger = AppContainer.from(RuntimeEnvironment.getApplication()).component.messenger;
        messenger.dartSide = (channel, call, result) -> {
            toDart.add(channel + " " + call.method + " " + call.arguments);
            if (result != null) {
                result.notImplemented();
            }
        };
        controller = Robolectric.buildActivity(MainActivity.class, startIntent()).setup();
        activity = controller.get();
    }

    /** Audio focus listening is app-wide; each test's app stops it again. */
    @After
    public void stopListening() {
        call("music_mobile/focus", "abandon", null);
    }

    protected Intent startIntent() {
        return null;
    }

    /** Sends a Dart-side call and runs the main looper until it is answered or 5 s have passed. */
    protected Reply call(String channel, String method, Object arguments) {
        Reply reply = send(channel, method, arguments);
        settle(reply);
        return reply;
    }

    /** Sends a Dart-side call without waiting for the answer. */
    protected Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        messenger.send(channel, new MethodCall(method, arguments), reply);
        return reply;
    }

    /** Answers the picker or screen that the activity started for a result, then waits for the reply. */
    protected Intent answer(Reply pending, int requestCode, int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        settle(pending);
        return started.intent;
    }

    protected static void settle(Reply reply) {
        for (int i = 0; i < (reply == null ? 10 : 100) && (reply == null || reply.kind == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
