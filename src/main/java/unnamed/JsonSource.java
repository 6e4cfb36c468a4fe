package unnamed;

/** Where a ValueAdapter reads from. */
public interface JsonSource {
}
