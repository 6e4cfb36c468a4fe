package unnamed;

/** Listens to a capture session's state and requests. */
public interface SessionListener {
    void onActiveChanged(boolean active);

    void onEnabledChanged(boolean enabled);

    boolean onRequest(RequestContext requestContext, ResultEmitter emitter);

    void onStart();

    void onUpdate(SessionUpdate update);
}
