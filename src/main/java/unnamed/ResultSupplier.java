package unnamed;

/** Supplies a value when asked. */
public interface ResultSupplier {
    Object get();
}
