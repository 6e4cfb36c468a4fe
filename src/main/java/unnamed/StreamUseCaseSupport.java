package unnamed;

/** Stream use case support. */
public final class StreamUseCaseSupport {
    public static final UseCaseTable table = new UseCaseTable();
}
