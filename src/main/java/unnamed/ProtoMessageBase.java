package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Base of the lite protobuf messages: each class registers its default instance. */
public abstract class ProtoMessageBase {
    public static final ConcurrentHashMap defaultInstances = new ConcurrentHashMap();

    public static void registerDefaultInstance(Class type, ProtoMessageBase instance) {
        defaultInstances.put(type, instance);
    }

    public abstract Object dynamicMethod(int operation, ProtoMessageBase argument);
}
