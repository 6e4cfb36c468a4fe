package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothCodecConfig;
import android.content.pm.PackageManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.BtCodecManager;

/** Job 12: the Bluetooth codec channel. */
public class BluetoothTest extends AppTestBase {
    private static final String PERMISSION = "android.permission.BLUETOOTH_CONNECT";

    @Test
    public void statusWaitsForThePermissionAnswer() {
        Reply reply = send("music_mobile/bt", "status", null);
        assertEquals(PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        activity.onRequestPermissionsResult(7311, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        settle(reply);
        Map status = (Map) reply.value;
        assertEquals(true, status.get("supported"));
        assertEquals(true, status.get("permission"));
        assertEquals(false, status.get("enabled"));
        assertNull(status.get("device"));
    }

    @Test
    public void matchSwitchIsStoredAndNothingIsMatchedWithoutADevice() {
        assertEquals(true, ((Map) call("music_mobile/bt", "setMatch", Map.of("enabled", true)).value).get("enabled"));
        Reply match = call("music_mobile/bt", "match", Map.of("rate", 96000, "bits", 24));
        assertEquals("success", match.kind);
        assertNull(match.value);
    }

    @Test
    public void codecsAreDescribed() {
        BluetoothCodecConfig ldac = new BluetoothCodecConfig.Builder()
                .setCodecType(BluetoothCodecConfig.SOURCE_CODEC_TYPE_LDAC)
                .setSampleRate(BluetoothCodecConfig.SAMPLE_RATE_96000)
                .setBitsPerSample(BluetoothCodecConfig.BITS_PER_SAMPLE_24).build();
        assertEquals("LDAC 96 kHz 24bit", BtCodecManager.describeCodec(ldac));
        BluetoothCodecConfig aac = new BluetoothCodecConfig.Builder()
                .setCodecType(BluetoothCodecConfig.SOURCE_CODEC_TYPE_AAC)
                .setSampleRate(BluetoothCodecConfig.SAMPLE_RATE_44100).build();
        assertEquals("AAC 44.1 kHz", BtCodecManager.describeCodec(aac));
        assertEquals(88200, BtCodecManager.rateForCode(4));
        assertEquals(0, BtCodecManager.rateForCode(3));
    }
}
