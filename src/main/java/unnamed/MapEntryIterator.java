package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, Map.Entry {
    public final CollectionAdapter container;
    public int lastIndex;
    public int index;
    public boolean entryValid;

    public MapEntryIterator(CollectionAdapter container) {
        this.container = container;
        this.entryValid = false;
        this.lastIndex = container.getSize() - 1;
        this.index = -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (!this.entryValid) {
            Throws.illegalState("This container does not support retaining Map.Entry objects");
            return false;
        } else if (!(o instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) o;
            CollectionAdapter adapter = this.container;
            int position = this.index;
            Object key = entry.getKey();
            Object key2 = adapter.getEntry(position, 0);
            if (key != key2) {
                if (key == null || !key.equals(key2)) {
                    return false;
                }
            }
            Object value = entry.getValue();
            Object value2 = adapter.getEntry(this.index, 1);
            if (value == value2) {
                return true;
            }
            return value != null && value.equals(value2);
        }
    }

    @Override
    public final Object getKey() {
        if (this.entryValid) {
            return this.container.getEntry(this.index, 0);
        }
        Throws.illegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final Object getValue() {
        if (this.entryValid) {
            return this.container.getEntry(this.index, 1);
        }
        Throws.illegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.lastIndex;
    }

    @Override
    public final int hashCode() {
        if (this.entryValid) {
            Object key = this.container.getEntry(this.index, 0);
            Object value = this.container.getEntry(this.index, 1);
            int i = 0;
            int hashCode = key == null ? 0 : key.hashCode();
            if (value != null) {
                i = value.hashCode();
            }
            return hashCode ^ i;
        }
        Throws.illegalState("This container does not support retaining Map.Entry objects");
        return 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.index++;
            this.entryValid = true;
            return this;
        }
        Throws.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        if (this.entryValid) {
            this.container.removeAt(this.index);
            this.index--;
            this.lastIndex--;
            this.entryValid = false;
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final Object setValue(Object obj) {
        if (!this.entryValid) {
            Throws.illegalState("This container does not support retaining Map.Entry objects");
            return null;
        }
        CollectionAdapter adapter = this.container;
        int i = this.index;
        switch (adapter.kind) {
            case 0:
                ArrayMapStore store = (ArrayMapImpl) adapter.owner;
                int i2 = (i << 1) + 1;
                Object obj2 = store.array[i2];
                store.array[i2] = obj;
                return obj2;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
