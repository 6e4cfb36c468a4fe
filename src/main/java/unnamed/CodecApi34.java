/*
 * Gives API 34 callers the extended codec type setter on a BluetoothCodecConfig.Builder.
 */
package unnamed;

import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothCodecType;

/** Codec builder calls available from API 34. */
public final class CodecApi34 {
    /**
     * Returns the same builder for chaining; it should only be called on API 34 or later.
     */
    public static BluetoothCodecConfig.Builder setExtendedCodecType(BluetoothCodecConfig.Builder builder, BluetoothCodecType codecType) {
        return builder.setExtendedCodecType(codecType);
    }
}
