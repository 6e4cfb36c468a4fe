package unnamed;

/** The shared default configuration named by ProtoConstants. */
public final class DefaultConfig {
    public static final DefaultConfig INSTANCE = new DefaultConfig();
}
