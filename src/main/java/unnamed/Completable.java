package unnamed;

/** Something that can be completed with a value. */
public interface Completable {
    boolean complete(Object value);
}
