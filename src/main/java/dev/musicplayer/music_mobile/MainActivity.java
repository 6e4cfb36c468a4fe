/*
 * Hosts the app's main screen and routes platform callbacks to shared singletons and to stored
 * method results. onResume registers the activity, through weak references, with SpotifyConnector
 * and BtCodecManager. Permission and activity results are dispatched by request code to the
 * Spotify sign-in and connect flows, Bluetooth codec handling, login, and file or URI imports.
 * Each stored callback is taken from its field or static and cleared before it is answered, so it
 * is answered at most once. Helper methods read content URIs with size caps, either copying an IR
 * file into app storage or loading bytes into memory, and rethrow failures unchecked.
 */
package dev.musicplayer.music_mobile;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.io.CloseableKt;
import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;
import kotlin.ranges.IntProgression;

import unnamed.ActionRunnable;
import unnamed.AuthResult;
import unnamed.BaseActivity;
import unnamed.BinaryMessenger;
import unnamed.BtCodecManager;
import unnamed.CollectionUtils;
import unnamed.CountdownGate;
import unnamed.DelayedRetry;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ErrorAction;
import unnamed.MethodResult;
import unnamed.ImportRunnable;
import unnamed.MethodChannel;
import unnamed.LocaleConfig;
import unnamed.LoginState;
import unnamed.MainMethodHandler;
import unnamed.NameValuePair;
import unnamed.PairingRunnable;
import unnamed.SpotifyConnector;
import unnamed.TaskRunnable;

public final class MainActivity extends BaseActivity {
    /**
     * Receives "link" events from onNewIntent; while it is null, incoming pair links are dropped.
     */
    public MethodChannel linkHandler;
    public String pendingState;
    /**
     * Answered by the request-code 7302 result and cleared first, so a second result finds it null
     * and does nothing.
     */
    public MethodResult pendingUriCallback;
    /**
     * Callback and playlist text for request codes 7303 and 7304; both are cleared together
     * before the result is handled on a worker thread.
     */
    public MethodResult pendingFileCallback = null;
    public String pendingFileText = null;

    public static String extractPairUri(Intent intent) {
        Uri data;
        if (intent == null || (data = intent.getData()) == null || !Intrinsics.areEqual(data.getScheme(), "musicplayer") || !Intrinsics.areEqual(data.getHost(), "pair")) {
            return null;
        }
        return data.toString();
    }

