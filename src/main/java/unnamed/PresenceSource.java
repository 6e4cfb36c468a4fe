package unnamed;

/** Reports whether cameras are present. */
public interface PresenceSource {
    Object getState();
}
