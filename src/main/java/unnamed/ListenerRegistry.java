package unnamed;

/** Holds registered listeners. */
public interface ListenerRegistry {
    void unregister(RegistryListener listener);
}
