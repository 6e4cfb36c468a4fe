/* Stand-in for the Spotify app-remote SDK, which no registry serves: it talks to no Spotify app. */
package com.spotify.protocol.client;

/** A call that has already finished with its value. */
public class CallResult {
    private final Object value;

    public CallResult(Object value) {
        this.value = value;
    }

    public CallResult setResultCallback(ResultCallback callback) {
        callback.onResult(value);
        return this;
    }

    public CallResult setErrorCallback(ErrorCallback callback) {
        return this;
    }

    public interface ResultCallback {
        void onResult(Object value);
    }
}
