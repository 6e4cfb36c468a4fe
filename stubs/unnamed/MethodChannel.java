/* Stand-in for the Flutter engine's method channel (the host program, not served): a named channel on a messenger. */
package unnamed;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.handlers.remove(name);
        } else {
            messenger.handlers.put(name, handler);
        }
    }

    public void invokeMethod(String method, Object arguments, MethodResult result) {
        messenger.toDart(name, new MethodCall(method, arguments), result);
    }
}
