/*
 * Stand-in for the Flutter engine container of the application (the host program, not served): one
 * messenger per application, shared by the application and its activities.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class AppContainer {
    public static class Component {
        public final BinaryMessenger messenger = new BinaryMessenger();
    }

    private static final Map<Context, AppContainer> containers = new WeakHashMap<>();

    public final Component component = new Component();

    public static synchronized AppContainer from(Context context) {
        return containers.computeIfAbsent(context.getApplicationContext(), c -> new AppContainer());
    }
}
