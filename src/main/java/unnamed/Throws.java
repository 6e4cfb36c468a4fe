package unnamed;

import java.util.NoSuchElementException;

/** Throws the errors that the iterators report. */
public final class Throws {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
