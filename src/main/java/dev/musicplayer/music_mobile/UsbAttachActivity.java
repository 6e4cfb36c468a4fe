/*
 * Activity with no screen that notifies UsbAudio of an attach and closes itself at once.
 */
package dev.musicplayer.music_mobile;

import android.app.Activity;
import android.os.Bundle;

public final class UsbAttachActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UsbAudio.INSTANCE.onAttached();
        finish();
    }
}
