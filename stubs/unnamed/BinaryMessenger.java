/*
 * Stand-in for the Flutter engine's messenger (the host program, not served): keeps the handler of
 * each named channel for calls from the Dart side, and hands calls toward the Dart side to dartSide.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    /** Receives a call that the app makes toward the Dart side of a channel. */
    public interface DartSide {
        void onCall(String channel, MethodCall call, MethodResult result);
    }

    public final Map<String, MethodCallHandler> handlers = new HashMap<>();
    public DartSide dartSide;

    /** A call from the Dart side: no handler answers not implemented, a thrown exception an error. */
    public void send(String channel, MethodCall call, MethodResult result) {
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
    }

    void toDart(String channel, MethodCall call, MethodResult result) {
        if (dartSide != null) {
            dartSide.onCall(channel, call, result);
        } else if (result != null) {
            result.notImplemented();
        }
    }
}
