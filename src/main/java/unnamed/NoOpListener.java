package unnamed;

public final class NoOpListener implements SessionListener {
    @Override
    public final void onActiveChanged(boolean active) {
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
    }

    @Override
    public final boolean onRequest(RequestContext requestContext, ResultEmitter emitter) {
        return false;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onUpdate(SessionUpdate update) {
    }
}
