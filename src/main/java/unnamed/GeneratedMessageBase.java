package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Base of the generated protobuf messages: each class registers its default instance. */
public abstract class GeneratedMessageBase {
    public static final ConcurrentHashMap defaults = new ConcurrentHashMap();

    public static void registerDefault(Class type, GeneratedMessageBase instance) {
        defaults.put(type, instance);
    }

    public abstract Object dynamicMethod(int operation, GeneratedMessageBase argument);
}
