/*
 * A broadcast receiver that calls AudioFocus.noisyNow for each intent it receives. Which
 * broadcasts arrive depends on the filter it is registered with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dev.musicplayer.music_mobile.AudioFocus;

/** Reports "becoming noisy" (headphones pulled) to the UI. */
public final class NoisyReceiver extends BroadcastReceiver {
    private final int kind;

    public NoisyReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioFocus.INSTANCE.noisyNow();
    }
}
