package unnamed;

import android.bluetooth.BluetoothCodecConfig;

/** Makes an empty codec configuration builder (API 33). */
public final class CodecBuilderFactory {
    public static BluetoothCodecConfig.Builder create() {
        return new BluetoothCodecConfig.Builder();
    }
}
