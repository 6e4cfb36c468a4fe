package unnamed;

import java.io.Closeable;

/** Closing after a failure. */
public final class ti1 {
    /** Closes the resource, keeping a failure of the close on the error that is being thrown. */
    public static void a(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
