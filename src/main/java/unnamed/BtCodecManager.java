/*
 * Reads the A2DP codec status of the Bluetooth device that carries media and, when the saved match
 * switch is on, changes its codec configuration so the sample rate and bit depth follow the
 * playing track. All state is static and shared by every method: the context, the A2DP proxy, the
 * proxy-request flags, the activity reference and the one pending callback. ensureProfile only
 * asks for the proxy and returns it later, so matchSampleRate busy-waits for it and requestDevices
 * posts a delayed retry. Hidden codec calls go through HiddenApiBypass, and matchSampleRate
 * reports its outcome as a pipe-separated string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothCodecStatus;
import android.bluetooth.BluetoothCodecType;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.companion.AssociationInfo;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.MacAddress;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

/**
 * 블루투스 A2DP 코덱 상태를 읽고, 곡의 샘플레이트와 비트 깊이에 맞춰 코덱 설정을 바꾸는 관리자.
 * 코덱 상태 읽기/바꾸기는 숨김 API라 HiddenApiBypass 로 호출한다.
 */
public final class BtCodecManager {
    private static final String TAG = "BtCodec";
    // BLUETOOTH_CONNECT 권한 요청에 쓰는 요청 코드
    private static final int REQ_BT = 7311;

    /**
     * Delay in milliseconds before requestDevices runs its deferred action when the A2DP proxy has
     * not arrived yet.
     */
    private static final long A2DP_CONNECT_DELAY = 100L;

    /**
     * Checked by hasPermission and requested by requestDevices only on API 31 and above.
     */
    private static final String BT_PERMISSION = "android.permission.BLUETOOTH_CONNECT";

    /**
     * Preference key for the on/off switch; matchSampleRate and getStatusMap both read it with a
     * false default, so a missing key means the feature is off.
     */
    private static final String MATCH_KEY = "match";

    /**
     * Name of the private SharedPreferences file that holds MATCH_KEY.
     */
    private static final String PREFS_NAME = "bt_codec";

    /**
     * Every method that needs a system service treats a null context as unavailable and returns
     * null, false or an empty status.
     */
    public static Context context;
    /**
     * Volatile so the polling loop in matchSampleRate, running on a worker thread, sees a proxy
     * published by another thread.
     */
    public static volatile BluetoothA2dp a2dpProfile;
    /**
     * Becomes true once getProfileProxy accepts a request, which stops ensureProfile from asking
     * again; a rejected request leaves it false.
     */
    public static volatile boolean proxyRequested;
    /**
     * Wall-clock time of the last rejected proxy request; its initial 0 lets the first attempt
     * pass the 10-second check.
     */
    public static volatile long lastProxyAttemptMillis;
    /**
     * Held weakly so the manager does not keep an Activity alive; it is only used to request the
     * permission, and when it has been cleared the pending callback is answered at once.
     */
    public static WeakReference activityRef;
    // 결과를 기다리는 콜백
    public static MethodResult pendingCallback;
    /**
     * ensureProfile synchronizes on the instance it is called on.
     */
    public static final BtCodecManager INSTANCE = new BtCodecManager();
    /**
     * Main-looper handler used to deliver callbacks and the delayed retry in requestDevices.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Media and music attributes used to ask AudioManager which output currently carries media
     * playback.
     */
    public static final AudioAttributes audioAttributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build();
    // 샘플레이트(Hz) ↔ BluetoothCodecConfig 의 샘플레이트 비트 값
    public static final List sampleRateTable;

