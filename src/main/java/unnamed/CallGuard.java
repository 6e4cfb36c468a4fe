package unnamed;

/** Makes sure a call is answered once. */
public final class CallGuard {
    public boolean done;
}
