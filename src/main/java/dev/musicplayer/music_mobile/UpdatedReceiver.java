/*
 * Reacts only to the app's own package being replaced, running UsbAudio's post-update step.
 */
package dev.musicplayer.music_mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AsyncFinisher;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            return;
        }
        // goAsync keeps the broadcast open after onReceive returns, so the pending result is
        // passed on instead of finishing here.
        final BroadcastReceiver.PendingResult pending = goAsync();
        UsbAudio.INSTANCE.afterUpdate(context, new AsyncFinisher(11, pending));
    }
}
