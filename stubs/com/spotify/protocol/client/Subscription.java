/* Stand-in for the Spotify app-remote SDK, which no registry serves: it talks to no Spotify app. */
package com.spotify.protocol.client;

/** Hands each new event to the callback until cancelled. */
public class Subscription {
    private EventCallback callback;
    private Object latest;
    private boolean cancelled;

    public Subscription setEventCallback(EventCallback callback) {
        this.callback = callback;
        if (latest != null) {
            callback.onEvent(latest);
        }
        return this;
    }

    public void deliver(Object event) {
        latest = event;
        if (callback != null && !cancelled) {
            callback.onEvent(event);
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public interface EventCallback {
        void onEvent(Object event);
    }
}
