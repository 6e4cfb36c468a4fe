package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothCodecStatus;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BtCodecManager;

/** Job 12: the Bluetooth codec channel. */
public class BluetoothTest extends AppTestBase {
    private static final String ADDRESS = "A4:C1:38:0B:7E:21";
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

    private BluetoothA2dp connectHeadset(int rateCode, int bitsCode, boolean associated) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice headset = adapter.getRemoteDevice(ADDRESS);
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(headset, BluetoothProfile.STATE_CONNECTED);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        AudioDeviceInfo route = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build();
        ReflectionHelpers.setField(ReflectionHelpers.getField(route, "mPort"), "mAddress", ADDRESS);
        shadowOf(context.getSystemService(AudioManager.class)).setAudioDevicesForAttributes(BtCodecManager.audioAttributes, ImmutableList.of(route));
        if (associated) {
            shadowOf(context.getSystemService(CompanionDeviceManager.class)).addAssociation(ADDRESS);
        }
        BluetoothCodecConfig current = new BluetoothCodecConfig.Builder().setCodecType(BluetoothCodecConfig.SOURCE_CODEC_TYPE_LDAC)
                .setSampleRate(rateCode).setBitsPerSample(bitsCode).build();
        BluetoothCodecConfig capability = new BluetoothCodecConfig.Builder().setCodecType(BluetoothCodecConfig.SOURCE_CODEC_TYPE_LDAC)
                .setSampleRate(1 | 2 | 4 | 8).setBitsPerSample(1 | 2).build();
        shadowOf(a2dp).setCodecStatus(headset, new BluetoothCodecStatus.Builder().setCodecConfig(current)
                .setCodecsSelectableCapabilities(List.of(capability)).build());
        call("music_mobile/bt", "setMatch", Map.of("enabled", true));
        return a2dp;
    }

    @Test
    @Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
    public void connectedHeadsetGetsTheTracksRateAndDepth() {
        BluetoothA2dp a2dp = connectHeadset(BluetoothCodecConfig.SAMPLE_RATE_44100, BluetoothCodecConfig.BITS_PER_SAMPLE_16, true);
        Map status = (Map) call("music_mobile/bt", "status", null).value;
        assertEquals(ADDRESS, status.get("device"));
        assertEquals(true, status.get("associated"));
        assertEquals("LDAC 44.1 kHz 16bit", status.get("codec"));
        call("music_mobile/bt", "match", Map.of("rate", 96000, "bits", 24));
        BluetoothCodecConfig requested = shadowOf(a2dp).getCodecConfigPreference(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS));
        assertEquals(BluetoothCodecConfig.SAMPLE_RATE_96000, requested.getSampleRate());
        assertEquals(BluetoothCodecConfig.BITS_PER_SAMPLE_24, requested.getBitsPerSample());
    }

    @Test
    @Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
    public void matchingCodecIsReportedWithoutAChange() {
        connectHeadset(BluetoothCodecConfig.SAMPLE_RATE_96000, BluetoothCodecConfig.BITS_PER_SAMPLE_24, true);
        assertEquals("ok|LDAC 96 kHz 24bit|96000", call("music_mobile/bt", "match", Map.of("rate", 96000, "bits", 24)).value);
    }

    @Test
    @Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
    public void unassociatedHeadsetIsNotChanged() {
        connectHeadset(BluetoothCodecConfig.SAMPLE_RATE_44100, BluetoothCodecConfig.BITS_PER_SAMPLE_16, false);
        assertEquals("fail|Managing this device isn't allowed (Settings \u203a Match Bluetooth sample rate)",
                call("music_mobile/bt", "match", Map.of("rate", 96000, "bits", 24)).value);
    }
}
