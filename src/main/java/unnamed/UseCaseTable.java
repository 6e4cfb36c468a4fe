package unnamed;

/** Stream use cases by output kind. */
public final class UseCaseTable {
}
