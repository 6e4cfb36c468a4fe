package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

/**
 * Channel handlers by kind. Kind 5 is "music_mobile/bt": "status" answers BtCodecManager's status
 * map (asking for the permission and proxy first), "setMatch" stores the match switch ("enabled")
 * and answers the new status, and "match" fits the codec to "rate" and "bits" off the main thread,
 * answering matchSampleRate's string. Kind 9 is "music_mobile/car": "connected" tells whether the
 * phone is in car mode.
 */
public final class IndexedCallHandler implements MethodCallHandler {
    private final int kind;

    public IndexedCallHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if (kind == 9) {
            if (call.method.equals("connected")) {
                Context context = CarIntegration.context;
                UiModeManager modes = context != null ? (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE) : null;
                result.success(modes != null && modes.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR);
            } else {
                result.notImplemented();
            }
            return;
        }
        BtCodecManager codec = BtCodecManager.INSTANCE;
        switch (call.method) {
            case "status":
                codec.requestDevices(result);
                return;
            case "setMatch": {
                Boolean enabled = call.argument("enabled");
                BtCodecManager.context.getSharedPreferences("bt_codec", Context.MODE_PRIVATE).edit()
                        .putBoolean("match", Boolean.TRUE.equals(enabled)).apply();
                result.success(codec.getStatusMap());
                return;
            }
            case "match": {
                Number rate = call.argument("rate");
                Number bits = call.argument("bits");
                Handler main = new Handler(Looper.getMainLooper());
                new Thread(() -> {
                    String outcome = codec.matchSampleRate(rate == null ? 0 : rate.intValue(), bits == null ? 0 : bits.intValue());
                    main.post(() -> result.success(outcome));
                }).start();
                return;
            }
            default:
                result.notImplemented();
        }
    }
}
