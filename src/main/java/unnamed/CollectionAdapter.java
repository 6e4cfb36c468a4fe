package unnamed;

/** Gives the entry iterator access to an array map (kind 0). */
public final class CollectionAdapter {
    public final int kind;
    public final Object owner;

    public CollectionAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public int getSize() {
        return ((ArrayMapStore) owner).size;
    }

    /** The key (offset 0) or value (offset 1) at index. */
    public Object getEntry(int index, int offset) {
        return ((ArrayMapStore) owner).array[(index << 1) + offset];
    }

    public void removeAt(int index) {
        ArrayMapStore store = (ArrayMapStore) owner;
        System.arraycopy(store.array, (index + 1) << 1, store.array, index << 1, (store.size - index - 1) << 1);
        store.size--;
        store.array[store.size << 1] = null;
        store.array[(store.size << 1) + 1] = null;
    }
}
