package unnamed;

import java.util.Iterator;

/** Steps through a b80 range; T tells whether another number is left. */
public final class a80 implements Iterator {
    private final int last;
    private final int step;
    private int next;
    public boolean T;

    public a80(int first, int last, int step) {
        this.last = last;
        this.step = step;
        this.next = first;
        this.T = step > 0 ? first <= last : first >= last;
    }

    @Override
    public boolean hasNext() {
        return T;
    }

    @Override
    public Object next() {
        int value = next;
        next += step;
        T = step > 0 ? next <= last : next >= last;
        return value;
    }
}
