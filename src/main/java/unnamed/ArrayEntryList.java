/*
 * Shows an enum's values array as a fixed-size, read-only list, so the entries can be indexed and
 * counted without copying them.
 */
package unnamed;

import java.util.AbstractList;

/** An EntryList over an enum's values array. */
public final class ArrayEntryList extends AbstractList implements EntryList {
    /**
     * The array is kept as given, not copied, so later writes to it show through the list.
     */
    public final Object[] entries;

    public ArrayEntryList(Object[] entries) {
        this.entries = entries;
    }

    /**
     * Out-of-range indexes throw ArrayIndexOutOfBoundsException from the array.
     */
    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
