/*
 * USB DAC hand-over between the UI's USB output and other apps. The UI learns over the
 * "music_mobile/usb" channel when a DAC is attached ("attached") and when it should release or
 * take back the DAC ("yield" with true or false). While the DAC is yielded its outputs may come and
 * go, so quiet() tells AudioFocus not to report them as a lost device.
 */
package dev.musicplayer.music_mobile;

import android.content.Context;

import unnamed.AsyncFinisher;
import unnamed.BinaryMessenger;
import unnamed.MethodChannel;

public final class UsbAudio {
    public static final UsbAudio INSTANCE = new UsbAudio();

    private MethodChannel channel;
    private boolean yielded;

    public void attach(Context context, BinaryMessenger messenger) {
        this.channel = new MethodChannel(messenger, "music_mobile/usb");
    }

    public void onAttached() {
        if (channel != null) {
            channel.invokeMethod("attached", null, null);
        }
    }

    public void yieldDac(boolean yield) {
        if (yielded == yield) {
            return;
        }
        yielded = yield;
        if (channel != null) {
            channel.invokeMethod("yield", yield, null);
        }
    }

    public boolean quiet() {
        return yielded;
    }

    /** After an app update nothing holds the DAC any more; the broadcast is then finished. */
    public void afterUpdate(Context context, AsyncFinisher finisher) {
        yielded = false;
        finisher.run();
    }
}
