/*
 * Dispatches named method calls to platform features, and the group number given at construction
 * picks which set of methods the handler answers. Group 0 answers device and settings requests,
 * group 1 runs network service discovery, and group 2 drives Spotify connection, sign-in and
 * playback through static state shared in SpotifyConnector. Any other group sets the UI language
 * and the playback notification channel. Each branch either replies through the MethodResult
 * before it returns, or hands that result to another object that replies later. Names a group does
 * not know get notImplemented. The language flag set by the last group picks English or Korean
 * error messages in group 2.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.webkit.CookieManager;

import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;
import com.spotify.sdk.android.auth.app.SpotifyNativeAuthUtil;

import java.lang.ref.Reference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MusicPlatformHandler implements MethodCallHandler {
   /**
    * Fixed at construction and read on every call: 0, 1 and 2 pick their own method sets, and
    * every other value falls through to the language and notification methods.
    */
   public final int group;
   /**
    * Source of system services, the package name and startActivity for every branch.
    */
   public final Context context;

   public MusicPlatformHandler(Context context, int group) {
      this.group = group;
      this.context = context;
   }

   @Override
   public final void onMethodCall(MethodCall call, MethodResult result) {
      String method;
      // Starts true and is cleared only when a caught exception occurs, so the boolean replies
      // report whether the platform call threw, not whether the user acted on the opened screen.
      boolean ok = true;
      switch (this.group) {
         case 0:
            method = call.method;
            switch (method) {
            case "androidVersion":
               // Joins the release string and the SDK level, so release "X" on level n replies "X
               // (API n)".
               result.success(Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ')');
               return;
            case "deviceName": {
               String model = Build.MODEL;
               String brand = Build.MANUFACTURER;
               if (model == null) {
                  model = "Android";
               }

               if (brand == null) {
                  brand = "";
               }

               // The brand is prefixed only when it is non-empty and the model does not already
               // start with it. Brand "Acme" with model "Phone 2" gives "Acme Phone 2", while
               // model "Acme Phone 2" stays as it is. A null model becomes "Android".
               if (!TextUtils.startsWith(model, brand, true) && brand.length() != 0) {
                  model = brand + ' ' + model;
               }

               result.success(model);
               return;
            }
            case "openAppSettings":
               try {
                  Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.context.getPackageName()));
                  // Any exception while building or starting the settings screen turns the reply
                  // into false instead of an error.
                  this.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
               } catch (Exception e) {
                  ok = false;
               }

               result.success(ok);
               return;
            case "outputSampleRate": {
               Object audioService = this.context.getSystemService("audio");
               // The property is a string. When it is present, such as "48000", it is parsed to an
               // integer; when it is absent the reply is null.
               String rate = ((AudioManager)audioService).getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
               Integer sampleRate;
               if (rate != null) {
                  sampleRate = TextUtils.parseIntOrNull(rate);
               } else {
                  sampleRate = null;
               }

               result.success(sampleRate);
               return;
            }
            case "backgroundInfo": {
               LinkedHashMap status = null;

               try {
                  // Any exception from collectStatus is swallowed, so the caller gets null rather
                  // than an error.
                  status = MusicMobilePlugin.collectStatus(this.context);
               } catch (Exception e) {
               }

               result.success(status);
               return;
            }
            case "requestBatteryExempt":
               try {
                  Object powerService = this.context.getSystemService("power");
                  // When the package is already exempt, no screen opens and the reply is still
                  // true. Otherwise the direct request is tried first, and the general list is the
                  // fallback.
                  if (!((PowerManager)powerService).isIgnoringBatteryOptimizations(this.context.getPackageName())) {
                     try {
                        Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + this.context.getPackageName()));
                        this.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                     } catch (Exception e) {
                        // fall back to the general battery optimisation list
                        this.context.startActivity((new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                     }
                  }
               } catch (Exception e) {
                  // Reached when the service cast, the exemption check or the fallback screen
                  // throws. A failed first request alone does not get here.
                  ok = false;
               }

               result.success(ok);
               return;
            case "openUrl":
               try {
                  String url = call.argument("url");
                  if (url == null) {
                     url = "";
                  }

                  // A missing url becomes the empty string, which fails this prefix check. Both
                  // that case and any non-https address end in a false reply, and no viewer is
                  // started.
                  if (!TextUtils.startsWith(url, "https://", false)) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  Intent intent = (new Intent("android.intent.action.VIEW", Uri.parse(url))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  this.context.startActivity(intent);
               } catch (Exception e) {
                  ok = false;
               }

               result.success(ok);
               return;
            default:
               result.notImplemented();
               return;
            }
         case 1:
            method = call.method;
            if (method.equals("discover")) {
               String type = call.argument("type");
               String serviceType = type;
               if (type == null) {
                  // Both arguments are optional. The service type defaults to the value here, and
                  // the wait defaults to 4000 milliseconds, used as the postDelayed delay for
                  // stopping discovery.
                  serviceType = "_musiccore._tcp.";
               }

               Integer waitMs = call.argument("waitMs");
               long delay;
               if (waitMs != null) {
                  delay = waitMs.intValue();
               } else {
                  delay = 4000L;
               }

               Object discoveryService = this.context.getSystemService("servicediscovery");
               NsdManager manager = (NsdManager)discoveryService;
               // The list collects what the listener finds. The listener also holds the same
               // result, the main-thread handler, the CallGuard and the manager, so the reply can
               // come from there once discovery ends.
               ArrayList list = new ArrayList<>();
               Handler handler = new Handler(Looper.getMainLooper());
               CallGuard guard = new CallGuard();
               DiscoveryListener listener = new DiscoveryListener(handler, guard, result, list, manager);

               try {
                  manager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, listener);
               } catch (Exception e) {
                  // When discovery cannot even start, the caller gets the still-empty list at
                  // once, and no stop task is scheduled.
                  result.success(list);
                  return;
               }

               // Posted on the main looper after the wait, so the stop always runs on the main
               // thread whatever thread started discovery.
               handler.postDelayed(new StopDiscoveryTask(listener, 0), delay);
            } else {
               result.notImplemented();
            }

            return;
         case 2: {
            method = call.method;
            switch (method) {
            case "disconnect": {
               // Each field is reset even when it was already null, so repeated disconnect calls
               // still reply null without error. The retry count and the cached player state are
               // cleared together with the connection.
               Subscription subscription = SpotifyConnector.subscription;
               if (subscription != null) {
                  subscription.cancel();
               }

               SpotifyConnector.subscription = null;
               SpotifyAppRemote remote = SpotifyConnector.appRemote;
               if (remote != null) {
                  SpotifyAppRemote.disconnect(remote);
               }

               SpotifyConnector.appRemote = null;
               SpotifyConnector.pendingCount = 0;
               SpotifyConnector.playerState = null;
               result.success(null);
               return;
            }
            case "musicActive": {
               AudioManager audio = null;
               Object audioService = this.context.getSystemService("audio");
               // The instanceof check makes a missing or unexpected service read as not active
               // instead of throwing.
               if (audioService instanceof AudioManager) {
                  audio = (AudioManager)audioService;
               }

               Boolean active;
               if (audio != null && audio.isMusicActive()) {
                  active = true;
               } else {
                  active = false;
               }

               result.success(active);
               return;
            }
            case "resume":
               // The reply is owned by SpotifyConnector.callWhenConnected, which gets the result
               // together with the numbered action; pause and switchLocal use the same path with
               // other numbers.
               SpotifyConnector.callWhenConnected(result, new ActionRunnable(7));
               return;
            case "authorize": {
               String url = call.argument("url");
               String authUrl;
               if (url != null) {
                  authUrl = url;
               } else {
                  authUrl = "";
               }

               // The reference can be empty or cleared. Native sign-in needs a live activity that
               // is not finishing, and without one the call fails with "unsupported".
               Reference activityRef = SpotifyConnector.activityRef;
               Activity act;
               if (activityRef != null) {
                  act = (Activity)activityRef.get();
               } else {
                  act = null;
               }

               boolean nativeAuthAvailable = false;
               if (act != null && !act.isFinishing()) {
                  try {
                     // Native sign-in counts as available only when the SDK can build its auth
                     // intent for this activity, and any Throwable counts as unavailable.
                     nativeAuthAvailable = SpotifyNativeAuthUtil.Companion.createAuthActivityIntent(act) != null;
                  } catch (Throwable e) {
                     nativeAuthAvailable = false;
                  }
               }

               if (!nativeAuthAvailable) {
                  result.error("unsupported", LocaleConfig.isEnglish ? "Can't sign in with the Spotify app" : "Spotify 앱으로 로그인할 수 없어요", null);
                  return;
               }

               // At most one permission window at a time: a pending native sign-in from authorize
               // or a pending auth from connect both make a new request fail with "busy".
               if (SpotifyConnector.pendingNativeAuth != null || SpotifyConnector.pendingAuth != null) {
                  result.error("busy", LocaleConfig.isEnglish ? "A Spotify permission window is already open" : "Spotify 허락 창이 이미 열려 있어요", null);
                  return;
               }

               Uri uri = Uri.parse(authUrl);
               String cId = uri.getQueryParameter("client_id");
               String challenge = uri.getQueryParameter("code_challenge");
               String oauthState = uri.getQueryParameter("state");
               String redirect = uri.getQueryParameter("redirect_uri");
               // A missing redirect_uri takes the expected value, so it passes the redirect check
               // below, and only an explicitly different redirect is refused.
               if (redirect == null) {
                  redirect = "https://music-app.example/spotify/callback";
               }

               String scopeParam = uri.getQueryParameter("scope");
               String scopeStr = scopeParam;
               if (scopeParam == null) {
                  scopeStr = "";
               }

               // client_id, code_challenge and state must all be present and non-empty, otherwise
               // no sign-in is attempted.
               if (cId == null || cId.length() == 0 || challenge == null || challenge.length() == 0 || oauthState == null || oauthState.length() == 0) {
                  result.error("unsupported", LocaleConfig.isEnglish ? "Couldn't read the sign-in address" : "로그인 주소를 읽지 못했어요", null);
                  return;
               }

               // This reset and the cookie removal run before the redirect check, so they also
               // take effect when the request is then refused for a different redirect.
               LoginState.inProgress = false;

               try {
                  // Failures while clearing cookies are ignored so they cannot stop the sign-in.
                  CookieManager.getInstance().removeAllCookies(null);
               } catch (Throwable e) {
               }

               if (!redirect.equals("https://music-app.example/spotify/callback")) {
                  result.error("unsupported", LocaleConfig.isEnglish ? "The sign-in address has a different redirect address" : "로그인 주소의 돌아올 주소가 달라요", null);
                  return;
               }

               // The scope string is split on spaces with app-remote-control added in front and
               // blank pieces dropped. Scope "a b" becomes app-remote-control, a, b, then passes
               // through a set before becoming the array handed to the auth request.
               ArrayList scopeList = CollectionUtils.prepend("app-remote-control", TextUtils.split(scopeStr, new char[]{' '}));
               ArrayList nonBlank = new ArrayList<>();
               int size = scopeList.size();
               int index = 0;
               while (index < size) {
                  Object it = scopeList.get(index);
                  index++;
                  if (!TextUtils.isBlank((String)it)) {
                     nonBlank.add(it);
                  }
               }

               String[] scopes = (String[])CollectionUtils.toList(CollectionUtils.toMutableSet(nonBlank)).toArray(new String[0]);
               // Stored before the request is made, so the busy check already sees it. The pair
               // keeps the result and client id for whoever answers the sign-in.
               NameValuePair pendingCall = SpotifyConnector.pendingNativeAuth = new NameValuePair(result, cId);
               // When the app cannot be launched, the pending record is cleared again so a later
               // authorize is not refused as busy.
               if (!SpotifyConnector.startAuth(act, 7312, cId, scopes, oauthState, challenge)) {
                  SpotifyConnector.pendingNativeAuth = null;
                  result.error("unsupported", LocaleConfig.isEnglish ? "Couldn't open the Spotify app" : "Spotify 앱을 열지 못했어요", null);
                  return;
               }

               // On success the result is not answered here. The stored pair and this task, posted
               // for 180000 milliseconds (three minutes), keep hold of it.
               SpotifyConnector.handler.postDelayed(new DelayedAction(29, pendingCall, result), 180000L);
               return;
            }
            case "info": {
               // Replies with a map of five entries: installed, nativeAuth, package, sha1 and
               // connected. nativeAuth is tested against this context rather than the activity.
               Boolean installed = SpotifyAppRemote.isSpotifyInstalled(this.context);
               NameValuePair installedPair = new NameValuePair("installed", installed);
               boolean nativeAuth;
               try {
                  if (SpotifyNativeAuthUtil.Companion.createAuthActivityIntent(this.context) != null) {
                     nativeAuth = true;
                  } else {
                     nativeAuth = false;
                  }
               } catch (Throwable e) {
                  nativeAuth = false;
               }

               Boolean nativeAuthValue = nativeAuth;
               NameValuePair nativeAuthPair = new NameValuePair("nativeAuth", nativeAuthValue);
               String packageName = this.context.getPackageName();
               NameValuePair packagePair = new NameValuePair("package", packageName);
               String sha1;

               try {
                  PackageManager packageManager = this.context.getPackageManager();
                  Signature[] signers;
                  // From API 28 the signers come from signingInfo, and on older levels from the
                  // signatures array; only the first signer is hashed.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                     SigningInfo signingInfo = packageManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                     if (signingInfo != null) {
                        signers = signingInfo.getApkContentsSigners();
                     } else {
                        signers = null;
                     }
                  } else {
                     signers = packageManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                  }

                  Signature sig;
                  // No signer, a null signingInfo or any exception in this block leaves sha1 null
                  // instead of failing the call.
                  if (signers == null || signers.length == 0) {
                     sig = null;
                  } else {
                     sig = signers[0];
                  }

                  if (sig != null) {
                     // A SHA-1 digest is 20 bytes, so the fingerprint is 20 two-digit groups
                     // joined by 19 colons. Byte value 10 formats as "0A" and byte -1 as "FF".
                     byte[] digest = MessageDigest.getInstance("SHA-1").digest(sig.toByteArray());
                     // colon separated upper-case hex fingerprint
                     StringBuilder sb = new StringBuilder();
                     int pos = 0;
                     for (byte b : digest) {
                        // pos counts the bytes written, so a colon goes before every byte except
                        // the first.
                        if (++pos > 1) {
                           sb.append(":");
                        }

                        sb.append(String.format("%02X", b));
                     }

                     sha1 = sb.toString();
                  } else {
                     sha1 = null;
                  }
               } catch (Exception e) {
                  sha1 = null;
               }

               NameValuePair sha1Pair = new NameValuePair("sha1", sha1);
               SpotifyAppRemote remote = SpotifyConnector.appRemote;
               Boolean connected;
               if (remote != null && remote.isConnected()) {
                  connected = true;
               } else {
                  connected = false;
               }

               result.success(CollectionUtils.mapOf(installedPair, nativeAuthPair, packagePair, sha1Pair, new NameValuePair("connected", connected)));
               return;
            }
            case "pause":
               SpotifyConnector.callWhenConnected(result, new ActionRunnable(6));
               return;
            case "state": {
               // The reply has three shapes. With no cached player state it is null, or only
               // connected=true while the remote is connected. Once state is cached it is the full
               // map, whose connected entry shows the live connection.
               SpotifyAppRemote remote = SpotifyConnector.appRemote;
               boolean ready;
               if (remote != null && remote.isConnected()) {
                  ready = true;
               } else {
                  ready = false;
               }

               PlayerState playerState = SpotifyConnector.playerState;
               Object stateMap;
               if (playerState == null) {
                  if (ready) {
                     stateMap = Collections.singletonMap("connected", Boolean.TRUE);
                  } else {
                     stateMap = null;
                  }
               } else {
                  NameValuePair connectedPair = new NameValuePair("connected", ready);
                  Track track = playerState.track;
                  // Without a track, uri and duration are null while paused, position and speed
                  // still come from the cached state.
                  NameValuePair uriPair = new NameValuePair("uri", track != null ? track.uri : null);
                  Long duration;
                  if (track != null) {
                     duration = track.duration;
                  } else {
                     duration = null;
                  }

                  NameValuePair durationPair = new NameValuePair("duration", duration);
                  NameValuePair pausedPair = new NameValuePair("paused", playerState.isPaused);
                  Long position = playerState.playbackPosition;
                  // The float speed is widened to a double for the reply, and at carries
                  // SpotifyConnector.playerStateTime.
                  Double speed = (double)playerState.playbackSpeed;
                  NameValuePair positionPair = new NameValuePair("position", position);
                  NameValuePair speedPair = new NameValuePair("speed", speed);
                  Long updatedAt = SpotifyConnector.playerStateTime;
                  NameValuePair atPair = new NameValuePair("at", updatedAt);
                  stateMap = CollectionUtils.mapOf(connectedPair, uriPair, durationPair, pausedPair, positionPair, speedPair, atPair);
               }

               result.success(stateMap);
               return;
            }
            case "switchLocal":
               SpotifyConnector.callWhenConnected(result, new ActionRunnable(8));
               return;
            case "openApp":
               // The reply is whatever launchSpotifyApp returns.
               result.success(SpotifyConnector.launchSpotifyApp());
               return;
            case "play":
               // Play and seek pass the whole call, so the arguments are read when the action
               // runs, not here.
               SpotifyConnector.callWhenConnected(result, new CallAction(call, 0));
               return;
            case "connect": {
               // A missing clientId becomes empty and a missing interactive becomes false.
               String clientId = call.argument("clientId");
               if (clientId == null) {
                  clientId = "";
               }

               Boolean interactiveArg = call.argument("interactive");
               boolean interactive;
               if (interactiveArg != null) {
                  interactive = interactiveArg;
               } else {
                  interactive = false;
               }

               ArrayList pending = SpotifyConnector.pendingCallbacks;
               SpotifyAppRemote remote = SpotifyConnector.appRemote;
               // A live connection answers true at once, before any other check.
               if (remote != null && remote.isConnected()) {
                  result.success(true);
                  return;
               }

               // While a connection is in progress, the result joins the pending list and waits
               // for that attempt. This check comes before the client id check, so such a call is
               // queued even with an empty id.
               if (SpotifyConnector.connecting) {
                  pending.add(result);
                  return;
               }

               // A client id shorter than 16 characters is refused without touching the connection
               // state.
               if (clientId.length() < 16) {
                  result.error("spotify", LocaleConfig.isEnglish ? "No Spotify Client ID. Sign in to Spotify under Streaming → Spotify" : "Spotify Client ID가 없어요. 스트리밍 → Spotify에서 Spotify에 로그인해 주세요", null);
                  return;
               }

               if (SpotifyConnector.context == null) {
                  result.error("spotify", LocaleConfig.isEnglish ? "The app isn't ready" : "앱이 준비되지 않았어요", null);
                  return;
               }

               // From here the result is in pending and connecting is set, so later calls queue
               // behind this attempt. The attempt number is raised and passed to the auth record,
               // the timeout task and connect alike.
               SpotifyConnector.connecting = true;
               pending.add(result);
               int attempt = SpotifyConnector.attemptCounter + 1;
               SpotifyConnector.attemptCounter = attempt;
               Reference activityRef = SpotifyConnector.activityRef;
               Activity act;
               if (activityRef != null) {
                  act = (Activity)activityRef.get();
               } else {
                  act = null;
               }

               // Breaking out of this block means connecting directly. Only an interactive call
               // with a live, non-finishing activity can reach the permission window.
               authCheck: {
                  Context ctx;
                  if (interactive && act != null && !act.isFinishing()) {
                     ctx = SpotifyConnector.context;
                     SharedPreferences prefs;
                     if (ctx != null) {
                        prefs = ctx.getSharedPreferences("spotify_remote", Context.MODE_PRIVATE);
                     } else {
                        prefs = null;
                     }

                     // already authorized for this client id: connect directly
                     if (prefs != null && prefs.getBoolean("auth:" + clientId, false)) {
                        break authCheck;
                     }

                     try {
                        // No auth intent, or a Throwable while building it, also means a direct
                        // connection.
                        if (SpotifyNativeAuthUtil.Companion.createAuthActivityIntent(act) == null) {
                           break authCheck;
                        }
                     } catch (Throwable e) {
                        break authCheck;
                     }

                     // Records which attempt and client id the permission window belongs to before
                     // it opens.
                     SpotifyConnector.pendingAuth = new NameValuePair(attempt, clientId);
                     // Asks only for app-remote-control, with no state or challenge. When the
                     // window cannot open, the record is cleared and the connection goes ahead
                     // directly.
                     if (!SpotifyConnector.startAuth(act, 7311, clientId, new String[]{"app-remote-control"}, null, null)) {
                        SpotifyConnector.pendingAuth = null;
                        SpotifyConnector.connect(clientId, attempt, interactive, false);
                        return;
                     }

                     // After the window opens, nothing connects here. The attempt-tagged timeout
                     // task is posted for 180000 milliseconds, and the result stays in pending.
                     SpotifyConnector.handler.postDelayed(new AuthTimeoutTask(attempt), 180000L);
                     return;
                  }
               }

               // Non-interactive calls, calls without a usable activity, clients already marked
               // authorized and cases without native auth all end up here.
               SpotifyConnector.connect(clientId, attempt, interactive, false);
               return;
            }
            case "seek":
               SpotifyConnector.callWhenConnected(result, new CallAction(call, 1));
               return;
            default:
               break;
            }

            // Reached only through the inner default; every named case returns earlier.
            result.notImplemented();
            return;
         }
         default: {
            method = call.method;
            if (method.equals("set")) {
               // The arguments can be a map holding lang and the channel fields, or just the
               // language string.
               Object args = call.arguments;
               boolean isMap = args instanceof Map;
               String lang;
               if (isMap) {
                  Object langValue = ((Map)args).get("lang");
                  if (langValue instanceof String) {
                     lang = (String)langValue;
                  } else {
                     lang = null;
                  }
               } else if (args instanceof String) {
                  lang = (String)args;
               } else {
                  lang = null;
               }

               // Only exactly "en" selects English. Any other value, a missing value or another
               // argument type selects the Korean messages.
               LocaleConfig.isEnglish = Intrinsics.areEqual(lang, "en");
               if (isMap) {
                  Map map = (Map)args;
                  Object nameValue = map.get("channelName");
                  String channelName;
                  if (nameValue instanceof String) {
                     channelName = (String)nameValue;
                  } else {
                     channelName = null;
                  }

                  Object descValue = map.get("channelDesc");
                  String channelDesc;
                  if (descValue instanceof String) {
                     channelDesc = (String)descValue;
                  } else {
                     channelDesc = null;
                  }

                  // Only a map with a non-empty channelName touches the notification channel; the
                  // description may be null.
                  if (channelName != null && channelName.length() != 0) {
                     try {
                        Object notificationService = this.context.getSystemService("notification");
                        NotificationManager manager = (NotificationManager)notificationService;
                        NotificationChannel existing = manager.getNotificationChannel("dev.musicplayer.music_mobile.playback");
                        boolean unchanged = false;
                        // With no existing channel, unchanged stays false and the channel is
                        // created.
                        if (existing != null) {
                           CharSequence name = existing.getName();
                           unchanged = Intrinsics.areEqual(name != null ? name.toString() : null, channelName)
                                 && Intrinsics.areEqual(existing.getDescription(), channelDesc);
                        }

                        // recreate the playback channel only when its name or description changed
                        if (!unchanged) {
                           // A recreated channel keeps its importance; a new one gets it low.
                           NotificationChannel channel = new NotificationChannel("dev.musicplayer.music_mobile.playback", channelName, existing != null ? existing.getImportance() : NotificationManager.IMPORTANCE_LOW);
                           channel.setDescription(channelDesc);
                           if (existing == null) {
                              // Badges are turned off only on first creation, so an existing
                              // channel's badge setting is not overridden by this call.
                              channel.setShowBadge(false);
                           }

                           manager.createNotificationChannel(channel);
                        }
                     } catch (Exception e) {
                        // Any failure in the channel update is logged as a warning and not
                        // reported, so the caller still gets a null success.
                        Log.w("UiLang", "재생 알림 채널 이름을 바꾸지 못함: " + e);
                     }
                  }
               }

               result.success(null);
            } else {
               result.notImplemented();
            }

            return;
         }
      }
   }
}
