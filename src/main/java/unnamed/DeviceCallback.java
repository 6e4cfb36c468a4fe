package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import dev.musicplayer.music_mobile.AudioFocus;

/**
 * When a personal output is removed, checks a moment later whether any is left; the delay lets a
 * device that is only switching (for example a USB DAC re-enumerating) come back first.
 */
public final class DeviceCallback extends AudioDeviceCallback {
    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removed) {
        for (AudioDeviceInfo device : removed) {
            if (device.isSink() && AudioFocus.INSTANCE.isPersonal(device.getType())) {
                AudioFocus.main.removeCallbacks(AudioFocus.checkGone);
                AudioFocus.main.postDelayed(AudioFocus.checkGone, 500L);
                return;
            }
        }
    }
}
