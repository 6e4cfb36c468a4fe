/*
 * Gathers services found by NsdManager discovery and answers one method call with them. Additions
 * to the found list and the answer are both posted to one handler, so they run in posting order on
 * its thread. The shared CallGuard makes sure the result is answered only once, whichever stop or
 * failure callback comes first.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Collects the name and type of each service found and answers the discover call once. */
public final class DiscoveryListener implements NsdManager.DiscoveryListener {
    /**
     * The thread that owns found and guard; each read and write of them is posted here.
     */
    public final Handler handler;
    public final CallGuard guard;
    public final MethodResult result;
    public final List found;
    public final NsdManager manager;

    public DiscoveryListener(Handler handler, CallGuard guard, MethodResult result, List found, NsdManager manager) {
        this.handler = handler;
        this.guard = guard;
        this.result = result;
        this.found = found;
        this.manager = manager;
    }

    /** Answers with what was found so far, the first time only; runs on the handler's thread. */
    public void finish() {
        // Posted after any additions queued before it, so those services are included in the
        // answer.
        handler.post(() -> {
            // Stop and stop-failure can both arrive, and finish may also be called from elsewhere;
            // only the first call answers.
            if (!guard.done) {
                guard.done = true;
                // Sends a copy, so additions posted later do not change the list already sent.
                result.success(new ArrayList(found));
            }
        });
    }

    @Override
    public void onServiceFound(NsdServiceInfo info) {
        // Each service becomes a map with "name" and "type"; the same service found twice is
        // listed twice.
        HashMap service = new HashMap();
        service.put("name", info.getServiceName());
        service.put("type", info.getServiceType());
        handler.post(() -> found.add(service));
    }

    /**
     * Lost services are not taken out of the list.
     */
    @Override
    public void onServiceLost(NsdServiceInfo info) {
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
    }

    /**
     * A normal stop, a failed start and a failed stop all end the call with whatever was found.
     */
    @Override
    public void onDiscoveryStopped(String serviceType) {
        finish();
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        finish();
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        finish();
    }
}
