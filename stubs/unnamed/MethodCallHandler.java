/* Stand-in for the Flutter engine's method call handler (the host program, not served). */
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
