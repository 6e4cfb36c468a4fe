/* Stand-in for the Flutter engine's method result (the host program, not served): the reply to one call. */
package unnamed;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
