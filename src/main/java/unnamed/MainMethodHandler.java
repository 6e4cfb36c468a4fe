/*
 * Answers platform channel calls for the main activity, with kind choosing one of four method
 * groups: the launch link, document pickers, app lookup and settings, and web sign-in windows.
 * Calls that launch a screen do not reply right away. They park the MethodResult in a field of
 * MainActivity or in the static LoginState.pendingCallback, then start an activity with a request
 * code. While a parked result is non-null, that dialog counts as busy. Every error message is
 * given in English or Korean depending on LocaleConfig.isEnglish.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import dev.musicplayer.music_mobile.LoginActivity;
import dev.musicplayer.music_mobile.MainActivity;

public final class MainMethodHandler implements MethodCallHandler {
    /** Selects which group of channel methods this handler answers. */
    public final int kind;
    /**
     * Holds the pending callbacks and state that this handler reads and writes, and starts every
     * launched screen.
     */
    public final MainActivity activity;

    public MainMethodHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (kind) {
            case 0: {
                // The pending state is handed over once and then cleared, so a second initialLink
                // call gets null.
                if (call.method.equals("initialLink")) {
                    result.success(activity.pendingState);
                    activity.pendingState = null;
                    break;
                }

                result.notImplemented();
                break;
            }

            case 1: {
                String method = call.method;

                switch (method) {
                    case "pickIr": {
                        // pickIr has its own slot, pendingUriCallback, so it can be open at the
                        // same time as a playlist picker. A second pickIr call gets a busy error
                        // instead.
                        if (activity.pendingUriCallback != null) {
                            result.error(
                                    "busy",
                                    LocaleConfig.isEnglish ? "A file picker is already open" : "파일 고르기 창이 이미 열려 있어요",
                                    null
                            );

                            break;
                        }

                        // The result is parked before launching so it is already set when the
                        // picker result comes back. No reply is sent here when the launch
                        // succeeds.
                        activity.pendingUriCallback = result;

                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                                .addCategory(Intent.CATEGORY_OPENABLE)
                                .setType("audio/*")
                                .putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"audio/wav", "audio/x-wav", "audio/wave", "audio/vnd.wave"});

                        try {
                            // Request code 7302 identifies this picker in the result handed back
                            // to the activity.
                            activity.startActivityForResult(intent, 7302);
                        } catch (Exception exception) {
                            // Clearing the slot on failure keeps later pickIr calls from being
                            // refused as busy.
                            activity.pendingUriCallback = null;
                            result.error("pick", LocaleConfig.isEnglish ? "Couldn't open the file picker" : "파일 고르기 창을 열지 못했어요", null);
                        }

                        break;
                    }

                    case "pickPlaylist": {
                        // pickPlaylist and savePlaylist share pendingFileCallback, so either one
                        // blocks the other while its result is parked.
                        if (activity.pendingFileCallback != null) {
                            result.error(
                                    "busy",
                                    LocaleConfig.isEnglish ? "A file picker is already open" : "파일 고르기 창이 이미 열려 있어요",
                                    null
                            );

                            break;
                        }

                        activity.pendingFileCallback = result;

                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                                .addCategory(Intent.CATEGORY_OPENABLE)
                                .setType("*/*");

                        try {
                            activity.startActivityForResult(intent, 7303);
                        } catch (Exception exception) {
                            activity.pendingFileCallback = null;
                            result.error("pick", LocaleConfig.isEnglish ? "Couldn't open the file picker" : "파일 고르기 창을 열지 못했어요", null);
                        }

                        break;
                    }

                    case "savePlaylist": {
                        if (activity.pendingFileCallback != null) {
                            result.error(
                                    "busy",
                                    LocaleConfig.isEnglish ? "A save dialog is already open" : "파일 저장 창이 이미 열려 있어요",
                                    null
                            );

                            break;
                        }

                        // A missing name falls back to playlist.m3u8. The name is used only as the
                        // suggested title of the new document.
                        String fileName = call.argument("name");
                        if (fileName == null) fileName = "playlist.m3u8";

                        String text = call.argument("text");
                        // pendingFileText receives the playlist text. Null text is stored as an
                        // empty string.
                        activity.pendingFileText = text != null ? text : "";
                        activity.pendingFileCallback = result;

                        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                                .addCategory(Intent.CATEGORY_OPENABLE)
                                .setType("application/octet-stream")
                                .putExtra(Intent.EXTRA_TITLE, fileName);

                        try {
                            activity.startActivityForResult(intent, 7304);
                        } catch (Exception exception) {
                            // Both parked values are cleared together, so a failed launch leaves
                            // no stale text or busy state behind.
                            activity.pendingFileCallback = null;
                            activity.pendingFileText = null;
                            result.error("save", LocaleConfig.isEnglish ? "Couldn't open the save dialog" : "파일 저장 창을 열지 못했어요", null);
                        }

                        break;
                    }

                    default: {
                        result.notImplemented();
                    }
                }

                break;
            }

            case 2: {
                String method = call.method;

                switch (method) {
                    case "installed": {
                        // Replies with the package's versionName, and a null versionName becomes
                        // "?". If the lookup throws, for example because the package is not
                        // installed, the reply is null.
                        String version = null;

                        try {
                            version = activity.getPackageManager()
                                    .getPackageInfo("dev.musicplayer.music_mobile", 0)
                                    .versionName;

                            if (version == null) {
                                version = "?";
                            }
                        } catch (Exception exception) {
                            /* the version stays null when the lookup fails */
                        }

                        result.success(version);
                        break;
                    }

                    case "openSettings": {
                        try {
                            // Opens the system details screen for the package. It replies true or
                            // false depending on whether the activity could be started, and never
                            // replies with an error.
                            activity.startActivity(new Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:dev.musicplayer.music_mobile")
                            ));

                            result.success(true);
                        } catch (Exception exception) {
                            result.success(false);
                        }

                        break;
                    }

                    default: {
                        result.notImplemented();
                    }
                }

                break;
            }

            default: {
                String method = call.method;

                switch (method) {
                    // Only these four sign-in methods continue. Anything else is answered with
                    // notImplemented and returns at once.
                    case "youtube":
                    case "spotify":
                    case "qobuz":
                    case "spotifySetup":
                        break;

                    default: {
                        result.notImplemented();

                        return;
                    }
                }

                // Because LoginState.pendingCallback is static, only one sign-in window can be
                // open at a time across all handler instances.
                if (LoginState.pendingCallback != null) {
                    result.error(
                            "busy",
                            LocaleConfig.isEnglish ? "A sign-in window is already open" : "로그인 창이 이미 열려 있어요",
                            null
                    );

                    break;
                }

                String url;

                // youtube always uses this fixed Google sign-in address. The other methods take
                // url from the call, and a missing argument becomes an empty string that every
                // prefix check below rejects.
                if (method.equals("youtube")) {
                    url = "https://accounts.google.com/ServiceLogin?service=youtube" +
                            "&hl=ko" +
                            "&continue=https%3A%2F%2Fwww.youtube.com%2Fsignin%3Faction_handle_signin%3Dtrue" +
                            "%26app%3Ddesktop%26hl%3Dko%26next%3Dhttps%253A%252F%252Fmusic.youtube.com%252F";
                }

                else {
                    url = call.argument("url");

                    if (url == null) url = "";
                }

                // we only accept real qobuz sign-in addresses
                if (method.equals("qobuz")) {
                    // Only an address with exactly this scheme, host and path prefix passes. An
                    // empty or differently formed address gets a url error and no window opens.
                    if (!url.startsWith("https://www.qobuz.com/signin/oauth?")) {
                        result.error(
                                "url",
                                LocaleConfig.isEnglish ? "Not a Qobuz sign-in address" : "Qobuz 로그인 주소가 아니에요",
                                null
                        );

                        break;
                    }
                }

                // and real spotify sign-in addresses, too
                else if (method.equals("spotify")) {
                    if (!url.startsWith("https://accounts.spotify.com/authorize?")) {
                        result.error(
                                "url",
                                LocaleConfig.isEnglish ? "Not a Spotify sign-in address" : "Spotify 로그인 주소가 아니에요",
                                null
                        );

                        break;
                    }
                }

                // The method name goes to LoginActivity as mode, and the checked address as url.
                Intent intent = new Intent(activity, LoginActivity.class)
                        .putExtra("mode", method)
                        .putExtra("url", url);

                if (method.equals("spotifySetup")) {
                    String doneUrl = call.argument("done");
                    if (doneUrl == null) doneUrl = "";

                    String script = call.argument("script");
                    if (script == null) script = "";

                    // setup must start on spotify's developer site, finish on an https address and carry a script
                    if (!url.startsWith("https://developer.spotify.com/") || !doneUrl.startsWith("https://") || script.length() == 0) {
                        result.error(
                                "url",
                                LocaleConfig.isEnglish ? "Not a Spotify auto setup address" : "Spotify 자동 설정 주소가 아니에요",
                                null
                        );

                        return;
                    }

                    // The script travels through the static LoginState.script rather than the
                    // intent, while the finishing address goes as the done extra.
                    LoginState.script = script;
                    intent.putExtra("done", doneUrl);
                }

                // The callback is parked just before launch, and request code 7301 marks the
                // sign-in result for the activity.
                LoginState.pendingCallback = result;
                activity.startActivityForResult(intent, 7301);

                break;
            }
        }
    }
}
