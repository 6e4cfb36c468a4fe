package unnamed;

/** Turns a cursor into a result. */
public interface CursorMapper {
    Object apply(Object cursor);
}
