package unnamed;

import java.util.concurrent.CompletableFuture;

/** A future that is completed by hand. */
public class SettableResult extends CompletableFuture {
}
