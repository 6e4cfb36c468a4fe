package unnamed;

/** A listener kept in a registry. */
public interface RegistryListener {
}
