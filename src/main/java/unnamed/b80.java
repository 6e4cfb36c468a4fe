package unnamed;

import java.util.Iterator;

/** The whole numbers from first to last, moving by step. */
public final class b80 implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public b80(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator iterator() {
        return new a80(first, last, step);
    }
}
