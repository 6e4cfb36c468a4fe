package dev.musicplayer.music_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.hardware.usb.DeviceFilter;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPort;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 11 and 14: audio focus reports and the USB DAC hand-over. */
public class AudioTest extends AppTestBase {
    @Test
    public void focusChangesAreReportedAndMoveTheDac() {
        assertEquals("granted", call("music_mobile/focus", "request", null).value);
        AudioFocus.INSTANCE.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(UsbAudio.INSTANCE.quiet());
        AudioFocus.INSTANCE.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(UsbAudio.INSTANCE.quiet());
        assertEquals("[music_mobile/usb yield true, music_mobile/focus focus loss, music_mobile/usb yield false, music_mobile/focus focus gain]", toDart.toString());
    }

    /** A device with its port role, which Robolectric's builder leaves unset. */
    private static AudioDeviceInfo device(int type, int role) {
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        ReflectionHelpers.setField(ReflectionHelpers.getField(device, "mPort"), "mRole", role);
        return device;
    }

    @Test
    public void noisyAndLostHeadphonesAreReported() {
        call("music_mobile/focus", "request", null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        settle(null);
        assertTrue(toDart.toString(), toDart.contains("music_mobile/focus focus noisy"));
        toDart.clear();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).addOutputDevice(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioPort.ROLE_SINK), false);
        AudioDeviceInfo microphone = device(AudioDeviceInfo.TYPE_USB_DEVICE, AudioPort.ROLE_SOURCE);
        shadowOf(audio).addInputDevice(microphone, true);
        shadowOf(audio).removeInputDevice(microphone, true);
        settle(null);
        assertEquals("[]", toDart.toString());
        AudioDeviceInfo headphones = device(AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioPort.ROLE_SINK);
        AudioDeviceInfo bluetooth = device(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioPort.ROLE_SINK);
        shadowOf(audio).addOutputDevice(bluetooth, true);
        shadowOf(audio).addOutputDevice(headphones, true);
        shadowOf(audio).removeOutputDevice(headphones, true);
        settle(null);
        assertEquals("[]", toDart.toString());
        shadowOf(audio).removeOutputDevice(bluetooth, false);
        shadowOf(audio).addOutputDevice(headphones, false);
        shadowOf(audio).removeOutputDevice(headphones, true);
        settle(null);
        assertEquals("[music_mobile/focus focus noisy]", toDart.toString());
        call("music_mobile/focus", "abandon", null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        settle(null);
        assertEquals(1, toDart.size());
    }

    @Test
    public void usbAttachIsToldAndTheUpdateReleasesTheDac() {
        UsbAttachActivity attach = Robolectric.buildActivity(UsbAttachActivity.class).setup().get();
        assertTrue(attach.isFinishing());
        assertEquals("[music_mobile/usb attached null]", toDart.toString());
        UsbAudio.INSTANCE.yieldDac(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        settle(null);
        assertFalse(UsbAudio.INSTANCE.quiet());
    }

    /** A USB device with one interface of each given class, as Android's USB service lists it. */
    private static UsbDevice usbDevice(int... interfaceClasses) {
        Parcelable[] interfaces = new Parcelable[interfaceClasses.length];
        for (int i = 0; i < interfaces.length; i++) {
            interfaces[i] = new UsbInterface(i, 0, null, interfaceClasses[i], i + 1, 0);
        }
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(interfaces);
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x20b1, 0x3008, 0, 0, 0, null, null, "1.0",
                new UsbConfiguration[]{configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Default());
    }

    /** Android's USB service starts the activity whose manifest filter, read as the service reads it, matches. */
    @Test
    public void usbAudioDevicesStartTheAttachActivity() throws Exception {
        PackageManager packages = activity.getPackageManager();
        List<ResolveInfo> found = packages.queryIntentActivities(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED), PackageManager.GET_META_DATA);
        ActivityInfo info = found.get(0).activityInfo;
        assertEquals(UsbAttachActivity.class.getName(), info.name);
        XmlResourceParser xml = info.loadXmlMetaData(packages, UsbManager.ACTION_USB_DEVICE_ATTACHED);
        List<DeviceFilter> filters = new ArrayList<>();
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.START_TAG && xml.getName().equals("usb-device")) {
                filters.add(DeviceFilter.read(xml));
            }
        }
        assertEquals(1, filters.size());
        assertTrue(filters.get(0).matches(usbDevice(UsbConstants.USB_CLASS_AUDIO, UsbConstants.USB_CLASS_AUDIO)));
        assertFalse(filters.get(0).matches(usbDevice(UsbConstants.USB_CLASS_HID)));
    }
}
