package unnamed;

/** Thread name prefixes. */
public final class ThreadNaming {
    public static final String DEFAULT = "";

    public static String named(String base, String prefix) {
        return base + prefix;
    }
}
