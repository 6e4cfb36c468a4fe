package unnamed;

/** An array map. */
public final class ArrayMapImpl extends ArrayMapStore {
}
