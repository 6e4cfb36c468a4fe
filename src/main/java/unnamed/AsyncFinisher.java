package unnamed;

import android.content.BroadcastReceiver;

/** Finishes a broadcast that was kept open with goAsync. */
public final class AsyncFinisher implements Runnable {
    private final int kind;
    private final BroadcastReceiver.PendingResult pending;

    public AsyncFinisher(int kind, BroadcastReceiver.PendingResult pending) {
        this.kind = kind;
        this.pending = pending;
    }

    @Override
    public void run() {
        pending.finish();
    }
}
