/*
 * Calls on a BluetoothCodecConfig.Builder that exist from API 33, so callers can keep them behind
 * a version check.
 */
package unnamed;

import android.bluetooth.BluetoothCodecConfig;

/** Codec builder calls available from API 33. */
public final class CodecApi33 {
    /**
     * Returns the same builder, so calls can be chained.
     */
    public static BluetoothCodecConfig.Builder setCodecType(BluetoothCodecConfig.Builder builder, int codecType) {
        return builder.setCodecType(codecType);
    }

    /**
     * Returns the builder it is given, unchanged.
     */
    public static BluetoothCodecConfig.Builder toBuilder(BluetoothCodecConfig.Builder builder) {
        return builder;
    }
}
