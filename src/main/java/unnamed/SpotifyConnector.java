package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.spotify.android.appremote.api.ConnectionParams;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.android.appremote.api.error.AuthenticationFailedException;
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp;
import com.spotify.android.appremote.api.error.NotLoggedInException;
import com.spotify.android.appremote.api.error.OfflineModeException;
import com.spotify.android.appremote.api.error.SpotifyConnectionTerminatedException;
import com.spotify.android.appremote.api.error.SpotifyDisconnectedException;
import com.spotify.android.appremote.api.error.UnsupportedFeatureVersionException;
import com.spotify.android.appremote.api.error.UserNotAuthorizedException;
import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.PlayerState;
import com.spotify.sdk.android.auth.app.SpotifyNativeAuthUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SpotifyConnector {

    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Context context;

    public static final ArrayList pendingCallbacks = new ArrayList();
    public static SpotifyAppRemote appRemote;
    public static ConnectionListener listener;
    public static Subscription subscription;
    public static volatile PlayerState playerState;
    public static volatile long playerStateTime;
    public static boolean connecting;
    public static int pendingCount;
    public static int attemptCounter;
    public static int lastAttemptId;
    public static ConnectionListener fallbackListener;
    public static WeakReference activityRef;
    /** The waiting "authorize" call and its client id, while the Spotify sign-in (7312) is open. */
    public static NameValuePair pendingNativeAuth;
    /** The connect request number and client id, while the Spotify permission window (7311) is open. */
    public static NameValuePair pendingAuth;

    public static void post(Runnable action) {
        handler.post(action);
    }

    public static void forEachPending(ThrowingConsumer r) {
        ArrayList list = pendingCallbacks;
        List v = CollectionUtils.toList(list);
        list.clear();
        Iterator i = v.iterator();
        while (i.hasNext()) {
            try { r.accept((MethodResult) i.next()); } catch (Throwable x) {}
        }
    }

    public static String getErrorMessage(Throwable e) {
        if (e instanceof CouldNotFindSpotifyApp) {
            return LocaleConfig.isEnglish
                ? "Spotify isn't installed on this phone. Install Spotify from the Play Store"
                : "이 폰에 Spotify 앱이 없어요. Play 스토어에서 Spotify를 설치해 주세요";
        } else if (e instanceof NotLoggedInException) {
            return LocaleConfig.isEnglish
                ? "You're not signed in to the Spotify app. Sign in in the Spotify app"
                : "Spotify 앱에 로그인되어 있지 않아요. Spotify 앱에서 로그인해 주세요";
        } else if (e instanceof UserNotAuthorizedException || e instanceof AuthenticationFailedException) {
            String msg = e.getMessage();
            if (msg == null) msg = e.getClass().getSimpleName();
            return LocaleConfig.isEnglish
                ? Strings.concat("Spotify didn't allow the connection. Check that you added the package name and SHA1 under Android packages in your Spotify app settings (", msg, ")")
                : Strings.concat("Spotify가 연결을 허락하지 않았어요. 내 Spotify 앱 설정의 Android packages에 패키지 이름과 SHA1을 넣었는지 확인해 주세요 (", msg, ")");
        } else if (e instanceof OfflineModeException) {
            return LocaleConfig.isEnglish
                ? "The Spotify app is in offline mode. Turn off offline mode in Spotify"
                : "Spotify 앱이 오프라인 모드예요. Spotify 앱에서 오프라인 모드를 꺼 주세요";
        } else if (e instanceof UnsupportedFeatureVersionException) {
            return LocaleConfig.isEnglish
                ? "The Spotify app is out of date. Update it from the Play Store"
                : "Spotify 앱이 오래됐어요. Play 스토어에서 업데이트해 주세요";
        } else if (e instanceof SpotifyConnectionTerminatedException || e instanceof SpotifyDisconnectedException) {
            return LocaleConfig.isEnglish
                ? "Disconnected from the Spotify app"
                : "Spotify 앱과 연결이 끊겼어요";
        } else {
            String msg = e.getMessage();
            return msg != null ? msg : e.getClass().getSimpleName();
        }
    }

    public static AuthResult parseAuthResult(int resultCode, Intent data) {
        if (resultCode == -2) {
            String err = data != null ? data.getStringExtra("ERROR") : null;
            return new AuthResult("error", err != null ? err : LocaleConfig.isEnglish ? "Unknown error" : "알 수 없는 오류", null);
        } else if (resultCode != Activity.RESULT_OK) {
            return new AuthResult("cancel", null, null);
        } else if (data != null) {
            Bundle extras = data.getParcelableExtra("REPLY");
            if (extras != null) {
                String type = extras.getString("RESPONSE_TYPE");
                if (type != null) {
                    switch (type) {
                        case "code":
                            return new AuthResult("code", extras.getString("AUTHORIZATION_CODE"), extras.getString("STATE"));
                        case "token":
                            return new AuthResult("code", null, extras.getString("STATE"));
                    }
                }
                return new AuthResult("error", LocaleConfig.isEnglish ? "Unknown response" : "알 수 없는 응답", null);
            }
            return new AuthResult("error", LocaleConfig.isEnglish ? "The response was empty" : "응답이 비어 있어요", null);
        } else {
            return new AuthResult("error", LocaleConfig.isEnglish ? "The response was empty" : "응답이 비어 있어요", null);
        }
    }

    public static boolean launchSpotifyApp() {
        Activity activity = (Activity) (activityRef != null ? activityRef.get() : null);
        Context ctx = activity != null ? activity : context;
        if (ctx == null) return false;
        try {
            PackageManager pm = ctx.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage("com.spotify.music");
            if (intent != null) {
                if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                return true;
            }
        } catch (Throwable e) {}
        return false;
    }

    public static void launchWithRetry(final int token, final String clientId) {
        if (!launchSpotifyApp()) {
            connecting = false;
            List v = CollectionUtils.toList(pendingCallbacks);
            pendingCallbacks.clear();
            for (MethodResult cb : (List<MethodResult>) v) {
                try {
                    cb.error("spotify", LocaleConfig.pick(
                        "Spotify 앱을 열지 못했어요. Spotify 앱을 직접 연 뒤 연결을 다시 눌러 주세요",
                        "Couldn't open the Spotify app. Open Spotify yourself, then tap Connect again"), null);
                } catch (Throwable t) {}
            }
        } else {
            attemptCounter++;
            DelayedRetry runnable = new DelayedRetry(token, clientId, 4);
            // delay 1500ms before retrying
            handler.postDelayed(runnable, 1500L);
        }
    }

    public static void callWhenConnected(final MethodResult result, final ThrowingConsumer r) {
        final SpotifyAppRemote remote = appRemote;
        if (remote != null && remote.isConnected()) {
            final CallGuard guard = new CallGuard();
            try {
                ((CallResult) r.accept(remote)).setResultCallback(new ResultHandler(guard, result))
                             .setErrorCallback(new ResultHandler(guard, result));
            } catch (Throwable e) {
                if (!guard.done) {
                    guard.done = true;
                    result.error("spotify", getErrorMessage(e), null);
                }
            }
        } else {
            result.error("not_connected", LocaleConfig.isEnglish
                ? "Not connected to the Spotify app"
                : "Spotify 앱과 연결되어 있지 않아요", null);
        }
    }

    public static void saveAuthFlag(String key, boolean flag) {
        SharedPreferences prefs = context != null
            ? context.getSharedPreferences("spotify_remote", Context.MODE_PRIVATE)
            : null;
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) return;
        SharedPreferences.Editor updated = editor.putBoolean("auth:" + key, flag);
        if (updated != null) {
            updated.apply();
        }
    }

    public static boolean startAuth(Activity activity, int requestCode, String clientId,
                             String[] scopes, String state, String codeChallenge) {
        Intent intent = null;
        try {
            intent = SpotifyNativeAuthUtil.Companion.createAuthActivityIntent(activity);
        } catch (Throwable e) {}
        boolean result = false;
        if (intent == null) {
            return false;
        }
        intent.putExtra("VERSION", 1);
        intent.putExtra("CLIENT_ID", clientId);
        intent.putExtra("REDIRECT_URI", "https://auth-callback.example/spotify/callback");
        intent.putExtra("RESPONSE_TYPE", "code");
        intent.putExtra("SCOPES", scopes);
        intent.putExtra("STATE", state);
        intent.putExtra("UTM_SOURCE", "spotify-sdk");
        intent.putExtra("UTM_CAMPAIGN", "android-sdk");
        intent.putExtra("UTM_MEDIUM", "android-sdk");
        if (codeChallenge != null) {
            intent.putExtra("CODE_CHALLENGE", codeChallenge);
            intent.putExtra("CODE_CHALLENGE_METHOD", "S256");
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            result = true;
        } catch (Throwable e) {}
        return result;
    }

    public static void connect(String clientId, int token, boolean showAuthView, boolean firstAttempt) {
        final Context ctx = context;
        if (ctx == null) {
            connecting = false;
            List v = CollectionUtils.toList(pendingCallbacks);
            pendingCallbacks.clear();
            for (MethodResult cb : (List<MethodResult>) v) {
                try {
                    cb.error("spotify", LocaleConfig.pick("앱이 준비되지 않았어요", "The app isn't ready"), null);
                } catch (Throwable t) {}
            }
        } else {
            int id = ++attemptCounter;
            ConnectTimeoutTask timeout = new ConnectTimeoutTask(token, id, clientId, showAuthView, firstAttempt);
            long delay = firstAttempt ? 60000L : 12000L;
            handler.postDelayed(timeout, delay);
            ConnectionParams params = new ConnectionParams.Builder(clientId)
                .setRedirectUri("https://auth-callback.example/spotify/callback")
                .showAuthView(showAuthView)
                .build();
            try {
                SpotifyAppRemote.connect(ctx, params, new ConnectionListener(token, id, clientId, showAuthView, firstAttempt));
            } catch (Throwable e) {
                connecting = false;
                List v = CollectionUtils.toList(pendingCallbacks);
                pendingCallbacks.clear();
                for (MethodResult cb : (List<MethodResult>) v) {
                    try { cb.error("spotify", getErrorMessage(e), null); } catch (Throwable t) {}
                }
            }
        }
    }
}
