package unnamed;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;

/** Keeps the A2DP proxy in BtCodecManager while the Bluetooth service holds it. */
public final class A2dpServiceListener implements BluetoothProfile.ServiceListener {
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        BtCodecManager.a2dpProfile = (BluetoothA2dp) proxy;
    }

    @Override
    public void onServiceDisconnected(int profile) {
        BtCodecManager.a2dpProfile = null;
        BtCodecManager.proxyRequested = false;
    }
}