    static {
        // Each pair is (rate in Hz, single-bit code); because the codes are powers of two, a
        // device's supported set can be tested with a bitwise AND, e.g. a mask of 10 (8 + 2)
        // contains 96000 and 48000.
        NameValuePair[] pairs = new NameValuePair[6];
        pairs[0] = new NameValuePair(44100, BluetoothCodecConfig.SAMPLE_RATE_44100);
        pairs[1] = new NameValuePair(48000, BluetoothCodecConfig.SAMPLE_RATE_48000);
        pairs[2] = new NameValuePair(88200, BluetoothCodecConfig.SAMPLE_RATE_88200);
        pairs[3] = new NameValuePair(96000, BluetoothCodecConfig.SAMPLE_RATE_96000);
        pairs[4] = new NameValuePair(176400, BluetoothCodecConfig.SAMPLE_RATE_176400);
        pairs[5] = new NameValuePair(192000, BluetoothCodecConfig.SAMPLE_RATE_192000);
        // Entries stay in ascending rate order, which the searches in rateForCode and
        // matchSampleRate walk through.
        sampleRateTable = CollectionUtils.listOf(pairs);
    }

    /** 이 앱이 해당 기기와 컴패니언 연결(관리 허용)이 되어 있는지 */
    public static boolean isAssociated(BluetoothDevice device) {
        // Only checked on API 33 and above; on older versions, with no context or
        // CompanionDeviceManager, or if getMyAssociations throws, the answer is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Context context = BtCodecManager.context;
            if (context != null) {
                CompanionDeviceManager manager = context.getSystemService(CompanionDeviceManager.class);
                if (manager != null) {
                    try {
                        List<AssociationInfo> associations = manager.getMyAssociations();
                        for (AssociationInfo info : associations) {
                            // Self-managed associations are skipped, and the others are matched by
                            // comparing their MAC address string with the device address, ignoring case.
                            if (!info.isSelfManaged()) {
                                MacAddress mac = info.getDeviceMacAddress();
                                if (mac != null && mac.toString().equalsIgnoreCase(device.getAddress())) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return false;
    }

    /**
     * Calls the hidden BluetoothA2dp.getCodecStatus reflectively; the result is null when no proxy
     * is held yet, when the call throws, or when the returned object is not a
     * BluetoothCodecStatus.
     */
    public static BluetoothCodecStatus getCodecStatus(BluetoothDevice device) {
        BluetoothA2dp a2dp = a2dpProfile;
        if (a2dp != null) {
            try {
                Object status = HiddenApiBypass.invoke(BluetoothA2dp.class, a2dp, "getCodecStatus",
                        new Object[]{device});
                if (status instanceof BluetoothCodecStatus) {
                    return (BluetoothCodecStatus) status;
                }
            } catch (Throwable e) {
                Log.w(TAG, "코덱 상태를 읽지 못함: " + e);
                return null;
            }
        }
        return null;
    }

    /** 코덱 이름, 샘플레이트(kHz), 비트 깊이를 붙인 표시용 문자열. */
    public static String describeCodec(BluetoothCodecConfig config) {
        // A code that is not in the table, such as a mask with several bits set, gives 0, and the
        // rate is then left out of the text.
        int rate = rateForCode(config.getSampleRate());
        int bits;
        switch (config.getBitsPerSample()) {
            case BluetoothCodecConfig.BITS_PER_SAMPLE_16:
                bits = 16;
                break;
            case BluetoothCodecConfig.BITS_PER_SAMPLE_24:
                bits = 24;
                break;
            case BluetoothCodecConfig.BITS_PER_SAMPLE_32:
                bits = 32;
                break;
            // Unknown bit-depth values give 0 and are left out of the text.
            default:
                bits = 0;
        }
        String name;
        switch (config.getCodecType()) {
            case BluetoothCodecConfig.SOURCE_CODEC_TYPE_SBC:
                name = "SBC";
                break;
            case BluetoothCodecConfig.SOURCE_CODEC_TYPE_AAC:
                name = "AAC";
                break;
            case BluetoothCodecConfig.SOURCE_CODEC_TYPE_APTX:
                name = "aptX";
                break;
            case BluetoothCodecConfig.SOURCE_CODEC_TYPE_APTX_HD:
                name = "aptX HD";
                break;
            case BluetoothCodecConfig.SOURCE_CODEC_TYPE_LDAC:
                name = "LDAC";
                break;
            // On API 34 and above, other codecs are named from the extended codec type; otherwise
            // a generic label in English or Korean is used.
            default:
                name = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    BluetoothCodecType type = config.getExtendedCodecType();
                    if (type != null) {
                        name = type.getCodecName();
                    }
                }
                if (name == null) {
                    name = LocaleConfig.isEnglish ? "Bluetooth" : "블루투스";
                }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(name);
        if (rate > 0) {
            // Example: 44100 gives " 44.1 kHz", and 48000 gives " 48.0 kHz", which the replace
            // turns into " 48 kHz"; a full result looks like "LDAC 96 kHz 24bit".
            builder.append(TextUtils.replace(" " + rate / 1000.0 + " kHz", ".0 kHz", " kHz"));
        }
        if (bits > 0) {
            builder.append(" " + bits + "bit");
        }
        return builder.toString();
    }

    /** 기다리던 콜백에 상태를 돌려준다. */
    public static void dispatchPending() {
        // The field is cleared before posting, so a second call, or a new request arriving
        // meanwhile, cannot answer the same callback twice; the callback is handed to a PostedTask
        // on the main handler.
        MethodResult callback = pendingCallback;
        if (callback == null) {
            return;
        }
        pendingCallback = null;
        mainHandler.post(new PostedTask(2, callback));
    }

    public static boolean hasPermission() {
        Context context = BtCodecManager.context;
        // Below API 31 no runtime permission is needed, so only a non-null context is required.
        return context != null
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || context.checkSelfPermission(BT_PERMISSION) == PackageManager.PERMISSION_GRANTED);
    }

    /** 샘플레이트 비트 값 → Hz (모르면 0). */
    public static int rateForCode(int code) {
        // Linear search by code; e.g. 4 gives 88200, and 3 (two bits) matches no entry and gives
        // 0.
        for (Object item : sampleRateTable) {
            NameValuePair pair = (NameValuePair) item;
            if (((Number) pair.second).intValue() == code) {
                return ((Number) pair.first).intValue();
            }
        }
        return 0;
    }

    /** 지금 미디어 재생이 나가는 A2DP 기기의 주소. */
    public static String getA2dpAddress() {
        // Uses getAudioDevicesForAttributes, which needs API 33; the address of the first A2DP
        // device routed for media is returned, and null is returned if the query throws or no A2DP
        // device is routed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Context context = BtCodecManager.context;
            Object service = context != null ? context.getSystemService(Context.AUDIO_SERVICE) : null;
            AudioManager manager = service instanceof AudioManager ? (AudioManager) service : null;
            if (manager != null) {
                List<AudioDeviceInfo> devices;
                try {
                    devices = manager.getAudioDevicesForAttributes(audioAttributes);
                } catch (Exception e) {
                    return null;
                }
                for (AudioDeviceInfo info : devices) {
                    if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        String address = info.getAddress();
                        if (address != null && address.length() > 0) {
                            return address;
                        }
                        // The first A2DP entry decides the result: an empty address returns null
                        // instead of looking at later entries.
                        return null;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Same API level as the checks in getA2dpAddress and isAssociated; below it matchSampleRate
     * returns null and getStatusMap reports no device.
     */
    public static boolean supportsCodecApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** 상태 요청을 받아 둔다. 권한이 없으면 요청하고, 있으면 A2DP 프로필을 잡은 뒤 처리한다. */
    public final void requestDevices(MethodResult callback) {
        // Only one callback is kept: one that is still waiting is answered at once with the
        // current status map before it is replaced.
        MethodResult previous = pendingCallback;
        if (previous != null) {
            previous.success(getStatusMap());
        }
        pendingCallback = callback;
        // Without the permission, the request is raised on the live activity and the new callback
        // stays pending; with no live activity, it is answered right away.
        if (!hasPermission()) {
            WeakReference ref = activityRef;
            Activity activity = ref != null ? (Activity) ref.get() : null;
            if (activity == null) {
                dispatchPending();
                return;
            }
            activity.requestPermissions(new String[]{BT_PERMISSION}, REQ_BT);
            return;
        }
        ensureProfile();
        // ensureProfile has already asked for the proxy, so when none is held yet the action runs
        // after A2DP_CONNECT_DELAY instead of now.
        CountdownGate action = new CountdownGate(1);
        if (a2dpProfile == null) {
            mainHandler.postDelayed(new DelayedRetry(20, action, 1), A2DP_CONNECT_DELAY);
            return;
        }
        action.run();
    }

    /** 연결된 a2dp 기기. strict면 재생 중인 오디오 기기로 확정된 것만, 아니면 첫 기기라도. */
    public final BluetoothDevice findConnectedDevice(boolean strict) {
        // Uses the held proxy, or asks for one through ensureProfile, which returns a proxy only
        // if one arrived in the meantime; otherwise the result is null.
        BluetoothA2dp a2dp = a2dpProfile;
        if (a2dp == null) {
            a2dp = ensureProfile();
            if (a2dp == null) {
                return null;
            }
        }
        List<BluetoothDevice> connected;
        try {
            connected = a2dp.getConnectedDevices();
        } catch (Exception e) {
            return null;
        }
        String address = getA2dpAddress();
        // Picks the connected device whose address equals the one carrying media.
        for (BluetoothDevice device : connected) {
            if (Intrinsics.areEqual(device.getAddress(), address)) {
                return device;
            }
        }
        // Lenient mode falls back to the first connected device, so getStatusMap can name a
        // headset even when media is routed elsewhere.
        if (!strict) {
            return !connected.isEmpty() ? connected.get(0) : null;
        }
        return null;
    }

    /**
     * 지금 연결된 블루투스 기기의 코덱을 곡의 샘플레이트와 비트 깊이에 맞춘다.
     * 기기가 지원하는 값 중 가장 가까운 것으로 바꾸고, 바뀔 때까지 폴링해서 확인한다.
     * 결과 문자열: "ok|표시이름|샘플레이트" / "fail|사유" / null(손댈 수 없는 상황).
     * 대기하며 블로킹하므로 메인 스레드가 아닌 곳에서 불러야 한다.
     */
    public final String matchSampleRate(int rateHz, int bits) {
        // Null means nothing is changed and no message is shown: the API level is too old, there
        // is no context, the switch is off, or media is not on an A2DP device.
        if (!supportsCodecApi()) {
            return null;
        }
        Context context = BtCodecManager.context;
        SharedPreferences prefs = context != null
                ? context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : null;
        if (prefs == null || !prefs.getBoolean(MATCH_KEY, false) || getA2dpAddress() == null) {
            return null;
        }
        if (!hasPermission()) {
            return "fail|".concat(LocaleConfig.isEnglish ? "Nearby devices permission isn't granted"
                    : "근처 기기 권한이 없어요");
        }
        // 프로필이 아직 없으면 연결을 요청하고 최대 1초 기다린다
        if (a2dpProfile == null) {
            ensureProfile();
            // Busy-waits in 50 ms steps, blocking the calling thread for up to one second while
            // the proxy arrives from another thread.
            long until = SystemClock.uptimeMillis() + 1000L;
            while (a2dpProfile == null && SystemClock.uptimeMillis() < until) {
                SystemClock.sleep(50L);
            }
        }
        BluetoothA2dp a2dp = a2dpProfile;
        if (a2dp == null) {
            return "fail|".concat(LocaleConfig.isEnglish ? "Couldn't reach Bluetooth"
                    : "블루투스에 연결하지 못했어요");
        }
        // Strict lookup: only the device carrying media is changed, and if it is not among the
        // proxy's connected devices nothing is done.
        BluetoothDevice device = findConnectedDevice(true);
        if (device == null) {
            return null;
        }
        // Codec changes are attempted only for devices this app has a companion association with;
        // otherwise the failure text says where to allow it.
        if (!isAssociated(device)) {
            return "fail|".concat(LocaleConfig.isEnglish
                    ? "Managing this device isn't allowed (Settings \u203a Match Bluetooth sample rate)"
                    : "이 기기 관리를 허용하지 않았어요 (설정 \u203a 블루투스 샘플레이트 맞추기)");
        }
        BluetoothCodecStatus status = getCodecStatus(device);
        if (status == null) {
            return "fail|".concat(LocaleConfig.isEnglish ? "Couldn't read the codec status"
                    : "코덱 상태를 읽지 못했어요");
        }
        BluetoothCodecConfig current = status.getCodecConfig();
        if (current == null) {
            return "fail|".concat(LocaleConfig.isEnglish ? "Couldn't read the codec status"
                    : "코덱 상태를 읽지 못했어요");
        }
        // 지금 코덱과 같은 코덱의 선택 가능 범위
        BluetoothCodecConfig candidate = null;
        // Finds the selectable capability for the codec already in use, so only the rate and depth
        // change and never the codec. On API 34 and above, extended types are compared when either
        // side has one; otherwise the legacy codec type integers are compared.
        for (BluetoothCodecConfig capability : status.getCodecsSelectableCapabilities()) {
            boolean sameCodec;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && (capability.getExtendedCodecType() != null || current.getExtendedCodecType() != null)) {
                sameCodec = Intrinsics.areEqual(capability.getExtendedCodecType(), current.getExtendedCodecType());
            } else {
                sameCodec = capability.getCodecType() == current.getCodecType();
            }
            if (sameCodec) {
                candidate = capability;
                break;
            }
        }
        // The current codec has no selectable entry, so the current state is reported as ok
        // without any change.
        if (candidate == null) {
            return "ok|" + describeCodec(current) + "|" + rateForCode(current.getSampleRate());
        }
        // Bit mask of every rate the device allows for this codec.
        int supportedRates = candidate.getSampleRate();
        NameValuePair exact = null;
        // An exact match comes first: the table entry for the track rate, if its bit is in the
        // mask. Example: 96000 with a mask of 11 (1 + 2 + 8) gives code 8.
        for (Object item : sampleRateTable) {
            NameValuePair pair = (NameValuePair) item;
            if (((Number) pair.first).intValue() == rateHz
                    && (((Number) pair.second).intValue() & supportedRates) != 0) {
                exact = pair;
                break;
            }
        }
        Integer rateCode = null;
        if (exact != null) {
            rateCode = (Integer) exact.second;
        } else {
            // 정확히 맞는 값이 없으면 같은 계열(44.1k/48k 배수) 중 곡 이하의 가장 높은 값, 없으면 가장 낮은 값
            int base = 0;
            // A rate that is a multiple of neither, such as 32000, keeps the current rate. A track
            // rate of 0 counts as the 44.1k family, finds no rate at or below it, and takes the
            // lowest one that is supported.
            if (rateHz % 44100 == 0) {
                base = 44100;
            } else if (rateHz % 48000 == 0) {
                base = 48000;
            }
            if (base != 0) {
                // Example: a 352800 track with 44100, 88200 and 176400 supported gives the family
                // [44100, 88200, 176400], and the highest one not above the track, 176400 (code
                // 16), is chosen.
                ArrayList<NameValuePair> family = new ArrayList<>();
                for (Object item : sampleRateTable) {
                    NameValuePair pair = (NameValuePair) item;
                    if (((Number) pair.first).intValue() % base == 0
                            && (((Number) pair.second).intValue() & supportedRates) != 0) {
                        family.add(pair);
                    }
                }
                NameValuePair best = null;
                for (NameValuePair pair : family) {
                    if (((Number) pair.first).intValue() <= rateHz
                            && (best == null
                            || ((Number) best.first).intValue() < ((Number) pair.first).intValue())) {
                        best = pair;
                    }
                }
                // When every supported family rate is above the track, e.g. a 44100 track when
                // only 88200 and 176400 are allowed, the lowest one (88200) is used.
                if (best == null) {
                    for (NameValuePair pair : family) {
                        if (best == null || ((Number) best.first).intValue() > ((Number) pair.first).intValue()) {
                            best = pair;
                        }
                    }
                }
                // An empty family, meaning the device supports no rate of that family, leaves
                // rateCode null, so the current rate is kept.
                if (best != null) {
                    rateCode = (Integer) best.second;
                }
            }
        }
        int newRateCode = rateCode != null ? rateCode : current.getSampleRate();
        // 비트 깊이: 곡의 깊이에 가까운 순서로 기기가 지원하는 값을 고른다
        int supportedBits = candidate.getBitsPerSample();
        int newBits = current.getBitsPerSample();
        // A bits value of 0 keeps the current depth. Codes are tried in order: 16 or less tries
        // only 1, 24 or less tries 2 then 4, and above that tries 4 then 2. Example: 24 with a
        // mask of 5 skips 2 and picks 4; if none is supported the current depth stays.
        if (bits != 0) {
            Iterable order = bits <= 16 ? CollectionUtils.singleton(BluetoothCodecConfig.BITS_PER_SAMPLE_16)
                    : bits <= 24 ? CollectionUtils.listOf(new Integer[]{BluetoothCodecConfig.BITS_PER_SAMPLE_24, BluetoothCodecConfig.BITS_PER_SAMPLE_32})
                    : CollectionUtils.listOf(new Integer[]{BluetoothCodecConfig.BITS_PER_SAMPLE_32, BluetoothCodecConfig.BITS_PER_SAMPLE_24});
            for (Object item : order) {
                if ((((Number) item).intValue() & supportedBits) != 0) {
                    newBits = (Integer) item;
                    break;
                }
            }
        }
        // Nothing differs, so the current configuration is reported without calling into the
        // Bluetooth stack.
        if (newRateCode == current.getSampleRate() && newBits == current.getBitsPerSample()) {
            return "ok|" + describeCodec(current) + "|" + rateForCode(current.getSampleRate());
        }
        // The request copies the codec type, channel mode and the four codec-specific values from
        // the current configuration, so only the rate and depth differ.
        BluetoothCodecConfig.Builder builder = CodecBuilderFactory.create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && current.getExtendedCodecType() != null) {
            CodecApi34.setExtendedCodecType(builder, current.getExtendedCodecType());
        } else {
            CodecApi33.setCodecType(builder, current.getCodecType());
        }
        BluetoothCodecConfig requested = CodecApi33.toBuilder(builder)
                .setSampleRate(newRateCode)
                .setBitsPerSample(newBits)
                .setChannelMode(current.getChannelMode())
                .setCodecSpecific1(current.getCodecSpecific1())
                .setCodecSpecific2(current.getCodecSpecific2())
                .setCodecSpecific3(current.getCodecSpecific3())
                .setCodecSpecific4(current.getCodecSpecific4())
                .build();
        try {
            HiddenApiBypass.invoke(BluetoothA2dp.class, a2dp, "setCodecConfigPreference",
                    new Object[]{device, requested});
        } catch (Throwable e) {
            Throwable cause = e;
            // Reflection wraps exceptions thrown inside the call, so the target is unwrapped to
            // log the Bluetooth stack's own exception.
            if (e instanceof InvocationTargetException) {
                Throwable target = ((InvocationTargetException) e).getTargetException();
                if (target != null) {
                    cause = target;
                }
            }
            Log.w(TAG, "코덱을 바꾸지 못함: " + cause);
            return "fail|".concat(LocaleConfig.isEnglish ? "Android refused the codec change"
                    : "Android가 코덱 변경을 막았어요");
        }
        // 설정이 실제로 적용될 때까지 최대 2초 폴링한다
        long deadline = SystemClock.uptimeMillis() + 2000L;
        // Polls every 100 ms; the change counts as applied only when both the rate and depth codes
        // equal the request. A null status or config just retries until the two-second deadline.
        while (SystemClock.uptimeMillis() < deadline) {
            SystemClock.sleep(100L);
            BluetoothCodecStatus now = getCodecStatus(device);
            if (now != null) {
                BluetoothCodecConfig applied = now.getCodecConfig();
                if (applied == null || applied.getSampleRate() != newRateCode
                        || applied.getBitsPerSample() != newBits) {
                    continue;
                }
                // Waits a further 300 ms after the change is confirmed, then builds the result
                // from the applied config, e.g. "ok|LDAC 96 kHz 24bit|96000".
                SystemClock.sleep(300L);
                Log.i(TAG, "코덱을 곡에 맞춤: " + describeCodec(applied) + " (곡 " + rateHz + " Hz)");
                return "ok|" + describeCodec(applied) + "|" + rateForCode(applied.getSampleRate());
            }
        }
        // The deadline passed without the device ever reporting the requested values.
        Log.w(TAG, "코덱이 바뀌지 않음 (곡 " + rateHz + " Hz)");
        return "fail|".concat(LocaleConfig.isEnglish ? "The device didn't accept the setting"
                : "기기가 이 설정을 받지 않았어요");
    }

    /**
     * A2DP 프로필을 잡아 둔다. 이미 잡혀 있으면 돌려주고, 아니면 연결을 요청하고 null을 돌려준다.
     * 프로필은 리스너 콜백으로 나중에 채워진다.
     */
    public final BluetoothA2dp ensureProfile() {
        BluetoothA2dp a2dp = a2dpProfile;
        if (a2dp != null) {
            return a2dp;
        }
        Context context = BtCodecManager.context;
        // 요청 실패 뒤 10초 동안은 다시 요청하지 않는다
        if (context != null && hasPermission() && !proxyRequested
                && System.currentTimeMillis() - lastProxyAttemptMillis >= 10000L) {
            Object service = context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothManager manager = service instanceof BluetoothManager ? (BluetoothManager) service : null;
            if (manager != null) {
                BluetoothAdapter adapter = manager.getAdapter();
                if (adapter != null) {
                    // The flag is checked again under the lock, so two threads that both passed
                    // the outer check cannot both call getProfileProxy.
                    synchronized (this) {
                        if (!proxyRequested) {
                            proxyRequested = adapter.getProfileProxy(context, new A2dpServiceListener(),
                                    BluetoothProfile.A2DP);
                            if (!proxyRequested) {
                                // Only a rejected request records the time, which starts the
                                // 10-second pause before the next attempt.
                                lastProxyAttemptMillis = System.currentTimeMillis();
                            }
                        }
                    }
                }
            }
        }
        // Even after a request is accepted the proxy is not available yet, so callers get null
        // here and must wait or retry.
        return null;
    }

    /** 지원 여부, 설정, 권한, 연결된 기기와 그 코덱 상태를 담은 맵. */
    public final Map getStatusMap() {
        // The device lookup needs API 33 and the permission, and it is lenient, so a connected
        // headset is named even when media plays elsewhere.
        BluetoothDevice device;
        if (supportsCodecApi() && hasPermission()) {
            device = findConnectedDevice(false);
        } else {
            device = null;
        }
        NameValuePair supported = new NameValuePair("supported", supportsCodecApi());
        Context context = BtCodecManager.context;
        SharedPreferences prefs = context != null
                ? context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : null;
        NameValuePair enabled = new NameValuePair("enabled", prefs != null && prefs.getBoolean(MATCH_KEY, false));
        NameValuePair permission = new NameValuePair("permission", hasPermission());
        // The display name is the alias, then the name, then the address; if either getter throws,
        // the address is used.
        String name;
        if (device != null) {
            try {
                name = device.getAlias();
                if (name == null) {
                    name = device.getName();
                }
            } catch (Exception e) {
                name = null;
            }
            if (name == null) {
                name = device.getAddress();
            }
        } else {
            name = null;
        }
        NameValuePair deviceEntry = new NameValuePair("device", name);
        NameValuePair associated = new NameValuePair("associated", device != null && isAssociated(device));
        String codec = null;
        if (device != null) {
            BluetoothCodecStatus status = getCodecStatus(device);
            if (status != null) {
                BluetoothCodecConfig config = status.getCodecConfig();
                if (config != null) {
                    codec = describeCodec(config);
                }
            }
        }
        // Six entries: supported, enabled, permission, device, associated and codec; device and
        // codec are null when no device or codec status is available.
        return CollectionUtils.mapOf(supported, enabled, permission, deviceEntry, associated,
                new NameValuePair("codec", codec));
    }
}