    @Override
    public final void configure(BinaryMessenger messenger) {
        pendingState = extractPairUri(getIntent());
        String[] names = {"music_mobile/link", "music_mobile/files", "music_mobile/apps", "music_mobile/login"};
        for (int kind = 0; kind < names.length; kind++) {
            MethodChannel channel = new MethodChannel(messenger, names[kind]);
            channel.setMethodCallHandler(new MainMethodHandler(this, kind));
            if (kind == 0) linkHandler = channel;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SpotifyConnector.activityRef = new WeakReference<>(this);
        BtCodecManager.activityRef = new WeakReference<>(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 7311 is handled. With permission granted the profile is requested, and
        // if no proxy exists yet a retry is posted after 100 ms instead of running the gate at
        // once. Without permission, pending work is dispatched straight away.
        if (requestCode == 7311) {
            if (BtCodecManager.hasPermission()) {
                BtCodecManager.INSTANCE.ensureProfile();
                CountdownGate countdownGate = new CountdownGate(1);
                // Retry later while the profile is not connected yet
                if (BtCodecManager.a2dpProfile == null) {
                    BtCodecManager.mainHandler.postDelayed(new DelayedRetry(20, countdownGate, 1), 100L);
                } else {
                    countdownGate.run();
                }
            } else {
                BtCodecManager.dispatchPending();
            }
        }
    }

    /**
     * Copies the content at uri into a freshly emptied "ir-new" directory under app files and
     * returns the copy's absolute path; any failure, including the size check, propagates as an
     * unchecked throw through sneakyThrow.
     */
    public final String copyIrFile(Uri uri) {
        try {
            Cursor cursor = getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            // Fallback used when the provider gives no cursor, no row, or a null name.
            String rawName = "ir.wav";
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        rawName = cursor.getString(0);
                    }
                } catch (Throwable e) {
                    CloseableKt.closeFinally(cursor, e);
                    throw e;
                }
                cursor.close();
            }
            // Path separators become underscores so the display name stays a single file name
            // inside irDir, e.g. "a/b.wav" becomes "a_b.wav".
            String safeName = rawName.replace('/', '_').replace('\\', '_');
            File irDir = new File(getFilesDir(), "ir-new");
            // Clear the previous contents, deepest entries first
            Iterator<File> walk = new FileTreeWalk(irDir, FileWalkDirection.BOTTOM_UP).iterator();
            while (walk.hasNext()) {
                File entry = walk.next();
                entry.delete();
            }
            irDir.mkdirs();
            File destination = new File(irDir, safeName);
            InputStream inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                throw new IllegalStateException(LocaleConfig.isEnglish ? "Couldn't open the IR file" : "IR 파일을 열지 못했어요");
            }
            try {
                FileOutputStream out = new FileOutputStream(destination);
                try {
                    byte[] buffer = new byte[65536];
                    long total = 0;
                    while (true) {
                        int count = inputStream.read(buffer);
                        if (count >= 0) {
                            total += count;
                            // The running total is checked before the chunk is written, so the
                            // read that pushes it past 64 MB (67,108,864 bytes) throws and that
                            // chunk is never written; a source of exactly 64 MB still succeeds.
                            if (total > 67108864) {
                                throw new IllegalStateException(LocaleConfig.isEnglish ? "The IR file is too large (64 MB max)" : "IR 파일이 너무 커요 (64MB까지)");
                            }
                            out.write(buffer, 0, count);
                        } else {
                            break;
                        }
                    }
                } catch (Throwable e) {
                    CloseableKt.closeFinally(out, e);
                    throw e;
                }
                // On the normal path the streams are closed here; each catch passes its resource
                // and the error to closeFinally before rethrowing.
                out.close();
            } catch (Throwable e) {
                CloseableKt.closeFinally(inputStream, e);
                throw e;
            }
            inputStream.close();
            return destination.getAbsolutePath();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the provider's display name for uri, or "playlist" when there is no cursor, no row,
     * or a null value.
     */
    public final String getDisplayName(Uri uri) {
        try {
            Cursor cursor = getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursor != null) {
                String displayName = "playlist";
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        displayName = cursor.getString(0);
                    }
                } catch (Throwable e) {
                    CloseableKt.closeFinally(cursor, e);
                    throw e;
                }
                cursor.close();
                return displayName;
            }
            return "playlist";
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads all of uri into memory and returns the bytes; the cap is 16,777,216 bytes (16 MiB),
     * checked as in copyIrFile, so a larger source throws instead of growing the buffer further.
     */
    public final byte[] readUriBytes(Uri uri) {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                throw new IllegalStateException(LocaleConfig.isEnglish ? "Couldn't open the file" : "파일을 열지 못했어요");
            }
            try {
                byte[] buffer = new byte[65536];
                long total = 0;
                while (true) {
                    int count = inputStream.read(buffer);
                    if (count >= 0) {
                        total += count;
                        if (total > 16777216) {
                            throw new IllegalStateException(LocaleConfig.isEnglish ? "The file is too large" : "파일이 너무 커요");
                        }
                        buf.write(buffer, 0, count);
                    } else {
                        break;
                    }
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(inputStream, e);
                throw e;
            }
            inputStream.close();
            return buf.toByteArray();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 7312 is the Spotify sign-in; pendingLogin is nulled before answering, so a
        // later result with no login pending is ignored.
        if (requestCode == 7312) {
            NameValuePair pendingLogin = SpotifyConnector.pendingNativeAuth;
            if (pendingLogin != null) {
                MethodResult loginResult = (MethodResult) pendingLogin.first;
                String clientId = (String) pendingLogin.second;
                SpotifyConnector.pendingNativeAuth = null;
                AuthResult result;
                // A parse failure becomes an "error" result carrying the exception message, or its
                // class name when the message is null, so it reaches the error branch below.
                try {
                    result = SpotifyConnector.parseAuthResult(resultCode, intent);
                } catch (Throwable e) {
                    String message = e.getMessage();
                    result = new AuthResult("error", message == null ? e.getClass().getSimpleName() : message, null);
                }
                String status = result.status;
                String code = result.code;
                String returnedState = result.state;
                try {
                    // Status "code" with a code clears the stored state and returns {code, state};
                    // any status other than "code" or "error" returns null; "error", or "code"
                    // with a null code, reports an error. Example: status "code" with code null
                    // gives "Spotify sign-in failed (no code)".
                    if (Intrinsics.areEqual(status, "code") && code != null) {
                        SpotifyConnector.saveAuthFlag(clientId, true);
                        loginResult.success(CollectionUtils.mapOf(new NameValuePair("code", code), new NameValuePair("state", returnedState)));
                    } else if (!Intrinsics.areEqual(status, "code") && !Intrinsics.areEqual(status, "error")) {
                        loginResult.success(null);
                    } else {
                        String messageKo = "Spotify 로그인에 실패했어요 (" + (code == null ? "code가 없어요" : code) + ")";
                        String messageEn = "Spotify sign-in failed (" + (code == null ? "no code" : code) + ")";
                        loginResult.error("spotify", LocaleConfig.isEnglish ? messageEn : messageKo, null);
                    }
                } catch (Throwable ignored) {
                    // Failures while delivering the result are ignored
                }
            }
        } else if (requestCode != 7311) {
            if (requestCode == 7312) {
                BtCodecManager.mainHandler.postDelayed(new TaskRunnable(3), 300L);
                return;
            }
            // Request codes 7303 and 7304 share the file branch below; 7302 and 7301 are handled
            // here.
            if (requestCode != 7303 && requestCode != 7304) {
                if (requestCode == 7302) {
                    MethodResult uriCallback = this.pendingUriCallback;
                    if (uriCallback != null) {
                        this.pendingUriCallback = null;
                        Uri uri = intent != null ? intent.getData() : null;
                        // The import runs on a new thread so reading the URI does not block the
                        // main thread, and any other outcome answers null.
                        if (resultCode == RESULT_OK && uri != null) {
                            new Thread(new ImportRunnable(this, uri, uriCallback, 13)).start();
                            return;
                        }
                        uriCallback.success(null);
                        return;
                    }
                } else if (requestCode == 7301) {
                    // Extras are checked in a fixed order: "error" fails the call, then "setup" or
                    // "code" succeed with that value, and only when none is present are the name
                    // and value lists paired. A code with a state is returned as the two-element
                    // list [code, state].
                    MethodResult methodResult = LoginState.pendingCallback;
                    if (methodResult != null) {
                        LoginState.pendingCallback = null;
                        LoginState.pendingUrl = null;
                        if (resultCode == RESULT_OK && intent != null) {
                            String errorMessage = intent.getStringExtra("error");
                            if (errorMessage != null) {
                                methodResult.error("login", errorMessage, null);
                                return;
                            }
                            String setupResult = intent.getStringExtra("setup");
                            if (setupResult != null) {
                                methodResult.success(setupResult);
                                return;
                            }
                            String code = intent.getStringExtra("code");
                            if (code != null) {
                                String state = intent.getStringExtra("state");
                                methodResult.success(state != null ? CollectionUtils.listOf(new String[]{code, state}) : (Object) code);
                                return;
                            }
                            ArrayList<String> names = intent.getStringArrayListExtra("names");
                            if (names == null) {
                                names = new ArrayList<>();
                            }
                            ArrayList<String> values = intent.getStringArrayListExtra("values");
                            if (values == null) {
                                values = new ArrayList<>();
                            }
                            // Pair each name with its value, skipping names without one
                            IntProgression indexRange = new IntProgression(0, names.size() - 1, 1);
                            ArrayList<Object> validIndices = new ArrayList<>();
                            Iterator iterator = indexRange.iterator();
                            while (iterator.hasNext()) {
                                Object index = iterator.next();
                                // Only indices that also exist in values are kept. Example: names
                                // [a, b, c] and values [1, 2] give [[a, 1], [b, 2]]; c is dropped.
                                if (((Number) index).intValue() < values.size()) {
                                    validIndices.add(index);
                                }
                            }
                            ArrayList<Object> pairs = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(validIndices));
                            int size = validIndices.size();
                            int position = 0;
                            while (position < size) {
                                Object index = validIndices.get(position);
                                position++;
                                int intValue = ((Number) index).intValue();
                                pairs.add(CollectionUtils.listOf(new String[]{names.get(intValue), values.get(intValue)}));
                            }
                            methodResult.success(pairs);
                            return;
                        }
                        methodResult.success(null);
                        return;
                    }
                }
            } else {
                MethodResult fileCallback = this.pendingFileCallback;
                if (fileCallback != null) {
                    this.pendingFileCallback = null;
                    String fileText = this.pendingFileText;
                    this.pendingFileText = null;
                    Uri data = intent != null ? intent.getData() : null;
                    if (resultCode == RESULT_OK && data != null) {
                        // requestCode is handed on so the worker can tell 7303 from 7304, and the
                        // playlist text travels with the uri.
                        new Thread(new PairingRunnable(requestCode, this, data, fileText, fileCallback)).start();
                        return;
                    }
                    fileCallback.success(null);
                    return;
                }
            }
        } else {
            // This branch covers request code 7311, the Spotify connect flow; it acts only when
            // the stored request number is still the active one and a result is awaited, so stale
            // results are dropped.
            NameValuePair pendingRequest = SpotifyConnector.pendingAuth;
            if (pendingRequest != null) {
                int attempt = ((Number) pendingRequest.first).intValue();
                String clientId = (String) pendingRequest.second;
                SpotifyConnector.pendingAuth = null;
                if (SpotifyConnector.attemptCounter == attempt && SpotifyConnector.connecting) {
                    AuthResult result;
                    try {
                        result = SpotifyConnector.parseAuthResult(resultCode, intent);
                    } catch (Throwable e) {
                        String message = e.getMessage();
                        result = new AuthResult("error", message == null ? e.getClass().getSimpleName() : message, null);
                    }
                    String status = result.status;
                    String code = result.code;
                    // "code" continues the connection with the same state and request number;
                    // "error" stops waiting and posts the code or a fallback message; any other
                    // status stops waiting and posts a plain action.
                    if (Intrinsics.areEqual(status, "code")) {
                        SpotifyConnector.saveAuthFlag(clientId, true);
                        SpotifyConnector.connect(clientId, attempt, true, false);
                    } else if (Intrinsics.areEqual(status, "error")) {
                        SpotifyConnector.connecting = false;
                        String error = code == null ? LocaleConfig.isEnglish ? "Unknown error" : "알 수 없는 오류" : code;
                        SpotifyConnector.post(new ErrorAction(12, error));
                    } else {
                        SpotifyConnector.connecting = false;
                        SpotifyConnector.post(new ActionRunnable(5));
                    }
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        MethodChannel sink;
        super.onNewIntent(intent);
        String uri = extractPairUri(intent);
        // Links that arrive while no linkHandler is set are not queued and are lost.
        if (uri != null && (sink = this.linkHandler) != null) {
            sink.invokeMethod("link", uri, null);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter lets a checked exception escape methods that do not
        // declare it; the return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
